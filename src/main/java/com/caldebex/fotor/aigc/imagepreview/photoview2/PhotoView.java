package com.caldebex.fotor.aigc.imagepreview.photoview2;

import android.content.Context;
import android.util.AttributeSet;

// The zoomable image of the image-to-image preview (layout activity_image_to_image_prev); it can keep its zoom when the picture is swapped.
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    private boolean needResetScaleWhenResetBitmap = true;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** False: a new bitmap keeps the current zoom (the before/after compare swaps bitmaps of one size). */
    public void setNeedResetScaleWhenResetBitmap(boolean need) {
        needResetScaleWhenResetBitmap = need;
    }

    @Override
    protected boolean keepsZoomOnNewImage() {
        return !needResetScaleWhenResetBitmap;
    }
}
