package com.caldebex.fotorsdk.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The server's answer about the user's subscription. With no answer the user counts as unpaid.
 */
public class SubscribeStateResp implements INonProguard {

    private int code;
    private String msg;
    private SubscribeStateInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SubscribeStateInfo getData() {
        return data;
    }

    public void setData(SubscribeStateInfo data) {
        this.data = data;
    }

    public static class SubscribeStateInfo implements INonProguard {

        /** Server time of the answer, in milliseconds. */
        private long currentDate;
        /** True when the state came from restoring a purchase. */
        private boolean isRestore;
        private Subscribe subscribe;
        /** Share of a trial's price counted as revenue; null when the server sends none. */
        private Float trailConversionRatio;

        public Float getTrailConversionRatio() {
            return trailConversionRatio;
        }

        public long getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }

        public boolean isRestore() {
            return isRestore;
        }

        public void setRestore(boolean restore) {
            isRestore = restore;
        }

        public Subscribe getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(Subscribe subscribe) {
            this.subscribe = subscribe;
        }
    }

    public static class Subscribe implements INonProguard {

        /** 1 while the subscription is in force. */
        private int status;
        /** 0 for none, 1 for pro, 2 for the higher level. */
        private int level;
        /** 1 while the subscription renews by itself. */
        private int autoRenewStatus;
        private String productId;
        /** End of the subscription, in milliseconds. */
        private long expireDate;
        private String subscriptionChannel;
        private String fotorSubscriptionId;
        private int userCurrentStatus;
        private int registerDays;
        /** The membership status reported to analytics as vip_status. */
        private int saVipStatus;

        public int getSaVipStatus() {
            return saVipStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getAutoRenewStatus() {
            return autoRenewStatus;
        }

        public void setAutoRenewStatus(int autoRenewStatus) {
            this.autoRenewStatus = autoRenewStatus;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }

        public String getSubscriptionChannel() {
            return subscriptionChannel;
        }

        public String getFotorSubscriptionId() {
            return fotorSubscriptionId;
        }

        public int getUserCurrentStatus() {
            return userCurrentStatus;
        }

        public int getRegisterDays() {
            return registerDays;
        }
    }
}
