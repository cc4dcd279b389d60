/*
 * Holds one picker entry and turns it into something a caller can load: getImageUri builds a
 * MediaStore content URI, a web URI or a file URI from picType and the matching field. Identity
 * rests on imageId alone, which equals, hashCode and setWebUrl tie together, so a web entry's
 * identity comes from its URL. The object travels two ways: as a Parcel, whose read order in the
 * Parcel constructor must mirror writeToParcel field by field, and as JSON through Gson, which
 * also carries the fields the parcel skips. The other methods are plain getters and setters with
 * no checks.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.utils.WebUrlUtils;
import com.google.gson.Gson;

/**
 * Picture entry for the image picker, either a MediaStore image or a web image. Only some fields
 * go through the parcel: mimeType, modifyTime and notComplianceType are not written, so an
 * unparcelled copy has zero or null for those.
 */
public class Picture implements Parcelable {
    public String notComplianceType;
    /**
     * Defaults to Local for new objects and for Gson results whose JSON lacks the field, because
     * Gson builds through the no-argument constructor. After unparcelling it is null if null was
     * written.
     */
    private PictureType picType = PictureType.Local;
    private int measureType;
    private String albumId;
    private String albumName;
    private String thumbPath;
    /**
     * Identity key for equals and hashCode. For Local entries it is the id that getImageUri
     * appends to the content URI, and for web entries setWebUrl overwrites it with the URL's hash.
     */
    private int imageId;
    private String imagePath;
    private int orientation;
    private int count;
    private int height;
    private int width;
    private String webUrl;
    private String mimeType;
    private long modifyTime;
    private int albumType = 2;
    private String displayName;
    /** File size in bytes, from MediaStore. */
    private long size;
    /** Video length in ms, 0 for a picture. */
    private long duration;
    /** Ticked in a multi-pick grid; not parceled. */
    private boolean selected;
    /** Can't be used (too small, unreadable ...); not parceled. */
    private boolean invalid;

    /* 表示当前条目在RecyclerView 当中的位置 */
    private int mRestorePositionInRecyclerView = 0;
    /* 用于恢复当前条目的scrollOffset */
    private int mRestoreScrollOffset = 0;

    public Picture() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a field on one side only shifts every later value into the
     * wrong field. Field initializers run first, so any field not read here keeps its declared
     * default.
     */
    protected Picture(Parcel in) {
        measureType = in.readInt();
        albumId = in.readString();
        albumName = in.readString();
        thumbPath = in.readString();
        imageId = in.readInt();
        imagePath = in.readString();
        orientation = in.readInt();
        count = in.readInt();
        height = in.readInt();
        width = in.readInt();
        webUrl = in.readString();
        albumType = in.readInt();
        mRestorePositionInRecyclerView = in.readInt();
        mRestoreScrollOffset = in.readInt();
        displayName = in.readString();
        size = in.readLong();
        duration = in.readLong();
        String typeName = in.readString();
        // A null name restores a null picType rather than Local. A name that is not a PictureType
        // constant makes valueOf throw IllegalArgumentException, so renaming a constant breaks
        // parcels that carry the old name.
        picType = typeName == null ? null : PictureType.valueOf(typeName);
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    /**
     * Builds a Picture from JSON with Gson. Any parse error is swallowed and yields null, so
     * callers must null-check the result. Fields absent from the JSON keep the defaults of the
     * no-argument constructor.
     */
    public static Picture parseFromJsonStr(String jsonStr) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, Picture.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares only imageId, so entries with different paths or types but the same id are equal.
     * For example, a web entry whose URL hashes to 97 equals a Local entry with id 97.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Picture)) {
            return false;
        }

        Picture other = (Picture) obj;
        return other.getImageId() == this.imageId;
    }

    /**
     * Returns imageId so that equal objects share a hash, which keeps HashSet and HashMap lookups
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return imageId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getAlbumType() {
        return albumType;
    }

    public int getCount() {
        return count;
    }

    public int getHeight() {
        return height;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * Chooses the URI by picType. Local appends imageId to the external images content URI, so id
     * 42 gives that URI ending in /42. Web passes webUrl to WebUrlUtils.toUri, and Custom wraps
     * imagePath as a file URI. A null picType, or Custom with a null imagePath, returns null.
     */
    public Uri getImageUri() {
        if (picType == PictureType.Local) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageId());
        } else if (picType == PictureType.Web) {
            return WebUrlUtils.toUri(webUrl);
        } else if (picType == PictureType.Custom && imagePath != null) {
            return Uri.fromFile(new java.io.File(imagePath));
        }
        return null;
    }

    public int getMeasureType() {
        return measureType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getOrientation() {
        return orientation;
    }

    public PictureType getPicType() {
        return picType;
    }

    public int getRestorePositionInRecyclerView() {
        return mRestorePositionInRecyclerView;
    }

    public int getRestoreScrollOffset() {
        return mRestoreScrollOffset;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPicType(PictureType picType) {
        this.picType = picType;
    }

    public void setRestorePositionInRecyclerView(int restorePositionInRecyclerView) {
        this.mRestorePositionInRecyclerView = restorePositionInRecyclerView;
    }

    public void setRestoreScrollOffset(int restoreScrollOffset) {
        this.mRestoreScrollOffset = restoreScrollOffset;
    }

    /**
     * Also sets imageId to the URL's String hash, so web entries get an identity; for example "a"
     * gives 97. A null or empty URL leaves imageId unchanged, and a later setImageId call
     * overrides the hash.
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        if (!TextUtils.isEmpty(webUrl)) {
            imageId = webUrl.hashCode();
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Serializes every non-static, non-transient field with Gson, so unlike the parcel it includes
     * mimeType, modifyTime, selected and invalid. Returns null if serialization throws.
     */
    public String toJsonStr() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Picture{" +
                "albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", imageId=" + imageId +
                ", imagePath='" + imagePath + '\'' +
                ", orientation=" + orientation +
                ", count=" + count +
                ", height=" + height +
                ", width=" + width +
                ", webUrl='" + webUrl + '\'' +
                ", picType=" + picType +
                ", albumType=" + albumType +
                ", mRestorePositionInRecyclerView=" + mRestorePositionInRecyclerView +
                ", mRestoreScrollOffset=" + mRestoreScrollOffset +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in the same order the Parcel constructor reads them back, so both
     * lists must be changed together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(measureType);
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeString(thumbPath);
        dest.writeInt(imageId);
        dest.writeString(imagePath);
        dest.writeInt(orientation);
        dest.writeInt(count);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(webUrl);
        dest.writeInt(albumType);
        dest.writeInt(mRestorePositionInRecyclerView);
        dest.writeInt(mRestoreScrollOffset);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeLong(duration);
        // The enum is written by name rather than by ordinal, so reordering the PictureType
        // constants keeps existing parcels readable.
        dest.writeString(picType == null ? null : picType.name());
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public enum PictureType {
        Local,

        Web,

        /** A picture given by its file path (imagePath), not from MediaStore or the web. */
        Custom
    }
}
