/*
 * Holds the task id from a submit response; it starts empty, but its setter accepts null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AIExtenderResp implements INonProguard {
    private String taskId = "";

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
