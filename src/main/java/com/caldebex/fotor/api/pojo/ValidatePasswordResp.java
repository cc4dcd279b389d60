package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

/**
 * data is true when the password given is the account's.
 */
public class ValidatePasswordResp extends BaseModel implements INonProguard {
    public boolean data;
}
