/*
 * AppBarLayout that reports when its offset stops changing. Each offset change reposts a 100 ms
 * check on a main-looper handler, so the check runs only after changes pause. The check calls the
 * touch listener if a touch was intercepted since the last check, then calls the general listener
 * whenever one is set. Detaching cancels any pending check and drops the touch listener.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.appbar.AppBarLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class XAppBarLayout extends AppBarLayout {
    /**
     * The main looper means stop checks and both listeners run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on every intercepted event, not just ACTION_DOWN, and cleared only when a stop check
     * runs. A touch that moves nothing therefore stays recorded until the next scroll stops.
     */
    private boolean isTouching;
    private Runnable scrollStopChecker;
    private Function0<Unit> scrollStoppedListener;
    private Function0<Unit> touchScrollStoppedListener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending check keeps listeners from firing after detach. Only the touch
        // listener is cleared; the general one remains.
        this.handler.removeCallbacks(this.scrollStopChecker);
        this.touchScrollStoppedListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.isTouching = true;
        return super.onInterceptTouchEvent(ev);
    }

    public XAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        XAppBarLayout self = this;
        this.scrollStopChecker = new Runnable() {
            @Override
            public final void run() {
                checkScrollStopped(self);
            }
        };
        this.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                scheduleScrollStopCheck(self, layout, verticalOffset);
            }
        });
    }


    // Scrolling counts as stopped once no offset change has arrived for 100 ms
    private static final void scheduleScrollStopCheck(XAppBarLayout self, AppBarLayout layout,
                                                      int verticalOffset) {
        // Debounce example: offset changes at 0, 40 and 80 ms leave a single check at 180 ms.
        self.handler.removeCallbacks(self.scrollStopChecker);
        self.handler.postDelayed(self.scrollStopChecker, 100L);
    }

    private static final void checkScrollStopped(XAppBarLayout self) {
        // The touch flag is reset before its listener runs, and the touch listener fires before
        // the general one.
        if (self.isTouching) {
            self.isTouching = false;
            Function0<Unit> touchListener = self.touchScrollStoppedListener;
            if (touchListener != null) {
                touchListener.invoke();
            }
        }

        Function0<Unit> listener = self.scrollStoppedListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Passing null stops the general stop notification.
     */
    public final void setScrollStoppedListener(Function0<Unit> listener) {
        this.scrollStoppedListener = listener;
    }

    public final void setTouchScrollStoppedListener(Function0<Unit> listener) {
        this.touchScrollStoppedListener = listener;
    }
}
