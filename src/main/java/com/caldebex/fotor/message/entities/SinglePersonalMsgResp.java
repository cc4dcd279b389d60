package com.caldebex.fotor.message.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotorsdk.api.BaseModel;

/** One personal message, fetched by its id. */
public class SinglePersonalMsgResp extends BaseModel implements INonProguard {
    private PersonalMsg data;

    public PersonalMsg getData() {
        return data;
    }
}
