package com.caldebex.fotorsdk.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.tradplus.ads.bl4;
import com.tradplus.ads.cf5;
import com.tradplus.ads.wd2;

/**
 * The target's view must be an ImageView, or the cast in both callbacks throws.
 */
public class SvgRequestListener implements bl4<PictureDrawable> {
    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, cf5<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView theTarget = (ImageView) ((wd2) target).getView();
        // A PictureDrawable may not draw on a hardware-accelerated view, so the view switches to a
        // software layer while it shows the SVG.
        theTarget.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Returning false lets Glide still set the resource on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, cf5<PictureDrawable> target, boolean isFirstResource) {
        ImageView theTarget = (ImageView) ((wd2) target).getView();
        // A failed load puts the view back on the default layer type.
        theTarget.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
