/*
 * Glide listener for PictureDrawable loads that switches the target ImageView to software layer
 * rendering once a picture arrives, and back to no layer when a load fails.
 */
package com.caldebex.fotorsdk.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

public class SvgRequestListener implements RequestListener<PictureDrawable> {
    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // The target must be an ImageViewTarget over an ImageView, or these casts throw.
        ImageView theTarget = (ImageView) ((ImageViewTarget) target).getView();
        theTarget.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false leaves Glide to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView theTarget = (ImageView) ((ImageViewTarget) target).getView();
        theTarget.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
