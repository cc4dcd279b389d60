/*
 * Request body that pairs a work id with a display_prompts flag and a Condition object. The
 * constructor is the only one and takes all three values, so every instance starts fully
 * populated; the setters can replace any of them afterwards.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class UpdatePromptDisplayReq implements INonProguard {
    private Condition condition;
    private boolean display_prompts;
    private String work_id;

    /**
     * The argument order is work id, flag, condition, which differs from the field declaration
     * order.
     */
    public UpdatePromptDisplayReq(String work_id, boolean display_prompts, Condition condition) {
        this.work_id = work_id;
        this.display_prompts = display_prompts;
        this.condition = condition;
    }

    public final Condition getCondition() {
        return this.condition;
    }

    public final boolean getDisplay_prompts() {
        return this.display_prompts;
    }

    public final String getWork_id() {
        return this.work_id;
    }

    public final void setCondition(Condition condition) {
        this.condition = condition;
    }

    public final void setDisplay_prompts(boolean display_prompts) {
        this.display_prompts = display_prompts;
    }

    public final void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
