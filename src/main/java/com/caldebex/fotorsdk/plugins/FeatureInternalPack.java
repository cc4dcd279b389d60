package com.caldebex.fotorsdk.plugins;

import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.Store2InitResource;

/**
 * One material pack the app holds (built in and bound, or downloaded): its id (tid), name,
 * version and plugin type. Subclasses say where its files are and how to copy it.
 */
public abstract class FeatureInternalPack {

    protected long tid;
    protected String packName;
    protected int version;
    protected PluginType pluginType;
    protected boolean checked;
    protected boolean recommendEnable;
    protected int recommendOrder;

    public FeatureInternalPack(long tid, String packName, int version, PluginType pluginType) {
        this.tid = tid;
        this.packName = packName;
        this.version = version;
        this.pluginType = pluginType;
    }

    public long getPackID() {
        return tid;
    }

    public String getPackName() {
        return packName;
    }

    public int getVersion() {
        return version;
    }

    public PluginType getPluginType() {
        return pluginType;
    }

    /**
     * 1 for a pack bound into the app; FeatureDownloadedPack answers 3.
     */
    public int getLocalType() {
        return 1;
    }

    /**
     * Free unless the store lists a product id for this pack.
     */
    public boolean isFree() {
        return !PaidResourcesList.getInstance().isPaidPack(tid);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRecommendEnable() {
        return recommendEnable;
    }

    public void setRecommendEnable(boolean recommendEnable) {
        this.recommendEnable = recommendEnable;
    }

    public int getRecommendOrder() {
        return recommendOrder;
    }

    public void setRecommendOrder(int recommendOrder) {
        this.recommendOrder = recommendOrder;
    }

    /** Cover picture url of the pack as the store lists it; null for a pack the store does not know. */
    public String getPackCover() {
        Store2InitResource resource = PaidResourceManager.getInstance().getResource(getPackID());
        return resource != null ? resource.pkgCover : null;
    }

    /** The pack's scene colour as the store gives it (one colour, or "#a,#b" for a gradient); null when unknown. */
    public String getSceneColor() {
        Store2InitResource resource = PaidResourceManager.getInstance().getResource(getPackID());
        return resource != null ? resource.sceneColor : null;
    }

    public abstract FeatureInternalPack copy();
}
