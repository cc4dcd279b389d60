/*
 * Links a photo to one contest by id and name, parceled as an int followed by a string. Equality
 * and hash code use contestId alone, so two entries with the same id but different names count as
 * the same contest.
 */
package com.caldebex.fotorsdk.account.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoContestData implements Parcelable {
    public int contestId;
    public String contestName;

    public PhotoContestData() {
    }

    public PhotoContestData(int contestId) {
        this.contestId = contestId;
    }

    /**
     * Reads contestId and then contestName, the order writeToParcel uses.
     */
    private PhotoContestData(Parcel in) {
        contestId = in.readInt();
        contestName = in.readString();
    }

    public static final Creator<PhotoContestData> CREATOR = new Creator<PhotoContestData>() {
        @Override
        public PhotoContestData createFromParcel(Parcel in) {
            return new PhotoContestData(in);
        }

        @Override
        public PhotoContestData[] newArray(int size) {
            return new PhotoContestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contestId);
        dest.writeString(contestName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoContestData)) return false;

        PhotoContestData that = (PhotoContestData) o;

        return contestId == that.contestId;
    }

    @Override
    public int hashCode() {
        return contestId;
    }
}
