/*
 * Response model that carries a UserInfo payload in data, on top of BaseModel.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.BaseModel;

public class UserInfoResp extends BaseModel {

    public UserInfo data;
}
