/*
 * Response model that pairs a published WorksItem with a ChallengeDetailResp.Reward. Neither field
 * has an initial value, so both are null until set, and callers must check them before use.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class WorkPublishWorkResp implements INonProguard {
    private ChallengeDetailResp.Reward reward;
    private WorksItem work;

    public final ChallengeDetailResp.Reward getReward() {
        return this.reward;
    }

    public final WorksItem getWork() {
        return this.work;
    }

    public final void setReward(ChallengeDetailResp.Reward reward) {
        this.reward = reward;
    }

    public final void setWork(WorksItem work) {
        this.work = work;
    }
}
