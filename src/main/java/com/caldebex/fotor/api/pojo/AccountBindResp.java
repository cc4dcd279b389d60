/*
 * Response whose data holds the user's bound sign-in accounts as an AccountBindList.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

public class AccountBindResp extends BaseModel implements INonProguard {
    public AccountBindList data;
}
