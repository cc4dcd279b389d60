/*
 * Parcelable holder of six string fields for a recommendation entry, written and read in one fixed
 * order: image, content, appLink, remark, marketLink, language.
 */
package com.caldebex.fotor.recommend.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendObject implements Parcelable {

    private String image;
    private String content;
    private String appLink;
    private String remark;
    private String marketLink;
    private String language;

    /**
     * The read order must match writeToParcel exactly. A new field must go into both methods at
     * the same position, or every later field shifts.
     */
    private RecommendObject(Parcel in) {
        image = in.readString();
        content = in.readString();
        appLink = in.readString();
        remark = in.readString();
        marketLink = in.readString();
        language = in.readString();
    }

    /**
     * Instances are built from a Parcel through CREATOR, since the only constructor shown is
     * private.
     */
    public static final Creator<RecommendObject> CREATOR = new Creator<RecommendObject>() {
        @Override
        public RecommendObject createFromParcel(Parcel source) {
            return new RecommendObject(source);
        }

        @Override
        public RecommendObject[] newArray(int size) {
            return new RecommendObject[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(content);
        dest.writeString(appLink);
        dest.writeString(remark);
        dest.writeString(marketLink);
        dest.writeString(language);
    }
}
