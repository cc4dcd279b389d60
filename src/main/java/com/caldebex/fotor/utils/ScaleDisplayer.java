package com.caldebex.fotor.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.caldebex.fotorsdk.uil.core.assist.LoadedFrom;
import com.caldebex.fotorsdk.uil.core.display.BitmapDisplayer;
import com.caldebex.fotorsdk.uil.core.imageaware.ImageAware;

/**
 * Sets the bitmap, then scales the view from the given factor up to 1 for network loads. For
 * example, 0.8 grows to full size.
 */
public class ScaleDisplayer implements BitmapDisplayer {

    private float scale;

    public ScaleDisplayer(float scale) {
        this.scale = scale;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        View target = imageAware.getWrappedView();
        // Without a wrapped view the bitmap is still set, but no animation or reset happens.
        if (target == null) {
            return;
        }
        if (loadedFrom == LoadedFrom.NETWORK) {
            d.c.a.c_2 animatorSet = new d.c.a.c_2();
            animatorSet.a(d.c.a.j.a(target, "scaleX", new float[]{scale, 1.f}),
                    d.c.a.j.a(target, "scaleY", new float[]{scale, 1.f}));
            animatorSet.d();
        } else {
            // Loads that are not from the network skip the animation.
            d.c.c.a.e(imageAware.getWrappedView(), 1.f);
            d.c.c.a.f(imageAware.getWrappedView(), 1.f);
        }

    }
}
