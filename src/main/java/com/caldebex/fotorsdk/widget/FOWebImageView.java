/*
 * An ImageView that displays remote images through the Universal Image Loader singleton. Both
 * constructors run initAttributes, which builds the default DisplayImageOptions. loadUrl and
 * setImageUrl route through loadUrlWithOptions, which wraps the view in ImageViewAware for
 * ImageLoader.displayImage. The loader must have been initialised with a configuration before any
 * load.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class FOWebImageView extends ImageView {

    protected DisplayImageOptions displayOptions;

    public FOWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public FOWebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    protected void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        initDisplayOptions();
    }

    /**
     * Defaults: a transparent drawable while loading, for an empty URI and on failure, caching in
     * memory and on disk, EXIF orientation applied, and ARGB_8888 bitmaps.
     */
    protected void initDisplayOptions() {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.fotor_transparent)
                .showImageOnLoading(R.drawable.fotor_transparent)
                .showImageOnFail(R.drawable.fotor_transparent)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public void loadUrl(String url, boolean fitViewSize) {
        loadUrlWithOptions(url, fitViewSize, displayOptions);
    }

    /**
     * fitViewSize tells ImageViewAware whether to check the view's actual measured size when
     * sizing the image.
     */
    public void loadUrlWithOptions(String url, boolean fitViewSize, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(this, fitViewSize),
                options);
    }

    public void setImageUrl(String url) {
        loadUrl(url, false);
    }


}
