/*
 * Response model that adds a single string field, data, to BaseModel.
 */
package com.caldebex.fotorsdk.account.pojo;

import com.caldebex.fotorsdk.api.BaseModel;

public class SwapSessionResp extends BaseModel {
    public String data;
}
