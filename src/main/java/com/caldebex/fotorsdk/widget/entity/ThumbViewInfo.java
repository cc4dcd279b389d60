package com.caldebex.fotorsdk.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;

/**
 * What the long-press preview (PreviewLayout) enlarges: the tapped thumbnail's on-screen bounds,
 * the thumbnail bitmap already shown, and the effect with the loader that renders its bigger
 * preview.
 */
public class ThumbViewInfo {
    public Bitmap mBitmap;
    public EffectThumbLoader mLoader;
    public EffectInfo mEffectInfo;
    private Rect bounds;

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
