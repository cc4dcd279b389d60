/*
 * Holds one task id string; it starts empty, and the setter accepts any value, null included.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class FceSwapSubmitResp {
    private String taskId = "";

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
