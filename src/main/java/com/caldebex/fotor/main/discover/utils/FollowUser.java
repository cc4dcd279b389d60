package com.caldebex.fotor.main.discover.utils;

// A followed user or follower, one row of FollowUsersResp.getData() (social follow lists).
public class FollowUser {
    private String uid;
    private String nickname;
    private String avatar;
    private int role;
    private boolean follow;
    private boolean photographerFlag;
    /** The follow time; the last row's time is the cursor of the next page. */
    private long time;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRole() {
        return role;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public long getTime() {
        return time;
    }
}
