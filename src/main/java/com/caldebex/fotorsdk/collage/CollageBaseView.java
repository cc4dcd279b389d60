/*
 * Builds a tool's view lazily: subclasses assign mView inside createView(), and getView() calls it
 * only on the first request, adds a touch listener, then returns the same View on every later
 * call. The lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public abstract class CollageBaseView {
    protected CollageEnvironment host;
    protected Context mContext;
    protected View mView;

    public CollageBaseView(CollageEnvironment collageEnvironment) {
        this.host = collageEnvironment;
        this.mContext = collageEnvironment.getContext2();
    }

    public View getView() {
        if (this.mView == null) {
            // createView() must set mView, or the next line throws a NullPointerException.
            createView();
            // Consume all touches so they do not reach views underneath
            this.mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        return this.mView;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    protected abstract void createView();

    public abstract boolean isReady();

    public abstract void setActive(boolean p1);
}
