/*
 * Holds the task id and status string of a generator message; both start null and are plain get
 * and set pairs.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiGeneratorMessageInfo implements INonProguard {

    private String taskId;
    private String status;

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
