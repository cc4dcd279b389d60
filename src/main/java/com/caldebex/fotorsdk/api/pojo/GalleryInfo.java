/*
 * Describes one gallery entry, made of a path, a modification time, a selection flag and a
 * SaveHistoryEntity, and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the four fields in the same order, and CREATOR rebuilds
 * instances through that constructor. notMint and getCutParameters both read through the entity,
 * so one must be set before either is called.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryInfo implements Parcelable {
    private String path;
    private long modifyTime;
    private boolean selected;

    private SaveHistoryEntity entity;

    @Override
    public int describeContents() {
        return 0;
    }

    public GalleryInfo() {
    }

    /**
     * Reads must follow the exact order writeToParcel writes: path, selected as one byte,
     * modifyTime, then entity; changing the order on either side misreads every later field.
     */
    protected GalleryInfo(Parcel in) {
        path = in.readString();
        // Any non-zero byte means selected, though writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
        modifyTime = in.readLong();
        entity = in.readParcelable(SaveHistoryEntity.class.getClassLoader());
    }

    public SaveHistoryEntity getEntity() {
        return entity;
    }

    public void setEntity(SaveHistoryEntity entity) {
        this.entity = entity;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Throws NullPointerException when no entity has been set.
     */
    public boolean notMint() {
        return entity.notMint();
    }




    /**
     * Copies six string fields from the entity into a new CutParameters. Despite the local
     * variable names, each value goes to the setter with the same name as its getter, for example
     * getRectString feeds setRectString.
     */
    public CutParameters getCutParameters() {
        String bgColor = getEntity().getBackgroundColor();
        String entityBackgroundUri = getEntity().getBackgroundUri();
        String cutMatrixString = getEntity().getRectString();
        String outRectString = getEntity().getMatrixString();
        String canvasSizeStr = getEntity().getCanvasSizeStr();
        String personUri = getEntity().getPersonUri();

        CutParameters cutParameters = new CutParameters();
        cutParameters.setBackgroundUri(entityBackgroundUri);
        cutParameters.setBackgroundColor(bgColor);
        cutParameters.setCanvasSizeStr(canvasSizeStr);
        cutParameters.setMatrixString(outRectString);
        cutParameters.setRectString(cutMatrixString);
        cutParameters.setPersonUri(personUri);

        return cutParameters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(modifyTime);
        dest.writeParcelable(entity, flags);
    }

    public static final Creator<GalleryInfo> CREATOR = new Creator<GalleryInfo>() {
        @Override
        public GalleryInfo createFromParcel(Parcel in) {
            return new GalleryInfo(in);
        }

        @Override
        public GalleryInfo[] newArray(int size) {
            return new GalleryInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the entity, so two items that differ only in their entity print the same.
        return "GalleryInfo{" +
                "path='" + path + '\'' +
                "selected='" + selected + '\'' +
                ", modifyTime=" + modifyTime +
                '}';
    }
}
