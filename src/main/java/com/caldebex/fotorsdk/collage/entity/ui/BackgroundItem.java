/*
 * Pairs a background's info and source plugin handle with a drawable that is held only weakly, so
 * the item does not keep the drawable alive and callers must be ready to supply it again.
 */
package com.caldebex.fotorsdk.collage.entity.ui;

import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.lang.ref.WeakReference;

public class BackgroundItem {

    private WeakReference<Drawable> drawableRef;

    private BackgroundInfo backgroundInfo;
    private PackDataSource.FeaturePluginHandle refPlugin;

    public Drawable getDrawable() {
        // Returns null when no drawable was ever set and when the referenced one has been
        // garbage-collected; if a collection happens between the two reads, the second read also
        // yields null.
        return (drawableRef != null && drawableRef.get() != null) ? drawableRef.get() : null;
    }

    public BackgroundInfo getBackgroundInfo() {
        return backgroundInfo;
    }



    public PackDataSource.FeaturePluginHandle getRefPlugin() {
        return refPlugin;
    }

    public void setDrawable(Drawable backgroundDrawable) {
        this.drawableRef = new WeakReference<Drawable>(backgroundDrawable);
    }

    public void setBackgroundInfo(BackgroundInfo backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    public void setRefPlugin(PackDataSource.FeaturePluginHandle refPlugin) {
        this.refPlugin = refPlugin;
    }
}
