/*
 * Holds one user from a search result: identity, avatar, role, photographer flag, and fan and
 * photo counts, with equality over every field.
 */
package com.caldebex.fotor.search.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.Objects;

/**
 * A user found by a search.
 */
public class SearchUserInfo implements INonProguard {
    private String uid;
    private String nickName;
    private String headerUrl;
    private int role;
    private boolean photographerFlag;
    private int fans;
    private int photoCount;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getRole() {
        return role;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public int getFans() {
        return fans;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchUserInfo)) return false;
        SearchUserInfo that = (SearchUserInfo) o;
        // All seven fields must match, so the same uid with one more fan counts as a different
        // entry.
        return Objects.equals(uid, that.uid) && Objects.equals(nickName, that.nickName)
                && Objects.equals(headerUrl, that.headerUrl) && role == that.role
                && photographerFlag == that.photographerFlag && fans == that.fans && photoCount == that.photoCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal users always hash alike.
        return Objects.hash(uid, nickName, headerUrl, role, photographerFlag, fans, photoCount);
    }
}
