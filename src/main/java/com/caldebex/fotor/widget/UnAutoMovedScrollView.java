/*
 * ScrollView that forwards each scroll position change to one optional listener. Its automatic
 * scroll toward a child rectangle, such as when a child takes focus, can be switched off.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.ScrollView;

/**
 * 一个不会自动跳转的 ScrollView
 */
public class UnAutoMovedScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener;
    private boolean scrollEnabled = true;

    public UnAutoMovedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnAutoMovedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 leaves the scroll position unchanged when a child asks to be brought on
        // screen. The flag is enabled by default, so stock behaviour holds until
        // setScrollEnable(false) is called.
        return scrollEnabled? super.computeScrollDeltaToGetChildRectOnScreen(rect): 0;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass updates first, so the listener sees a scroll state that already matches
        // the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener!=null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops forwarding.
     */
    public void setOnScrollListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public void setScrollEnable(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
