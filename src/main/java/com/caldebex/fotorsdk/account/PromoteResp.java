/*
 * Wraps a PromoteData payload together with the shared BaseModel response fields.
 */
package com.caldebex.fotorsdk.account;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.pojo.PromoteData;

public class PromoteResp extends BaseModel {
    public PromoteData data;
}
