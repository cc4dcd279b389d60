/*
 * Holds the status details reported for a contest photo (review and related status, failure
 * reasons, a duplicate photo id, a sell time and a close-sell status with its reason) as a mutable
 * bean that can be flattened into an Android Parcel. Callers fill it through the setters or the
 * no-argument constructor. writeToParcel and the Parcel constructor must keep the same field
 * order. CREATOR is what the framework calls to rebuild an instance from a Parcel.
 */
package com.caldebex.fotor.contest.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

public class PhotoStatusEntity implements Parcelable, INonProguard {

	private int status;
	private int relatedStatus;
	private String failedReasonRemark;
	private String duplicatePhotoId;
	private String failedReason;
	private long sellTime;
	private int closeSellStatus;//停售状态
	private String closeSellFailedReason;//停售原因

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRelatedStatus() {
		return relatedStatus;
	}

	public void setRelatedStatus(int relatedStatus) {
		this.relatedStatus = relatedStatus;
	}

	public String getFailedReasonRemark() {
		return failedReasonRemark;
	}

	public void setFailedReasonRemark(String failedReasonRemark) {
		this.failedReasonRemark = failedReasonRemark;
	}

	public String getDuplicatePhotoId() {
		return duplicatePhotoId;
	}

	public void setDuplicatePhotoId(String duplicatePhotoId) {
		this.duplicatePhotoId = duplicatePhotoId;
	}

	public String getFailedReason() {
		return failedReason;
	}

	public void setFailedReason(String failedReason) {
		this.failedReason = failedReason;
	}

	public long getSellTime() {
		return sellTime;
	}

	public void setSellTime(long sellTime) {
		this.sellTime = sellTime;
	}

	/**
	 * Returns 0 because the flattened form carries no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getCloseSellStatus() {
		return closeSellStatus;
	}

	public void setCloseSellStatus(int closeSellStatus) {
		this.closeSellStatus = closeSellStatus;
	}

	public String getCloseSellFailedReason() {
		return closeSellFailedReason;
	}

	public void setCloseSellFailedReason(String closeSellFailedReason) {
		this.closeSellFailedReason = closeSellFailedReason;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: int, int, three strings, int,
	 * string, then the long sellTime last even though it is declared earlier. Changing the order
	 * on only one side would shift every later value into the wrong field.
	 */
	protected PhotoStatusEntity(Parcel in) {
		this.status = in.readInt();
		this.relatedStatus = in.readInt();
		this.failedReasonRemark = in.readString();
		this.duplicatePhotoId = in.readString();
		this.failedReason = in.readString();
		this.closeSellStatus = in.readInt();
		this.closeSellFailedReason = in.readString();
        this.sellTime = in.readLong();
	}

	/**
	 * Leaves the ints and sellTime at 0 and the strings null until setters fill them.
	 */
	public PhotoStatusEntity() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.relatedStatus);
        dest.writeString(this.failedReasonRemark);
        dest.writeString(this.duplicatePhotoId);
        dest.writeString(this.failedReason);
        dest.writeInt(this.closeSellStatus);
        dest.writeString(this.closeSellFailedReason);
        dest.writeLong(this.sellTime);
	}

	/**
	 * Parcelable requires this public static field named CREATOR. newArray returns an array of
	 * nulls of the requested size.
	 */
	public static final Parcelable.Creator<PhotoStatusEntity> CREATOR = new Parcelable.Creator<PhotoStatusEntity>() {
		@Override
		public PhotoStatusEntity createFromParcel(Parcel source) {
			return new PhotoStatusEntity(source);
		}

		@Override
		public PhotoStatusEntity[] newArray(int size) {
			return new PhotoStatusEntity[size];
		}
	};
}
