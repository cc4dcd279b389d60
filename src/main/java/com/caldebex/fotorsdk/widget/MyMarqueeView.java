/*
 * Marquee view that tells an optional listener whether it is looping: true after each call to the
 * base run and false once scrolling is stopped.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.MarqueeView;

public final class MyMarqueeView extends MarqueeView {

    public interface OnMarqueeLoopListener {
        void onMarqueeLoopChanged(boolean loop);
    }

    private MyMarqueeView.OnMarqueeLoopListener onMarqueeLoopListener;

    public MyMarqueeView(Context context, AttributeSet set) {
        super(context, set);
    }

    public final MyMarqueeView.OnMarqueeLoopListener getOnMarqueeLoopListener() {
        return onMarqueeLoopListener;
    }

    public final OnScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public void startScroll() {
        super.startScroll();
    }

    /**
     * Reports false only after the base class has stopped scrolling.
     */
    @Override
    public void stopScroll() {
        super.stopScroll();
        OnMarqueeLoopListener listener = onMarqueeLoopListener;
        if (listener != null) {
            listener.onMarqueeLoopChanged(false);
        }
    }

    /**
     * Reports true on every call, so the listener may receive true repeatedly.
     */
    @Override
    public void run() {
        super.run();
        OnMarqueeLoopListener listener = onMarqueeLoopListener;
        if (listener != null) {
            listener.onMarqueeLoopChanged(true);
        }
    }

    public final void setOnMarqueeLoopListener(MyMarqueeView.OnMarqueeLoopListener listener) {
        onMarqueeLoopListener = listener;
    }

    public final void setOnScrollListener(OnScrollListener value) {
    }

    public interface OnScrollListener {
    }
}
