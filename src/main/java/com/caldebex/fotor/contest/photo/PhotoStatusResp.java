/*
 * Wraps a PhotoStatusEntity in the data field of a BaseModel response and extends BaseModel's
 * parcelling. The base fields are written first and the entity after them, and the Parcel
 * constructor reads them back in that same order.
 */
package com.caldebex.fotor.contest.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class PhotoStatusResp extends BaseModel implements INonProguard {
	public PhotoStatusEntity data;

	public PhotoStatusResp() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable records the entity's class along with its fields, and it also accepts a
		// null data.
		dest.writeParcelable(this.data, flags);
	}

	protected PhotoStatusResp(Parcel in) {
		super(in);
		// The entity's class loader lets the recorded class be resolved; a null data comes back as
		// null.
		this.data = in.readParcelable(PhotoStatusEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<PhotoStatusResp> CREATOR = new Parcelable.Creator<PhotoStatusResp>() {
		@Override
		public PhotoStatusResp createFromParcel(Parcel source) {
			return new PhotoStatusResp(source);
		}

		@Override
		public PhotoStatusResp[] newArray(int size) {
			return new PhotoStatusResp[size];
		}
	};
}
