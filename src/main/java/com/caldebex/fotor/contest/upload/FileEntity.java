/*
 * Describes one picked image for upload: its source Uri, two temporary Uri strings, and its width
 * and height. It travels between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. The file path is looked up lazily from
 * the Uri and cached. It is not written to the Parcel, so a copy rebuilt from a Parcel resolves it
 * again on first use.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;

import java.io.InputStream;

public class FileEntity implements Parcelable {
    private Uri fileUri;
    private String mediumTempUri;
    private String smallTempUri;
    private int width;
    private int height;

    /**
     * Cached result of getFilePath; it is filled only by that method and is never parceled.
     */
    private String filePath;

    public FileEntity(Uri fileUri, String mediumTempUri, String smallTempUri, int width, int height) {
        setFileUri(fileUri);
        setMediumTempUri(mediumTempUri);
        setSmallTempUri(smallTempUri);
        setWidth(width);
        setHeight(height);
    }

    /**
     * Reads the Uri, medium temp string, small temp string, width and height in the same order
     * writeToParcel writes them; changing one side alone shifts every later value.
     */
    public FileEntity(Parcel in) {
        fileUri = in.readParcelable(Uri.class.getClassLoader());
        mediumTempUri = in.readString();
        smallTempUri = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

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

    public InputStream getFileInputStream(Context context) {
        return BitmapDecodeUtils.openInputStream(context, fileUri);
    }

    /**
     * Resolves the path only while the cache is empty and a Uri exists. With a null Uri, null is
     * returned. An empty lookup result does not count as cached, so the lookup runs again on the
     * next call.
     */
    public String getFilePath(Context context) {
        if (TextUtils.isEmpty(filePath) && fileUri != null) {
            filePath = ExifUtils.getFilePathFromUri(fileUri, context);
        }
        return filePath;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public int getHeight() {
        return height;
    }

    public String getMediumTempUri() {
        return mediumTempUri;
    }

    public String getSmallTempUri() {
        return smallTempUri;
    }

    public int getWidth() {
        return width;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediumTempUri(String mediumTempUri) {
        this.mediumTempUri = mediumTempUri;
    }

    public void setSmallTempUri(String smallTempUri) {
        this.smallTempUri = smallTempUri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract the Parcel constructor reads back; keep both in step.
        dest.writeParcelable(fileUri, flags);
        dest.writeString(mediumTempUri);
        dest.writeString(smallTempUri);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
