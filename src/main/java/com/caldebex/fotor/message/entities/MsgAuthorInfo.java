package com.caldebex.fotor.message.entities;

import java.io.Serializable;

/** Who a personal message is from (the server sends it with the message): shown as avatar and name. */
public class MsgAuthorInfo implements Serializable {
    private String uid;
    private String nickName;
    private String avatar;
    private boolean photographerFlag;
    private int role;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The user role code (UserRole.getUserRole reads it). */
    public int getRole() {
        return role;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }
}
