/*
 * Extends BaseModel with a data field that holds the VIP total payload.
 */
package com.caldebex.fotorsdk.account;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * VIP数量
 */
public class TotalVipNumResp extends BaseModel {
	
	public TotalVipNumData data;
}
