/*
 * Holds the title and content string resource ids for one row of the permission dialog, and can
 * travel inside a Bundle as a Parcelable. Two instances are equal when both ids match. That lets
 * the dialog drop duplicate rows by collecting them in a HashSet.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PermissionDesc implements Parcelable {

    private final int titleId;
    private final int contentId;

    public PermissionDesc(int titleId, int contentId) {
        this.titleId = titleId;
        this.contentId = contentId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap the two ids.
     */
    protected PermissionDesc(Parcel in) {
        titleId = in.readInt();
        contentId = in.readInt();
    }

    public static final Creator<PermissionDesc> CREATOR = new Creator<PermissionDesc>() {
        @Override
        public PermissionDesc createFromParcel(Parcel in) {
            return new PermissionDesc(in);
        }

        @Override
        public PermissionDesc[] newArray(int size) {
            return new PermissionDesc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleId);
        dest.writeInt(contentId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof PermissionDesc)) {
            return false;
        }

        PermissionDesc that = (PermissionDesc) o;

        return getTitleId() == that.getTitleId() && getContentId() == that.getContentId();
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, because the dialog's HashSet relies on both when
        // removing duplicates.
        return Objects.hash(getTitleId(), getContentId());
    }
}
