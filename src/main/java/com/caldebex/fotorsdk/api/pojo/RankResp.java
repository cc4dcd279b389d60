/*
 * Describes a ranking: a period number and a total period count, a start and end time, a day type
 * string and a list of top RankItem entries. Each RankItem carries one user's display fields, a
 * score, an award, and deleted and official flags. All string fields start empty, so readers see
 * null only if a setter stores one. The top list starts as an empty Kotlin list that rejects
 * changes, so callers replace it with setTop rather than adding to it.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RankResp implements INonProguard {

    private String dayType = "";
    /**
     * Times are stored as given; nothing here checks that start_time comes before end_time.
     */
    private long end_time;
    private int period;
    private long start_time;

    private List<RankItem> top = CollectionsKt.emptyList();
    private int total_period;

    /**
     * As a non-static inner class, each RankItem keeps a reference to an enclosing RankResp and
     * can only be created through one.
     */
    public final class RankItem implements INonProguard {

        private String avatar = "";

        private String award = "";
        private boolean deleted;

        private String nick_name = "";
        private boolean official;
        /**
         * A plain int with no range check; setScore stores any value.
         */
        private int score;

        /**
         * No setter, so code here never changes it from empty.
         */
        private String user_num = "";
        private String uid = "";

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getAward() {
            return this.award;
        }

        public final boolean getDeleted() {
            return this.deleted;
        }

        public final String getNick_name() {
            return this.nick_name;
        }

        public final boolean getOfficial() {
            return this.official;
        }

        public final int getScore() {
            return this.score;
        }

        public final String getUid() {
            return this.uid;
        }

        public final String getUser_num() {
            return this.user_num;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setAward(String award) {
            this.award = award;
        }

        public final void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public final void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public final void setOfficial(boolean official) {
            this.official = official;
        }

        public final void setScore(int score) {
            this.score = score;
        }

        public final void setUid(String uid) {
            this.uid = uid;
        }
    }

    public final String getDayType() {
        return this.dayType;
    }

    public final long getEnd_time() {
        return this.end_time;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final long getStart_time() {
        return this.start_time;
    }

    public final List<RankItem> getTop() {
        return this.top;
    }

    public final int getTotal_period() {
        return this.total_period;
    }

    public final void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public final void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Keeps the given list by reference, so later changes the caller makes through it show in
     * getTop.
     */
    public final void setTop(List<RankItem> top) {
        this.top = top;
    }

    public final void setTotal_period(int total_period) {
        this.total_period = total_period;
    }
}
