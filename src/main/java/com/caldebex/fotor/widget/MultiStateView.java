package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's layouts name this frame for their content, error, empty and loading states; it is the
 * same view as com.kennyc.view.MultiStateView (states 0 content, 1 error, 2 empty, 3 loading).
 */
public class MultiStateView extends com.kennyc.view.MultiStateView {

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
