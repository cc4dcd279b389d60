package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view for fixed labels, as the network account row's button uses it; styled as
 * FotorTextView.
 */
public class FotorStaticTextView extends FotorTextView {

    public FotorStaticTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
