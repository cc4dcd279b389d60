package com.tradplus.ads;

/**
 * EventBus event posted when a task of the task center has been completed; carries the task's
 * activity id.
 */
public class ag5 {

    private final String activityId;

    public ag5(String activityId) {
        this.activityId = activityId;
    }

    /** The completed task's activity id. */
    public String a() {
        return activityId;
    }
}
