package com.caldebex.fotor.picturemarket.audit.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * The contributor's audit as the server holds it.
 */
public class PersonalAuditResponse extends BaseModel implements INonProguard {
    private PersonalAuditInfo data;

    public PersonalAuditInfo getData() {
        return data;
    }
}
