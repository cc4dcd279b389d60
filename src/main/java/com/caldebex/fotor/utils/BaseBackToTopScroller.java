/*
 * Shows or hides a back-to-top view as a RecyclerView scrolls and forwards taps on it to a
 * listener. Subclasses supply the scroll offset that is compared with threshold, and
 * SimpleBackToTopScroller uses the vertical offset. The view starts hidden.
 */
package com.caldebex.fotor.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.utils.UIUtils;

public abstract class BaseBackToTopScroller extends RecyclerView.OnScrollListener implements View.OnClickListener {
    protected int threshold;
    private final View backToTopView;
    private final OnBackToTopListener listener;
    protected int scrollDeltaThreshold;

    public BaseBackToTopScroller(View backToTopView, int threshold, OnBackToTopListener listener) {
        this.backToTopView = backToTopView;
        this.threshold = threshold;
        this.listener = listener;
        this.backToTopView.setOnClickListener(this);
        this.backToTopView.setVisibility(View.GONE);
        // A scroll step must exceed about 5dp to change visibility, so small jitters keep the
        // current state.
        this.scrollDeltaThreshold = (int) UIUtils.dip2px(5.0F);
    }

    protected abstract int getScrollOffset(RecyclerView recyclerView);

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onBackToTop();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int extent = this.getScrollOffset(recyclerView);
        // Past the threshold, scrolling up shows the button and scrolling down hides it. For
        // example, with threshold 1000, an offset of 1500 and dy = -20 against a 15px delta
        // threshold, the button appears. At or below the threshold it is always hidden.
        if (extent > this.threshold) {
            if (dy < -this.scrollDeltaThreshold) {
                this.backToTopView.setVisibility(View.VISIBLE);
            } else if (dy > this.scrollDeltaThreshold) {
                this.backToTopView.setVisibility(View.GONE);
            }
        } else {
            this.backToTopView.setVisibility(View.GONE);
        }

    }

    public interface OnBackToTopListener {
        void onBackToTop();
    }

    public static class SimpleBackToTopScroller extends BaseBackToTopScroller {
        public SimpleBackToTopScroller(View backToTopView, int threshold, OnBackToTopListener listener) {
            super(backToTopView, threshold, listener);
        }

        @Override
        protected int getScrollOffset(RecyclerView recyclerView) {
            // Returns the vertical distance scrolled, in pixels, so threshold is also in pixels.
            return recyclerView.computeVerticalScrollOffset();
        }
    }
}
