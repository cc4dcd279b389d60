/*
 * Extends UserBean with a checked flag, true by default, and carries it through a Parcel after the
 * parent's fields. The Parcel constructor and writeToParcel must keep the same order: parent data
 * first, then one byte.
 */
package com.caldebex.fotor.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.post.entities.UserBean;

public class GuideRecommendUser extends UserBean implements Parcelable {

    public boolean checked;

    public GuideRecommendUser() {
        checked = true;
    }

    protected GuideRecommendUser(Parcel in) {
        super(in);
        // Any nonzero byte reads as checked; writeToParcel writes only 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<GuideRecommendUser> CREATOR = new Creator<GuideRecommendUser>() {
        @Override
        public GuideRecommendUser createFromParcel(Parcel in) {
            return new GuideRecommendUser(in);
        }

        @Override
        public GuideRecommendUser[] newArray(int size) {
            return new GuideRecommendUser[size];
        }
    };
}
