package com.caldebex.fotor.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The composition grid drawn over the preview. The camera device is a service this build does not drive, so it stays empty.
 */
public class GridView extends View {

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
