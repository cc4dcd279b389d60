/*
 * Describes a pack that lives in a downloaded folder, adding a mutable folder path and a writable
 * id to the parent's fields.
 */
package com.caldebex.fotorsdk.plugins;

/**
 * Download pack info.
 */

public class FeatureDownloadedPack extends FeatureInternalPack {

    private String mPackFolderPath;

    public FeatureDownloadedPack(long packID, String packName, int packVersion, PluginType pluginType, String packFolder) {
        super(packID, packName, packVersion, pluginType);
        this.mPackFolderPath = packFolder;
    }

    @Override
    public int getLocalType() {
        // The same local type value is reported for every downloaded pack.
        return 3;
    }

    public String getPackFolderPath() {
        return mPackFolderPath;
    }

    public void setPackFolderPath(String path) {
        this.mPackFolderPath = path;
    }

    @Override
    public FeatureDownloadedPack copy() {
        // The copy gets the same id, name, version, type and folder path, and later setters on
        // either object leave the other unchanged.
        FeatureDownloadedPack pack = new FeatureDownloadedPack(tid, packName, version, pluginType, mPackFolderPath);
        return pack;
    }

    /**
     * Overwrites the inherited tid, which copy() also reads.
     */
    public void setPackID(long packID) {
        this.tid = packID;
    }
}
