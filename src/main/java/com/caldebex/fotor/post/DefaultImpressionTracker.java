/*
 * Implements ImageLoader by delegating to a UilAutoFitHelper that is built once per instance from
 * the default display options, with an ImageChangeBitmapDisplayer swapped in.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;

public class DefaultImpressionTracker implements ImageLoader {

    private final UilAutoFitHelper imageHelper;

    public DefaultImpressionTracker(Context context) {
        DisplayImageOptions.Builder optionsBuilder = UilConfig.getDefaultDisplayOptionsBuilder();
        // The displayer must be set before build(), because the built options stay fixed for the
        // helper's lifetime.
        optionsBuilder.displayer(new ImageChangeBitmapDisplayer(context));
        final DisplayImageOptions options = optionsBuilder.build();
        this.imageHelper = new UilAutoFitHelper(options);
    }

    @Override
    public void cancelImage(ImageView imageView) {
        imageHelper.cancelExistingRequest(imageView);
    }

    @Override
    public final void displayImage(String url, ImageView imageView) {
        imageHelper.displayImage(url, imageView);
    }
}
