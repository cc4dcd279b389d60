/*
 * All six counts are private ints read through getters. Only fans and photoCount have setters, so
 * only those two can be changed through this class's methods after it is built.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A user's counts on the home page: followed users, followers, photos, forwards, likes given and
 * likes received.
 */
public class UserStatistics implements INonProguard {
    private int follows;
    private int fans;
    private int photoCount;
    private int forwardCount;
    private int favoritecount;
    private int befavoritedcount;

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Replaces the count outright rather than adding to it.
     */
    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getFavoritecount() {
        return favoritecount;
    }

    public int getBefavoritedcount() {
        return befavoritedcount;
    }
}
