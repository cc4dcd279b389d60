/*
 * A horizontal load bar with a maximum of 100, so a percentage such as 45 goes straight to
 * setProgress; both constructors end in the one that sets this up, and it is at least 160 dp wide.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The collage screen's load progress (0-100) while the slot pictures are read. */
public class CollageMainProgressBar extends ProgressBar {

    public CollageMainProgressBar(Context context) {
        this(context, null);
    }

    public CollageMainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setMinimumWidth((int) (160 * context.getResources().getDisplayMetrics().density));
    }
}
