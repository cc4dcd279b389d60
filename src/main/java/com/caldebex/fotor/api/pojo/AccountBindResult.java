package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

/**
 * The answer to a bind request; the caller counts the bind as done when data is false.
 */
public class AccountBindResult extends BaseModel implements INonProguard {
    public boolean data;
}
