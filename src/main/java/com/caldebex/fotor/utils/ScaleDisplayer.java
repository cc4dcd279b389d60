/*
 * A Universal Image Loader displayer that always sets the bitmap first. For network loads it then
 * animates the view's scale; for other sources it resets the view to full size.
 */
package com.caldebex.fotor.utils;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ScaleDisplayer implements BitmapDisplayer {

    private float scale;

    public ScaleDisplayer(float scale) {
        this.scale = scale;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        View target = imageAware.getWrappedView();
        if (target == null) {
            return;
        }
        // Network loads animate scaleX and scaleY together from the given scale to 1; with 0.8,
        // the image grows from 80% to full size.
        if (loadedFrom == LoadedFrom.NETWORK) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(target, "scaleX", new float[]{scale, 1.f}),
                    ObjectAnimator.ofFloat(target, "scaleY", new float[]{scale, 1.f}));
            animatorSet.start();
        } else {
            // Resets the scale to 1, so a reused view left scaled by an earlier network animation
            // shows at full size.
            ViewHelper.setScaleX(imageAware.getWrappedView(), 1.f);
            ViewHelper.setScaleY(imageAware.getWrappedView(), 1.f);
        }

    }
}
