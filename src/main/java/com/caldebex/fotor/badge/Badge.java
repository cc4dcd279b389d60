package com.caldebex.fotor.badge;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The contest badge BadgeManager keeps and AppPrefs/PreferenceUtils store as JSON: how many
 * unread contest updates there are (num) and the time of the last one seen (date, ms).
 */
public class Badge implements INonProguard {
    private int num;
    private long date;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /** The badge request's answer: when the latest contest started (ms). */
    public static class BadgeResponse implements INonProguard {
        private long contestTime;

        public long getContestTime() {
            return contestTime;
        }

        public void setContestTime(long contestTime) {
            this.contestTime = contestTime;
        }
    }
}
