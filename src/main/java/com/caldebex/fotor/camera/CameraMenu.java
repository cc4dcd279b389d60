package com.caldebex.fotor.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The camera's row of menu controls. The camera device is a service this build does not drive, so it stays empty.
 */
public class CameraMenu extends LinearLayout {

    public CameraMenu(Context context) {
        super(context);
    }

    public CameraMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
