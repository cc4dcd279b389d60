/*
 * Mutable holder pairing a user id with an auth code; setters store values exactly as given.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.instagram;

public class InstagramLoginInfo {
	
	private String userId;
	private String authCode;
	
	public String getUserId() {
		return userId;
	}
	
	public String getAuthCode() {
		return authCode;
	}
	
	public void setUserId(String uid) {
		this.userId = uid;
	}
	
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
