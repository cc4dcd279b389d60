package com.caldebex.fotor.message.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotorsdk.api.BaseModel;

import java.util.List;

/**
 * A page of personal messages as the server sends it.
 */
public class PersonalMsgResp extends BaseModel implements INonProguard {
    private List<PersonalMsg> data;

    public List<PersonalMsg> getData() {
        return data;
    }
}
