/*
 * FrameLayout whose only content is a layout inflated from a resource and stretched to fill it.
 * Both constructors run the same inflation.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.R;

public class NewValueDisplayerVerticalSeekBar extends FrameLayout {
    public NewValueDisplayerVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public NewValueDisplayerVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent drops the root's XML layout params, so the MATCH_PARENT params
        // added below are the ones that apply.
        View contentView = inflater.inflate(R.layout.fotor_value_display_vetical_seek_bar_layout_v2, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }
}
