package com.caldebex.fotorsdk.editor.stack;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 编辑堆栈的每一项对应的数据实体
 */
public class EditStackItem {

    private FotorFeaturesFactory.FeatureType featureType;
    private String title;
    private int position;
    public String bitmapPath;
    /**
     * Held weakly so the bitmap can be reclaimed; get() may then return null, leaving bitmapPath
     * as the only record of the image.
     */
    public WeakReference<Bitmap> bitmap;
    public BaseParams[] params;

    private String subtitle;
    private String description;

    /**
     * State codes: 0 idle, 1 normal, 2 failed, 3 done. A new item starts as normal.
     */
    private int state = 1;

    private boolean dirty;

    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return featureType;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isStateNormal() {
        return state == 1;
    }

    public boolean isStateIdle() {
        return state == 0;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isStateDone() {
        return state == 3;
    }

    public boolean isStateFailed() {
        return state == 2;
    }

    public void setFeatureType(FotorFeaturesFactory.FeatureType featureType) {
        this.featureType = featureType;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Takes the raw code; any value outside 0 to 3 makes every isState check return false.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints the WeakReference object itself, not the bitmap it points to.
        return String.format(Locale.ENGLISH, "bitmapPath:%s, bitmap:" + bitmap, bitmapPath);
    }
}
