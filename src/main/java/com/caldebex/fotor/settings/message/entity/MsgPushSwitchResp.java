package com.caldebex.fotor.settings.message.entity;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Answer of the push-switch request: the account's switch mask in data.
 */
public class MsgPushSwitchResp extends BaseModel {
    private MsgPushSwitchInfo data;

    public MsgPushSwitchResp() {
    }

    public MsgPushSwitchInfo getData() {
        return data;
    }

    public void setData(MsgPushSwitchInfo data) {
        this.data = data;
    }
}
