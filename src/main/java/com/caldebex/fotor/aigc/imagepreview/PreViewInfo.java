/*
 * A Parcelable description of one preview picture. It travels inside the Intent built by
 * GPreviewBuilder.setData and is rebuilt by CREATOR. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. BasePhotoFragment loads getPhotoBigUrl for these
 * items, so a missing big url falls back to the plain url.
 */
package com.caldebex.fotor.aigc.imagepreview;

import android.graphics.Rect;
import android.os.Parcel;

import com.caldebex.fotor.aigc.api.pojo.CollectionList;
import com.caldebex.fotor.aigc.imagepreview.enitity.ExifInfo;
import com.caldebex.fotor.aigc.imagepreview.enitity.IThumbViewInfo;

/**
 * A picture for the large preview (GPreviewBuilder): its url, an optional larger url shown once
 * loaded, the thumbnail bounds it zooms out of, the zoom limits and whether a watermark is drawn.
 */
public class PreViewInfo implements IThumbViewInfo {
    private String url;
    private String photoBigUrl;
    private Rect bounds;
    private String videoUrl;
    /**
     * These defaults hold only for objects built from a url; an unparcelled copy takes whatever
     * values the sender held.
     */
    private float maxScale = 3f;
    private float doubleTapScale = 2f;
    private boolean drawWaterMarker;
    private ExifInfo exifInfo;
    private String author;
    private boolean download;
    private CollectionList collectionList;
    /** The kind of picture shown, e.g. the sub-channel of a face-swap work; null for a plain picture. */
    private String pictureType;

    public PreViewInfo(String url) {
        this.url = url;
    }

    /**
     * Must read the same fields in the same order as writeToParcel; a field added, removed or
     * moved in one place only shifts every later read.
     */
    protected PreViewInfo(Parcel in) {
        url = in.readString();
        photoBigUrl = in.readString();
        // A null Rect written by writeParcelable comes back as null here, so getBounds may return
        // null.
        bounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
        maxScale = in.readFloat();
        doubleTapScale = in.readFloat();
        // Booleans travel as one byte: any non-zero byte reads as true.
        drawWaterMarker = in.readByte() != 0;
        exifInfo = in.readParcelable(ExifInfo.class.getClassLoader());
        author = in.readString();
        download = in.readByte() != 0;
        collectionList = in.readParcelable(CollectionList.class.getClassLoader());
        pictureType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(photoBigUrl);
        // Writing order: url, photoBigUrl, bounds, videoUrl, maxScale, doubleTapScale, watermark
        // flag, exif, author, download flag, collectionList, pictureType.
        dest.writeParcelable(bounds, flags);
        dest.writeString(videoUrl);
        dest.writeFloat(maxScale);
        dest.writeFloat(doubleTapScale);
        dest.writeByte((byte) (drawWaterMarker ? 1 : 0));
        dest.writeParcelable(exifInfo, flags);
        dest.writeString(author);
        dest.writeByte((byte) (download ? 1 : 0));
        dest.writeParcelable(collectionList, flags);
        dest.writeString(pictureType);
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild objects and arrays.
     */
    public static final Creator<PreViewInfo> CREATOR = new Creator<PreViewInfo>() {
        @Override
        public PreViewInfo createFromParcel(Parcel in) {
            return new PreViewInfo(in);
        }

        @Override
        public PreViewInfo[] newArray(int size) {
            return new PreViewInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The larger picture shown once loaded; the url when none is set. */
    public String getPhotoBigUrl() {
        // For example, a photoBigUrl of null or "" returns url, while "big.jpg" returns "big.jpg".
        return photoBigUrl == null || photoBigUrl.isEmpty() ? url : photoBigUrl;
    }

    public void setPhotoBigUrl(String photoBigUrl) {
        this.photoBigUrl = photoBigUrl;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getDoubleTapScale() {
        return doubleTapScale;
    }

    public void setDoubleTapScale(float doubleTapScale) {
        this.doubleTapScale = doubleTapScale;
    }

    public boolean isDrawWaterMarker() {
        return drawWaterMarker;
    }

    public void setDrawWaterMarker(boolean drawWaterMarker) {
        this.drawWaterMarker = drawWaterMarker;
    }

    @Override
    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    public void setExifInfo(ExifInfo exifInfo) {
        this.exifInfo = exifInfo;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public boolean showDownload() {
        return download;
    }

    /**
     * Sets the flag that showDownload reports.
     */
    public void setShowDownload(boolean download) {
        this.download = download;
    }

    public CollectionList getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(CollectionList collectionList) {
        this.collectionList = collectionList;
    }
}
