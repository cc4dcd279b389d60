/*
 * Describes an effect pack in an expandable list. Its child items are the pack's EffectInfo list,
 * its pack ID comes from the attached plugin handle, and it carries download, progress and
 * new-pack state for the UI. Parcelling carries only tid, isShow and packCover, so a rebuilt copy
 * has every other field at its default, including a null pluginRef and a null effect list.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.store.api.StoreUrls;

import java.util.List;

public class EffectPackInfo extends ExpandData implements Parcelable {

    public long tid;
    public boolean isShow = false;

    public String packageKey;
    public CharSequence packName;
    public EffectPackType type;

    public List<EffectInfo> fxEffectInfos;

    /*
       要使用的插件引用
     */
    public PackDataSource.FeaturePluginHandle pluginRef;

    //是否正在下载
    public boolean isDownloading = false;
    //是否为新包
    public boolean isNewPack = false;

    //下载进度
    public int downloadProgress = 0;

    public String packCover;

    public String packColor;

    public int versionCode;

    /**
     * Reads the same three fields, in the same order, that writeToParcel writes.
     */
    private EffectPackInfo(Parcel in) {
        tid = in.readLong();
        isShow = in.readByte() == 1;
        packCover = in.readString();
    }
    public EffectPackInfo() {

    }

    @Override
    public int getType() {
        return TYPE_PACKAGE;
    }

    @Override
    public List<? extends ExpandData> getItemList() {
        // Returns the field itself rather than a copy, so callers that change the list change this
        // pack.
        return fxEffectInfos;
    }

    @Override
    public long getPackID() {
        // Dereferences pluginRef, so this throws NullPointerException when no handle is set, as on
        // a copy rebuilt from a parcel.
        return pluginRef.getPackId();
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public String getPackCover() {
        // Stores the raw packCover value and passes it through StoreUrls.getResourceUrl on every
        // read.
        return StoreUrls.getResourceUrl(packCover);
    }

    /**
     * Matches by getId rather than equals, so a different EffectInfo object with the same id
     * counts as contained; a null list or a null argument gives false.
     */
    public boolean containEffectItem(EffectInfo t) {
        if(fxEffectInfos != null && t != null) {
            for (EffectInfo itemData : fxEffectInfos) {
                if(itemData.getId() == t.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "EffectPackInfo{" +
                "tid=" + tid +
                ", isShow=" + isShow +
                ", packageKey='" + packageKey + '\'' +
                ", packName=" + packName +
                ", type=" + type +
                ", fxEffectInfos=" + fxEffectInfos +
                ", pluginRef=" + pluginRef +
                ", isDownloading=" + isDownloading +
                ", isNewPack=" + isNewPack +
                ", downloadProgress=" + downloadProgress +
                ", packCover='" + packCover + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tid);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeString(packCover);
    }

    public static final Parcelable.Creator<EffectPackInfo> CREATOR = new Parcelable.Creator<EffectPackInfo>() {
        @Override
        public EffectPackInfo createFromParcel(Parcel in) {
            return new EffectPackInfo(in);
        }

        @Override
        public EffectPackInfo[] newArray(int size) {
            return new EffectPackInfo[size];
        }
    };
}
