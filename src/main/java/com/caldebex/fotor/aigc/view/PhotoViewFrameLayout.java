package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a gallery preview's photo in the preview pager item (item_gallery_preview).
 */
public class PhotoViewFrameLayout extends FrameLayout {

    public PhotoViewFrameLayout(Context context) {
        super(context);
    }

    public PhotoViewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
