/*
 * Request body pairing a subscription id with a plan id. The constructor sets both to empty
 * strings, so a field that is never set reads as "" rather than null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AvatarSubscribePlanGivePackBody implements INonProguard {
    private String fotorSubscriptionId;
    private String aiAvatarPlanId;

    public final String getFotorSubscriptionId() {
        return this.fotorSubscriptionId;
    }

    public final void setFotorSubscriptionId(String fotorSubscriptionId) {
        this.fotorSubscriptionId = fotorSubscriptionId;
    }

    public final String getAiAvatarPlanId() {
        return this.aiAvatarPlanId;
    }

    public final void setAiAvatarPlanId(String aiAvatarPlanId) {
        this.aiAvatarPlanId = aiAvatarPlanId;
    }

    public AvatarSubscribePlanGivePackBody() {
        fotorSubscriptionId = "";
        aiAvatarPlanId = "";
    }
}
