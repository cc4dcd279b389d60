/*
 * Holds one signed-in session's token data: the access and refresh tokens, the login type, the
 * lifetime in seconds and the time the token was stored, plus a few account flags. The check
 * methods read these fields directly. The Parcel constructor and writeToParcel carry every field
 * across a Parcel in one fixed order, with booleans sent as single bytes.
 */
package com.caldebex.fotorsdk.account.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AccessToken implements Parcelable {
	/**
	 * Values stored in loginType; each is...Token check compares against one of them, and any
	 * other value makes all of those checks false.
	 */
	public static final int LOGIN_TYPE_FOTOR = 0;
	public static final int LOGIN_TYPE_FACEBOOK = 1;
	public static final int LOGIN_TYPE_WEIXIN = 2;
	public static final int LOGIN_TYPE_GOOGLE = 3;
    public static final int LOGIN_TYPE_TOURIST = 4;
	
	private String uid;
    public String scope;
    public String access_token;
    public String refresh_token;
    public String token_type;
    /**
     * Lifetime in seconds, which isExpired compares against the seconds elapsed since refreshData.
     */
    public long expires_in;
    public int loginType;
    /**
     * Time in milliseconds that isExpired subtracts from System.currentTimeMillis; left at 0, the
     * elapsed time is the whole time since the epoch, so the token counts as expired for any
     * normal lifetime.
     */
    public long refreshData;
    public boolean resvip;
    public String webSession;
    public long registerTimestamp;
    public boolean registerState;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method and not the other shifts every later read. Booleans count as true only for byte
     * 1.
     */
    private AccessToken(Parcel parcel){
    	uid = parcel.readString();
    	scope = parcel.readString();
    	access_token = parcel.readString();
    	refresh_token = parcel.readString();
    	token_type = parcel.readString();
    	expires_in = parcel.readLong();
    	loginType = parcel.readInt();
    	refreshData = parcel.readLong();
    	resvip = parcel.readByte() == 1;
    	webSession = parcel.readString();
    	registerTimestamp = parcel.readLong();
    	registerState = parcel.readByte() == 1;
    }
    
    /**
     * Only the token and the login type are set, so expires_in and refreshData stay 0 and
     * isExpired returns true until they are filled in.
     */
    public AccessToken(String access_token, int type) {
    	this.access_token = access_token;
    	this.loginType = type;
    }
    
    /**
     * Null or empty input gives false; otherwise this is a plain substring test for the key name,
     * with no JSON parsing.
     */
    public static boolean isJsonMatching(String json) {
    	return !TextUtils.isEmpty(json) ? json.contains("access_token") : false;
    }

    public String getUID() {
    	return uid;
    }
    
    public void setUID(String uid) {
    	this.uid = uid;
    }

    public boolean isExpired() {
        // Example: refreshData stored 600000 ms ago gives a period of 600; with expires_in 3600
        // the token is not expired, and it becomes expired once more than 3600 whole seconds have
        // passed.
        final long period = (System.currentTimeMillis() - refreshData) / 1000;
        return period > expires_in;
    }
    
    public boolean isFacebook() {
    	return loginType == LOGIN_TYPE_FACEBOOK;
    }
    
    public boolean isWeiXinToken() {
    	return loginType == LOGIN_TYPE_WEIXIN;
    }
    
    public boolean isGoogleToken() {
    	return loginType == LOGIN_TYPE_GOOGLE;
    }

    public boolean isTouristToken() {
        return loginType == LOGIN_TYPE_TOURIST;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(access_token);
    }

    
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(scope);
		dest.writeString(access_token);
		dest.writeString(refresh_token);
		dest.writeString(token_type);
		dest.writeLong(expires_in);
		dest.writeInt(loginType);
		dest.writeLong(refreshData);
		dest.writeByte((byte) (resvip ? 1 : 0));
		dest.writeString(webSession);
		dest.writeLong(registerTimestamp);
		dest.writeByte((byte) (registerState ? 1 : 0));
	}
	
	public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {

		@Override
		public AccessToken createFromParcel(Parcel source) {
			return new AccessToken(source);
		}

		@Override
		public AccessToken[] newArray(int size) {
			return new AccessToken[size];
		}
	};

    @Override
    public String toString() {
        return "AccessToken{" +
                "uid='" + uid + '\'' +
                ", scope='" + scope + '\'' +
                ", access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in=" + expires_in +
                ", loginType=" + loginType +
                ", refreshData=" + refreshData +
                ", resvip=" + resvip +
                ", webSession=" + webSession +
                ", registerTimestamp=" + registerTimestamp +
                '}';
    }
}
