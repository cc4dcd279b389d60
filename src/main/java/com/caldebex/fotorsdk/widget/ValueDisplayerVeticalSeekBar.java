/*
 * Inflates a fixed seek-bar layout into this FrameLayout as a child that fills it.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.R;

public class ValueDisplayerVeticalSeekBar extends FrameLayout {

    public ValueDisplayerVeticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ValueDisplayerVeticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // With a null root, the inflated view gets no layout params from its XML, so match-parent
        // params are supplied when it is added.
        View iconBarView = LayoutInflater.from(context).inflate(R.layout.fotor_value_display_vetical_seek_bar_layout, null);
        addView(iconBarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
