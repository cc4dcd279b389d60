/*
 * Parcelable response for a token refresh, carrying a TokenData with the new token, refresh token
 * and expiry. writeToParcel writes the BaseModel fields and then the TokenData, and the private
 * constructor reads them back in that same order. Both sides must keep that order.
 */
package com.caldebex.fotorsdk.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;

public class RefreshTokenResp extends BaseModel{

	private TokenData data;

	public RefreshTokenResp(){}

	private RefreshTokenResp(Parcel in) {
		super(in);
		// TokenData's class loader is passed so the nested object can be rebuilt; a null data that
		// was written out reads back as null.
		data = in.readParcelable(TokenData.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public TokenData getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, 0);
	}

	public void setData(TokenData data) {
		this.data = data;
	}

	/**
	 * Parcelable requires this CREATOR so the system can rebuild this type from a parcel.
	 */
	public static final Creator<RefreshTokenResp> CREATOR = new Creator<RefreshTokenResp>() {
		@Override
		public RefreshTokenResp createFromParcel(Parcel in) {
			return new RefreshTokenResp(in);
		}

		@Override
		public RefreshTokenResp[] newArray(int size) {
			return new RefreshTokenResp[size];
		}
	};
	
	public static class TokenData implements Parcelable{
		private String token;

		private String refresh_token;

		private long expires;

		public TokenData() {
		}

		/**
		 * Reads token, refresh_token and expires in the order writeToParcel writes them; changing
		 * one side alone corrupts every later field.
		 */
		private TokenData(Parcel in) {
			token = in.readString();
			refresh_token = in.readString();
			expires = in.readLong();
		}

		public long getExpires() {
			return expires;
		}

		public String getRefresh_token() {
			return refresh_token;
		}

		public String getToken() {
			return token;
		}

		public void setExpires(long expires) {
			this.expires = expires;
		}

		public void setRefresh_token(String refresh_token) {
			this.refresh_token = refresh_token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(token);
			dest.writeString(refresh_token);
			dest.writeLong(expires);
		}

		public static final Creator<TokenData> CREATOR = new Creator<TokenData>() {
			@Override
			public TokenData createFromParcel(Parcel in) {
				return new TokenData(in);
			}

			@Override
			public TokenData[] newArray(int size) {
				return new TokenData[size];
			}
		};
	}
}
