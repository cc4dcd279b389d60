/*
 * Holds one activity response as plain Serializable beans: an outer wrapper with code, status and
 * message fields around a DataBean, which in turn nests beans for period, user record,
 * requirement, expiration and a list of rewards. Every class only stores values through getters
 * and setters, with no checks or derived values, so fields that were never set stay null, 0 or
 * false. Each nested type also implements Serializable, which Java serialization needs because the
 * outer object reaches them through its fields.
 */
package com.caldebex.fotorsdk.account;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; the payload sits in data and the other fields carry the call's outcome.
 */
public class ActivityOneEntity implements Serializable {

    private String code;
    private DataBean data;
    /**
     * A primitive, so it reads false, not null, when never set.
     */
    private boolean status;
    /**
     * msg and errMsg are typed Object, so they can hold any value; Java serialization fails at
     * runtime if the held value is not Serializable.
     */
    private Object msg;
    private Object errMsg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Concatenates the fields directly, so a null field prints as "null" and data prints through
     * DataBean.toString.
     */
    @Override
    public String toString() {
        return "ActivityOneEntity{" +
                "msg=" + msg +
                ", data=" + data +
                ", code='" + code + '\'' +
                ", status=" + status +
                ", errMsg=" + errMsg +
                '}';
    }

    /**
     * Payload of the response. Int fields read 0 and object fields null when never set, so callers
     * must check nested beans before use.
     */
    public static class DataBean implements Serializable {

        private String activityId;
        private String activityName;
        /**
         * rewardCredits and proRewardCredits are separate counts; nothing here combines or
         * compares them.
         */
        private int rewardCredits;
        private int proRewardCredits;
        private PeriodBean period;
        private UserActivityRecordBean userActivityRecord;
        private RequirementBean requirement;
        private String icon;
        private String scheme;
        private String followUrl;
        private ExpirationBean expiration;
        /**
         * Whether this list serializes depends on the List implementation placed here, since only
         * the interface is declared.
         */
        private List<RewardsBean> rewards;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public ExpirationBean getExpiration() {
            return expiration;
        }

        public String getFollowUrl() {
            return followUrl;
        }

        public String getIcon() {
            return icon;
        }

        public PeriodBean getPeriod() {
            return period;
        }

        public int getProRewardCredits() {
            return proRewardCredits;
        }

        public RequirementBean getRequirement() {
            return requirement;
        }

        public int getRewardCredits() {
            return rewardCredits;
        }

        /**
         * Returns the stored list itself, so a caller that changes it also changes this bean.
         */
        public List<RewardsBean> getRewards() {
            return rewards;
        }

        public String getScheme() {
            return scheme;
        }

        public UserActivityRecordBean getUserActivityRecord() {
            return userActivityRecord;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setExpiration(ExpirationBean expiration) {
            this.expiration = expiration;
        }

        public void setFollowUrl(String followUrl) {
            this.followUrl = followUrl;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPeriod(PeriodBean period) {
            this.period = period;
        }

        public void setProRewardCredits(int proRewardCredits) {
            this.proRewardCredits = proRewardCredits;
        }

        public void setRequirement(RequirementBean requirement) {
            this.requirement = requirement;
        }

        public void setRewardCredits(int rewardCredits) {
            this.rewardCredits = rewardCredits;
        }

        public void setRewards(List<RewardsBean> rewards) {
            this.rewards = rewards;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setUserActivityRecord(UserActivityRecordBean userActivityRecord) {
            this.userActivityRecord = userActivityRecord;
        }

        /**
         * requirement and expiration do not override toString, so they print as class name and
         * hash code rather than their fields.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "activityId='" + activityId + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", rewardCredits=" + rewardCredits +
                    ", proRewardCredits=" + proRewardCredits +
                    ", period=" + period +
                    ", userActivityRecord=" + userActivityRecord +
                    ", requirement=" + requirement +
                    ", icon='" + icon + '\'' +
                    ", scheme='" + scheme + '\'' +
                    ", followUrl='" + followUrl + '\'' +
                    ", expiration=" + expiration +
                    ", rewards=" + rewards +
                    '}';
        }

        /**
         * Four independent values with no check tying limitOfTimes to unitNumber or unit.
         */
        public static class PeriodBean implements Serializable {

            private String type;
            private String unit;
            /**
             * unitNumber and limitOfTimes are primitives and read 0 when never set.
             */
            private int unitNumber;
            private int limitOfTimes;

            public int getLimitOfTimes() {
                return limitOfTimes;
            }

            public String getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public int getUnitNumber() {
                return unitNumber;
            }

            public void setLimitOfTimes(int limitOfTimes) {
                this.limitOfTimes = limitOfTimes;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnitNumber(int unitNumber) {
                this.unitNumber = unitNumber;
            }

            /**
             * Prints the two strings quoted and the two ints bare, so a null string shows as
             * 'null' inside quotes.
             */
            @Override
            public String toString() {
                return "PeriodBean{" +
                        "type='" + type + '\'' +
                        ", unit='" + unit + '\'' +
                        ", unitNumber=" + unitNumber +
                        ", limitOfTimes=" + limitOfTimes +
                        '}';
            }
        }

        /**
         * Stores two counts side by side; nothing here keeps them in sync or updates one when the
         * other changes.
         */
        public static class UserActivityRecordBean implements Serializable {

            private int remainingOfTimes;
            private int alreadyOfTimes;

            public int getAlreadyOfTimes() {
                return alreadyOfTimes;
            }

            public int getRemainingOfTimes() {
                return remainingOfTimes;
            }

            public void setAlreadyOfTimes(int alreadyOfTimes) {
                this.alreadyOfTimes = alreadyOfTimes;
            }

            public void setRemainingOfTimes(int remainingOfTimes) {
                this.remainingOfTimes = remainingOfTimes;
            }

            /**
             * Prints both counts as plain numbers.
             */
            @Override
            public String toString() {
                return "UserActivityRecordBean{" +
                        "remainingOfTimes=" + remainingOfTimes +
                        ", alreadyOfTimes=" + alreadyOfTimes +
                        '}';
            }
        }

        /**
         * Holds a single string and has no toString, unlike most of its sibling beans.
         */
        public static class RequirementBean implements Serializable {

            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Stores start and end as longs with no check that start comes before end; both read 0
         * when never set.
         */
        public static class ExpirationBean implements Serializable {

            private long start;
            private long end;

            public long getEnd() {
                return end;
            }

            public long getStart() {
                return start;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public void setStart(long start) {
                this.start = start;
            }
        }

        /**
         * One entry in the DataBean reward list, giving separate vip and free quantities for a
         * type.
         */
        public static class RewardsBean implements Serializable {

            private String type;
            /**
             * Both quantities are primitives and read 0 when never set.
             */
            private int vipQuantity;
            private int freeQuantity;

            public int getFreeQuantity() {
                return freeQuantity;
            }

            public String getType() {
                return type;
            }

            public int getVipQuantity() {
                return vipQuantity;
            }

            public void setFreeQuantity(int freeQuantity) {
                this.freeQuantity = freeQuantity;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVipQuantity(int vipQuantity) {
                this.vipQuantity = vipQuantity;
            }

            /**
             * Follows the same pattern as the other beans: the string is quoted and the ints are
             * printed bare.
             */
            @Override
            public String toString() {
                return "RewardsBean{" +
                        "type='" + type + '\'' +
                        ", vipQuantity=" + vipQuantity +
                        ", freeQuantity=" + freeQuantity +
                        '}';
            }
        }
    }
}
