/*
 * Holds two counters, lastFreeTimes and lastAiCreatorIntegral, both zero until set or filled from
 * JSON; nothing here links or validates them.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiAccountInfo implements INonProguard {
    private int lastFreeTimes;
    private int lastAiCreatorIntegral;

    public final int getLastAiCreatorIntegral() {
        return this.lastAiCreatorIntegral;
    }

    public final int getLastFreeTimes() {
        return this.lastFreeTimes;
    }

    public final void setLastAiCreatorIntegral(int lastAiCreatorIntegral) {
        this.lastAiCreatorIntegral = lastAiCreatorIntegral;
    }

    public final void setLastFreeTimes(int lastFreeTimes) {
        this.lastFreeTimes = lastFreeTimes;
    }
}
