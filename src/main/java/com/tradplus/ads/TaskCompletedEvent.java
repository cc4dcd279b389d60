package com.tradplus.ads;

/**
 * EventBus event posted when a task of the task center has been completed; carries the task's
 * activity id.
 */
public class TaskCompletedEvent {

    private final String activityId;

    public TaskCompletedEvent(String activityId) {
        this.activityId = activityId;
    }

    /** The completed task's activity id. */
    public String getActivityId() {
        return activityId;
    }
}
