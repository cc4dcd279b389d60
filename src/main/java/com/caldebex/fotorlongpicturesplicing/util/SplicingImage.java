/*
 * Holds one image for long-picture splicing: its uri, pixel size, width-to-height ratio, mime
 * type, flip and edit flags, and top and bottom crop rectangles. Instances are passed as
 * Parcelables, and the Parcel constructor reads fields in exactly the order writeToParcel writes
 * them. Equality and hashing use imageId alone, so copies of the same image compare equal whatever
 * their other state.
 */
package com.caldebex.fotorlongpicturesplicing.util;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.Objects;

public class SplicingImage implements INonProguard, Parcelable {

    public SplicingImage(int imageId, Uri uri, int w, int h, String mimeType) {
        this.imageId = imageId;
        this.uri = uri;
        this.height = h;
        this.width = w;
        // This is float division, so 1080 by 1920 gives 0.5625. A height of 0 gives Infinity, or
        // NaN when the width is also 0, instead of an exception.
        this.ratio = 1.0f * w / h;
        this.mimeType = mimeType;
    }

    /**
     * Fields must be read in the same order and with the same types that writeToParcel uses.
     * viewHeight is not in the parcel, so it comes back as 0.
     */
    protected SplicingImage(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        ratio = in.readFloat();
        heightRatio = in.readFloat();
        isEditModel = in.readByte() != 0;
        isFlipH = in.readByte() != 0;
        isFlipV = in.readByte() != 0;
        imageId = in.readInt();
        mimeType = in.readString();
        clipTopRect = in.readParcelable(Rect.class.getClassLoader());
        clipBottomRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<SplicingImage> CREATOR = new Creator<SplicingImage>() {
        @Override
        public SplicingImage createFromParcel(Parcel in) {
            return new SplicingImage(in);
        }

        @Override
        public SplicingImage[] newArray(int size) {
            return new SplicingImage[size];
        }
    };

    public Uri uri;
    public int width;//图片宽度
    public int height;//图片高度
    public float ratio;//宽高比
    public boolean isEditModel
            ;//是否进入编辑模式
    public boolean isFlipH = false;//是否水平镜像
    public boolean isFlipV = false;//是否上下镜像
    public int imageId;//图片ID，equals 和 hashCode 只比较它
    public String mimeType;//多图可能会有GIF类型，那么需要通过MimeType 判断了
    public float heightRatio = 1f;//相对原始高度位置的变换
    public Rect clipTopRect = new Rect();//上移位置上的裁剪的位置
    public Rect clipBottomRect = new Rect();//下移位置上的裁剪的位置
    /**
     * Left out of the parcel and of toString.
     */
    public float viewHeight = 0f;//当前view总共有多高

    public boolean isGif() {
        // Matches any type whose text ends in gif, such as image/gif. A null mime type counts as
        // not GIF.
        return mimeType != null && mimeType.endsWith("gif");
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SplicingImage image = (SplicingImage) o;
        // Two images with the same imageId but a different uri, size or crops are equal, so a set
        // keeps only one of them.
        return imageId == image.imageId;
    }

    @Override
    public int hashCode() {
        // Objects.hash of one int is 31 plus that int, so imageId 5 hashes to 36, which matches
        // equals.
        return Objects.hash(imageId);
    }

    @Override
    public String toString() {
        return "SplicingImage{" +
                "uri=" + uri +
                ", width=" + width +
                ", height=" + height +
                ", ratio=" + ratio +
                ", isEditModel=" + isEditModel +
                ", isFlipH=" + isFlipH +
                ", isFlipV=" + isFlipV +
                ", imageId=" + imageId +
                ", mimeType='" + mimeType + '\'' +
                ", heightRatio=" + heightRatio +
                ", clipTopRect=" + clipTopRect +
                ", clipBottomRect=" + clipBottomRect +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(ratio);
        dest.writeFloat(heightRatio);
        dest.writeByte((byte) (isEditModel ? 1 : 0));
        dest.writeByte((byte) (isFlipH ? 1 : 0));
        dest.writeByte((byte) (isFlipV ? 1 : 0));
        dest.writeInt(imageId);
        dest.writeString(mimeType);
        // A null rect is written as null and read back as null, replacing the default empty Rect.
        dest.writeParcelable(clipTopRect, flags);
        dest.writeParcelable(clipBottomRect, flags);
    }
}
