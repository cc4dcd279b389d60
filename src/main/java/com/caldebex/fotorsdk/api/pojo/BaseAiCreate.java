/*
 * Base for AI creation tasks, holding a task id, an int status, a failure reason and a violation
 * flag, and deriving the AiCreate state checks from them.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public abstract class BaseAiCreate implements INonProguard, AiCreate {
    private String taskId;

    private int status;
    private String failReason;
    private boolean whetherViolations;

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getFailReason() {
        return this.failReason;
    }

    public final void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public final boolean getWhetherViolations() {
        return this.whetherViolations;
    }

    public final void setWhetherViolations(boolean whetherViolations) {
        this.whetherViolations = whetherViolations;
    }

    /**
     * Status 1 counts as finished, and 0 and 4 as waiting; any other value, such as 2, is neither.
     */
    @Override
    public boolean isFinished() {
        return this.status == 1;
    }

    /**
     * A task with status 1 and whetherViolations true is finished but not succeeded.
     */
    @Override
    public boolean isSucceed() {
        return this.status == 1 && !this.whetherViolations;
    }

    @Override
    public boolean isViolations() {
        return this.whetherViolations;
    }

    @Override
    public boolean isWaiting() {
        return this.status == 0 || this.status == 4;
    }
}
