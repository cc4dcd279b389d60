package com.caldebex.fotor.aigc.api.pojo;

import androidx.annotation.NonNull;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A credits pack on sale: how many credits and the store plans that sell it. The price strings
 * are filled on the device from the store's product details; null until they arrive.
 */
public class CreditsProductResp implements INonProguard {
    private int creditsQuantity;
    private PlanInfo planInfo;

    private String googlePriceStr;
    private String discountPriceStr;
    private String proUserGooglePriceStr;
    /** The price of the pack, as the server gives it, for users without and with pro. */
    private String totalAmount;
    private String totalAmountPro;
    private String planId;
    private String showName;
    private boolean hasHot;
    private Equities equities;
    /** Chosen in the pay list; set on the client only. */
    private transient boolean select;

    public int getCreditsQuantity() {
        return creditsQuantity;
    }

    public void setCreditsQuantity(int creditsQuantity) {
        this.creditsQuantity = creditsQuantity;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public String getGooglePriceStr() {
        return googlePriceStr;
    }

    public void setGooglePriceStr(String googlePriceStr) {
        this.googlePriceStr = googlePriceStr;
    }

    public String getDiscountPriceStr() {
        return discountPriceStr;
    }

    public void setDiscountPriceStr(String discountPriceStr) {
        this.discountPriceStr = discountPriceStr;
    }

    public String getProUserGooglePriceStr() {
        return proUserGooglePriceStr;
    }

    public void setProUserGooglePriceStr(String proUserGooglePriceStr) {
        this.proUserGooglePriceStr = proUserGooglePriceStr;
    }

    /** The store plan ids; a pack may have a normal, a pro-user and a discount plan. */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountPro() {
        return totalAmountPro;
    }

    public String getPlanId() {
        return planId;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isHasHot() {
        return hasHot;
    }

    public Equities getEquities() {
        return equities;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** What a plan grants; aiAvatar is set for the avatar packs. */
    public static class Equities implements INonProguard {
        private AiAvatar aiAvatar;

        public AiAvatar getAiAvatar() {
            return aiAvatar;
        }
    }

    /** An avatar pack: total avatars and how many of them come in random styles. */
    public static class AiAvatar implements INonProguard {
        private Integer total;
        private Integer randomStyleCount;

        public Integer getTotal() {
            return total;
        }

        public Integer getRandomStyleCount() {
            return randomStyleCount;
        }
    }

    public static class PlanInfo implements INonProguard {
        private String platformPlanId;
        private String platformProPlanId;
        private String platformDiscountPlanId;
        private boolean proPlan;
        private boolean discountPlan;

        public String getPlatformPlanId() {
            return platformPlanId;
        }

        public void setPlatformPlanId(String platformPlanId) {
            this.platformPlanId = platformPlanId;
        }

        public String getPlatformProPlanId() {
            return platformProPlanId;
        }

        public void setPlatformProPlanId(String platformProPlanId) {
            this.platformProPlanId = platformProPlanId;
        }

        public String getPlatformDiscountPlanId() {
            return platformDiscountPlanId;
        }

        public void setPlatformDiscountPlanId(String platformDiscountPlanId) {
            this.platformDiscountPlanId = platformDiscountPlanId;
        }

        public boolean isProPlan() {
            return proPlan;
        }

        public boolean isDiscountPlan() {
            return discountPlan;
        }

        @NonNull
        @Override
        public String toString() {
            return "PlanInfo(platformPlanId=" + platformPlanId + ", platformProPlanId=" + platformProPlanId
                    + ", platformDiscountPlanId=" + platformDiscountPlanId + ", proPlan=" + proPlan
                    + ", discountPlan=" + discountPlan + ")";
        }
    }
}
