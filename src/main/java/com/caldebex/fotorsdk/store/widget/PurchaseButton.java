package com.caldebex.fotorsdk.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The get/buy button of a store list row. What it says and does is set by the row's adapter.
 */
public class PurchaseButton extends AppCompatTextView {

    public PurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
