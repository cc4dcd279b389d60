package com.caldebex.fotorsdk.account.pojo;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Response of the unread-message count request (FotorApi.fetchUnreadCount): the number of unread
 * messages in data.
 */
public class UnreadMessageNumCount extends BaseModel {
    public int data;
}
