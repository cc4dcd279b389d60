/*
 * Parcelable record of one resource to download, identified by a package ID, a resource ID and a
 * plugin type value, passed to the download dialog through its arguments Bundle.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.os.Parcel;
import android.os.Parcelable;

public class RecipeDownloadInfo implements Parcelable{
    public long pkgId;
    public long resourceId;
    public int type;

    public RecipeDownloadInfo(long pkgId, long resourceId, int type) {
        this.pkgId = pkgId;
        this.resourceId = resourceId;
        this.type = type;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them: pkgId, resourceId, then
     * type.
     */
    protected RecipeDownloadInfo(Parcel in) {
        pkgId = in.readLong();
        resourceId = in.readLong();
        type = in.readInt();
    }

    public static final Creator<RecipeDownloadInfo> CREATOR = new Creator<RecipeDownloadInfo>() {
        @Override
        public RecipeDownloadInfo createFromParcel(Parcel in) {
            return new RecipeDownloadInfo(in);
        }

        @Override
        public RecipeDownloadInfo[] newArray(int size) {
            return new RecipeDownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pkgId);
        dest.writeLong(resourceId);
        dest.writeInt(type);
    }
}
