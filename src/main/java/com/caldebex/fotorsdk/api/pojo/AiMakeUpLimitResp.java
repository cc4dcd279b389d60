/*
 * Holds three usage counters, max, used and remain, each defaulting to 0 and set on its own;
 * nothing here derives remain from the other two.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiMakeUpLimitResp implements INonProguard {
    private int max;
    private int used;
    private int remain;

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final int getUsed() {
        return this.used;
    }

    public final void setUsed(int used) {
        this.used = used;
    }

    public final int getRemain() {
        return this.remain;
    }

    public final void setRemain(int remain) {
        this.remain = remain;
    }
}
