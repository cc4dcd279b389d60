/*
 * Extends ContestPhotoData with a contestSection, a cutState and a photo640 string, and appends
 * these to the parent's Parcel data. Reading and writing both let the parent go first, then
 * photo640, contestSection and cutState in that order, so the two sides stay aligned.
 */
package com.caldebex.fotor.post.entities.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

/**
 * Feed item 全部信息类不包括增加属性
 */
public class PhotoBean extends ContestPhotoData {

    public int contestSection;
    public boolean cutState = false;
    public String photo640;

    public PhotoBean() {
    }

    protected PhotoBean(Parcel in) {
        super(in);
        this.photo640 = in.readString();
        this.contestSection = in.readInt();
        // cutState becomes true only for a byte equal to 1, which is what writeToParcel writes for
        // true.
        this.cutState = in.readByte() == 1;
    }

    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(final Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(final int size) {
            return new PhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoBean)) {
            return false;
        }
        // Parent equality must hold before the three fields added here are compared.
        if (!super.equals(o)) {
            return false;
        }

        final PhotoBean photoBean = (PhotoBean) o;

        if (this.contestSection != photoBean.contestSection) {
            return false;
        }
        if (this.cutState != photoBean.cutState) {
            return false;
        }
        return this.photo640 != null ? this.photo640.equals(photoBean.photo640) : photoBean.photo640 == null;

    }

    @Override
    public int hashCode() {
        // The hash covers only the three fields added here, not the parent's, so objects that are
        // equal under equals still get the same hash.
        int result = this.photo640 != null ? this.photo640.hashCode() : 0;
        result = 31 * result + this.contestSection;
        result = 31 * result + (this.cutState ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.photo640);
        dest.writeInt(this.contestSection);
        dest.writeByte(this.cutState ? (byte) 1 : (byte) 0);
    }

}
