package com.caldebex.photoeffectstudio.wxapi;

/**
 * Receives a WeChat auth code and a success flag; WXApiImpl leaves both empty.
 */
public interface WXAuthCallback {
	
	void setAuthCode(String code);

	void setAuthResult(boolean result);
}
