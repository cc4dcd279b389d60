/*
 * Describes a template pack: its name, type, templates, plugin handle, package identifiers,
 * download state and a flag for new content. It can be sent through an Android Parcel, but only
 * pkgName, the downloading flag and the progress are written, so a category rebuilt from a parcel
 * has a null name, template list, type and plugin handle. The pack ID is read from the plugin
 * handle, not from a stored field.
 */
package com.caldebex.fotorsdk.collage.entity.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.List;

public class TemplateCategory extends BaseResourceInfo implements Parcelable {

    public static final Parcelable.Creator<TemplateCategory> CREATOR = new Parcelable.Creator<TemplateCategory>() {
        @Override
        public TemplateCategory createFromParcel(Parcel source) {
            return new TemplateCategory(source);
        }

        @Override
        public TemplateCategory[] newArray(int size) {
            return new TemplateCategory[size];
        }
    };

    public enum TemplatePackType {
        NORMAL, EXTERNAL, FAVORITE, STORE, DESIGN;
    }

    private List<TemplateInfo2> templateInfos;
    private CharSequence name;
    private TemplatePackType packType;
    private boolean isDownloading = false;
    /**
     * Stored exactly as given; nothing here limits it to a range.
     */
    private int downloadProgress = 0;
    private PackDataSource.FeaturePluginHandle refPlugin;
    private String pkgName;
    private String packageKey;
    // 添加new标志
    private boolean hasNewResouce = false;

    public TemplateCategory() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (string, byte, int); changing
     * one method without the other would misalign every later read.
     */
    protected TemplateCategory(Parcel in) {
        this.pkgName = in.readString();
        this.isDownloading = in.readByte() != 0;
        this.downloadProgress = in.readInt();
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public CharSequence getName() {
        return name;
    }

    @Override
    public long getPackID() {
        // Throws NullPointerException when no plugin handle has been set, which includes every
        // instance rebuilt from a parcel.
        return getRefPlugin().getPackId();
    }

    public TemplatePackType getPackType() {
        return packType;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public String getPkgName() {
        return pkgName;
    }

    public PackDataSource.FeaturePluginHandle getRefPlugin() {
        return refPlugin;
    }

    public List<TemplateInfo2> getTemplateInfos() {
        return templateInfos;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }


    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }


    public void setPackType(TemplatePackType packType) {
        this.packType = packType;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRefPlugin(PackDataSource.FeaturePluginHandle refPlugin) {
        this.refPlugin = refPlugin;
    }

    public void setTemplateInfos(List<TemplateInfo2> templateInfos) {
        this.templateInfos = templateInfos;
    }

    public boolean isHasNewResouce() {
        return hasNewResouce;
    }

    public void setHasNewResouce(boolean hasNewResouce) {
        this.hasNewResouce = hasNewResouce;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgName);
        // The flag is written as one byte, 1 for true and 0 for false, and the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.isDownloading ? (byte)1 : (byte)0);
        dest.writeInt(this.downloadProgress);
    }
}
