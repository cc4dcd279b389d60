/*
 * Holds a VIP total, starting at zero, used as the data payload of TotalVipNumResp.
 */
package com.caldebex.fotorsdk.account;

/**
 * VIP数量获取
 */
public class TotalVipNumData {

	public int totalVipNum;

	public TotalVipNumData() {
		totalVipNum = 0;
	}
}
