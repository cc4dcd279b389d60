/*
 * Holds three integer counters, max, used and remain, each with a getter and setter and defaulting
 * to 0. The class stores them separately and does not keep remain equal to max minus used.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class FaceSwapCountResp implements INonProguard {
    private int max;
    private int remain;
    private int used;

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
