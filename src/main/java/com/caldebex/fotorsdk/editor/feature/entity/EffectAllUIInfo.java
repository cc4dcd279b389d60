/*
 * Holds one effect as shown in the effect browsing UI. It wraps an EffectInfo that supplies the
 * list type, the child items and the selection, and it adds install, download, update and catalog
 * fields of its own. Parcelling carries only those flat fields, so a rebuilt copy has no wrapped
 * EffectInfo and falls back to the defaults in getType and getItemList. Equality and hashing use
 * only id.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;
import java.util.Objects;

public class EffectAllUIInfo extends ExpandData implements INonProguard, Parcelable {

    /**
     * The wrapped effect can be null after unparcelling or when null is passed in, and each method
     * that delegates to it checks for that first.
     */
    public EffectInfo effectInfo;
    public boolean isInstalled = false;     //是否已安装
    public boolean isDownloading = false;   //是否正在下载
    public boolean isUpdating = false; //是否正在更新
    public boolean isNew = false;           //是否是最新
    public int progress;                    //下载进度

    public String cover;
    public String title;
    public int categoryId;
    public String categoryName;
    public String downloadUrl;
    public int versionCode;
    public int isPro;
    public int id;
    public boolean needUpdate = false;
    public long packId;
    public int defaultBlend = 100;
    public String sceneColor;

    /**
     * Creates an empty EffectInfo so that delegating calls on a fresh object reach a real effect.
     */
    public EffectAllUIInfo() {
        effectInfo = new EffectInfo();
    }

    public EffectAllUIInfo(EffectInfo effectInfo) {
        this.effectInfo = effectInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be made
     * in both or values shift into the wrong fields; effectInfo is not read and stays null.
     */
    protected EffectAllUIInfo(Parcel in) {
        isInstalled = in.readByte() != 0;
        isDownloading = in.readByte() != 0;
        isUpdating = in.readByte() != 0;
        isNew = in.readByte() != 0;
        progress = in.readInt();
        cover = in.readString();
        title = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        downloadUrl = in.readString();
        versionCode = in.readInt();
        isPro = in.readInt();
        id = in.readInt();
        needUpdate = in.readByte() != 0;
        packId = in.readLong();
        defaultBlend = in.readInt();
        sceneColor = in.readString();
    }

    /**
     * Forwards selection to the wrapped effect, and does nothing when there is none.
     */
    public void setSelected(boolean selected) {
        if (effectInfo != null) {
            effectInfo.setSelected(selected);
        }
    }

    @Override
    public String toString() {
        return "EffectAllUIInfo{" +
                "effectInfo=" + effectInfo +
                ", isInstalled=" + isInstalled +
                ", isDownloading=" + isDownloading +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", sceneColor='" + sceneColor + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }

    public static final Creator<EffectAllUIInfo> CREATOR = new Creator<EffectAllUIInfo>() {
        @Override
        public EffectAllUIInfo createFromParcel(Parcel in) {
            return new EffectAllUIInfo(in);
        }

        @Override
        public EffectAllUIInfo[] newArray(int size) {
            return new EffectAllUIInfo[size];
        }
    };

    @Override
    public List<? extends ExpandData> getItemList() {
        return effectInfo == null ? null : effectInfo.getItemList();
    }

    @Override
    public int getType() {
        // With no wrapped effect the type falls back to 1.
        return effectInfo == null ? 1 : effectInfo.getType();
    }

    @Override
    public long getPackID() {
        return packId;
    }

    /**
     * Compares ids only, and only against the exact same class, so two copies of one effect with
     * different download states are equal, but a subclass instance with the same id is not.
     */
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EffectAllUIInfo myObj = (EffectAllUIInfo) obj;
        return this.id == myObj.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id to agree with equals, so an object must not change id while it is held in
        // a hash set or map.
        return Objects.hash(id);
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte((byte) (isInstalled ? 1 : 0));
        dest.writeByte((byte) (isDownloading ? 1 : 0));
        dest.writeByte((byte) (isUpdating ? 1 : 0));
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeInt(progress);
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(downloadUrl);
        dest.writeInt(versionCode);
        dest.writeInt(isPro);
        dest.writeInt(id);
        dest.writeByte((byte) (needUpdate ? 1 : 0));
        dest.writeLong(packId);
        dest.writeInt(defaultBlend);
        dest.writeString(sceneColor);
    }
}
