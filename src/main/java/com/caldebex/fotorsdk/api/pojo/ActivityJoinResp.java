/*
 * Response holder with a canJoin flag, a type string and two reward credit counts, one plain and
 * one for pro. type starts empty and its setter rejects null. The other fields are false or zero
 * until set or filled from JSON.
 */
package com.caldebex.fotorsdk.api.pojo;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityJoinResp {
    private int proRewardCredits;
    private boolean canJoin;
    private String type = "";
    private int rewardCredits;

    public final boolean getCanJoin() {
        return this.canJoin;
    }

    public final int getProRewardCredits() {
        return this.proRewardCredits;
    }

    public final int getRewardCredits() {
        return this.rewardCredits;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public final void setProRewardCredits(int proRewardCredits) {
        this.proRewardCredits = proRewardCredits;
    }

    public final void setRewardCredits(int rewardCredits) {
        this.rewardCredits = rewardCredits;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
