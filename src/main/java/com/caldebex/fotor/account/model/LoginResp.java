/*
 * Holds a parsed login response and turns it into an AccessToken; success needs both a non-empty
 * access token and a non-empty uid, and the error code lookup prefers errorCode over the inherited
 * code field.
 */
package com.caldebex.fotor.account.model;

import android.text.TextUtils;

import com.caldebex.fotorsdk.account.pojo.AccessToken;
import com.caldebex.fotorsdk.api.BaseModel;

public class LoginResp extends BaseModel {
	public String uid;
	public String access_token;
	public String token_type;
	public String scope;
	public String refresh_token;
	public long expires_in;
	public String errorCode;
	public String error;
	public String error_description;
	public boolean resvip;
	public AccessToken data;

	/**
	 * Copies the token fields, the uid and the vip flag into a new AccessToken tagged with the
	 * given account type; expires_in is copied unchanged.
	 */
	public AccessToken createAccessTokenObj(int accountType) {
		AccessToken token = new AccessToken(access_token, accountType);
		token.scope = scope;
		token.token_type = token_type;
		token.refresh_token = refresh_token;
		token.expires_in = expires_in;
		token.setUID(uid);
		token.resvip = resvip;
		return token;
	}

	public String getErrorCode() {
		return TextUtils.isEmpty(errorCode) ? code : errorCode;
	}

	@Override
	public boolean isSuccess() {
		return !TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(uid);
	}
}
