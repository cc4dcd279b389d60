/*
 * Holds two lists of AiGeneratorSubmitResp, needSpeed and notNeedSpeed, each with its own getter
 * and setter.
 */
package com.caldebex.goart.aigenerator.model.pojo;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class ChangeToQuickChannelResp implements INonProguard {
    /**
     * Both lists are null until set, and each setter keeps the caller's list itself rather than a
     * copy.
     */
    private List<AiGeneratorSubmitResp> needSpeed;
    private List<AiGeneratorSubmitResp> notNeedSpeed;

    public final List<AiGeneratorSubmitResp> getNeedSpeed() {
        return this.needSpeed;
    }

    public final List<AiGeneratorSubmitResp> getNotNeedSpeed() {
        return this.notNeedSpeed;
    }

    public final void setNeedSpeed(List<AiGeneratorSubmitResp> list) {
        this.needSpeed = list;
    }

    public final void setNotNeedSpeed(List<AiGeneratorSubmitResp> list) {
        this.notNeedSpeed = list;
    }
}
