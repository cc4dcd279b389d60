package com.caldebex.fotorsdk.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;

/**
 * Adds no behaviour of its own. It is a distinct type of FotorNewIndicatorBtn, and its constructors pass
 * straight through (the context-only one with no attributes).
 */
public class FotorHeaderStoreBtn extends FotorNewIndicatorBtn {
    public FotorHeaderStoreBtn(Context context) {
        super(context, null);
    }

    public FotorHeaderStoreBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FotorHeaderStoreBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
