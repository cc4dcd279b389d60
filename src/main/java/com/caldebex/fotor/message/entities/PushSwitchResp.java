/*
 * Holds a response whose data field wraps two integer values, eventMsgSwitch and pxBeeMsgValue,
 * alongside whatever BaseModel provides.
 */
package com.caldebex.fotor.message.entities;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class PushSwitchResp extends BaseModel {

    public SwitchValueData data;

    public class SwitchValueData implements INonProguard {

        public int eventMsgSwitch;

        public int pxBeeMsgValue;
    }
}
