/*
 * Holds one local image chosen for upload: its content Uri, two upload-side address strings for a
 * medium and a small size, and its pixel width and height. It is Parcelable so it can travel
 * inside UploadEntity. The Parcel constructor reads fields in the same order that writeToParcel
 * writes them. A file-system path is resolved lazily from the Uri and cached, but that path is not
 * parceled.
 */
package com.caldebex.fotor.contest.upload.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;

import java.io.InputStream;

/**
 * 文件数据实体对象
 * 包含文件的地址、文件的上传临时地址和文件的宽高
 */
public class FileEntity implements Parcelable {

    private Uri fileUri;
    private String mediumTempUri;
    private String smallTempUri;

    private int width;
    private int height;

    /**
     * 构造一个新的FileEntity对象
     *
     * @param fileUri
     * @param mediumTempUri
     * @param smallTempUri
     * @param width
     * @param height
     */
    public FileEntity(Uri fileUri, String mediumTempUri, String smallTempUri, int width, int height) {
        setFileUri(fileUri);
        setMediumTempUri(mediumTempUri);
        setSmallTempUri(smallTempUri);

        setWidth(width);
        setHeight(height);
    }

    /**
     * Reads back in exactly the order writeToParcel writes: Uri, medium, small, width, height. A
     * new field has to be inserted at the same position in both methods, or every later value
     * lands in the wrong field.
     */
    public FileEntity(Parcel in) {
        fileUri = in.readParcelable(Uri.class.getClassLoader());
        mediumTempUri = in.readString();
        smallTempUri = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Hands the Uri and the caller's Context to BitmapDecodeUtils to open the stream.
     */
    public InputStream getFileInputStream(Context context) {
        return BitmapDecodeUtils.openInputStream(context, fileUri);
    }

    /**
     * Cache for the resolved path. It is not written to the Parcel, so an unparceled copy resolves
     * it again on first use.
     */
    private String filePath;

    public String getFilePath(Context context) {
        // Resolution is retried whenever the cache is null or empty, so a failed lookup repeats on
        // the next call. With a null Uri the cached value is returned unchanged, which is null if
        // it was never set.
        if (TextUtils.isEmpty(filePath) && fileUri != null) {
            filePath = ExifUtils.getFilePathFromUri(fileUri, context);
        }
        return filePath;
    }

    /**
     * 获取文件地址
     *
     * @return
     */
    public Uri getFileUri() {
        return fileUri;
    }

    /**
     * 获取图片的高度
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取中等尺寸的地址
     *
     * @return
     */
    public String getMediumTempUri() {
        return mediumTempUri;
    }

    /**
     * 获取小尺寸的地址
     *
     * @return
     */
    public String getSmallTempUri() {
        return smallTempUri;
    }

    /**
     * 获取图片的宽度
     *
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * 设置图片地址
     *
     * @param fileUri
     */
    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * 设置图片高度
     *
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置中等尺寸图片地址
     *
     * @param mediumTempUri
     */
    public void setMediumTempUri(String mediumTempUri) {
        this.mediumTempUri = mediumTempUri;
    }

    /**
     * 设置较小尺寸图片地址
     *
     * @param smallTempUri
     */
    public void setSmallTempUri(String smallTempUri) {
        this.smallTempUri = smallTempUri;
    }

    /**
     * 设置图片宽度
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Used by Android to rebuild a FileEntity from a Parcel, including when UploadEntity reads it
     * back with readParcelable.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Uri is written as a nested Parcelable, so the reading side must pass a class loader
        // that can load Uri.
        dest.writeParcelable(fileUri, flags);
        dest.writeString(mediumTempUri);
        dest.writeString(smallTempUri);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
