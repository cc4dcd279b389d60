/*
 * Carries a product's tid, name, feature type and a from-detail flag, and can be flattened into a
 * Parcel and rebuilt from one. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order: a long, two strings, then one byte.
 */
package com.caldebex.fotorsdk.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductWrapperInfo implements Parcelable {
	
	/**
	 * The platform finds this field by name when it unparcels the class; newArray only allocates
	 * the array and leaves every slot null.
	 */
	public static Parcelable.Creator<ProductWrapperInfo> CREATOR = new Parcelable.Creator<ProductWrapperInfo>() {
		
		@Override
		public ProductWrapperInfo createFromParcel(Parcel source) {
			return new ProductWrapperInfo(source);
		}
		
		@Override
		public ProductWrapperInfo[] newArray(int size) {
			return new ProductWrapperInfo[size];
		}
	};
	
	private long tid;
	private String productName;
	private String featureType;
	private boolean fromDetail;
	
	public ProductWrapperInfo(long tid, String productName, String featureType, boolean fromDetail) {
		this.tid = tid;
		this.productName = productName;
		this.featureType = featureType;
		this.fromDetail = fromDetail;
	}
	
	private ProductWrapperInfo(Parcel in) {
		tid = in.readLong();
		productName = in.readString();
		featureType = in.readString();
		// Any byte other than 1 reads as false, but writeToParcel only ever writes 0 or 1.
		fromDetail = in.readByte() == 1;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getFeatureType() {
		return featureType;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public long getTid() {
		return tid;
	}
	
	public boolean isFromDetail() {
		return fromDetail;
	}
	
	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}
	
	public void setFromDetail(boolean fromDetail) {
		this.fromDetail = fromDetail;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setTid(long tid) {
		this.tid = tid;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(tid);
		dest.writeString(productName);
		dest.writeString(featureType);
		// The flag is stored as a single byte, 1 for true and 0 for false, which the Parcel
		// constructor turns back into a boolean.
		dest.writeByte((byte)(fromDetail ? 1 : 0));
	}
}
