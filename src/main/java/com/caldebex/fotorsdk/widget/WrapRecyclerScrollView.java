/*
 * A NestedScrollView that decides interception from raw finger travel and tracks a scroll state
 * using RecyclerView's idle, dragging and settling constants. The touch-down position recorded in
 * dispatchTouchEvent feeds the move test in onInterceptTouchEvent. A touched flag, set on down and
 * cleared on up or cancel, decides whether a scroll change counts as dragging or settling. After
 * release and after each untouched scroll change, a delayed message on the main looper polls the
 * scroll position until two polls match, then sets the state to idle.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class WrapRecyclerScrollView extends NestedScrollView {

    public interface OnScrollListener {

    }

    private static final int WHAT_IDLE_CHECK_MESSAGE = 1;
    /**
     * Poll interval; continuous scrolling keeps pushing the check 80 ms further out.
     */
    private static final long IDLE_CHECK_DELAY_MILLIS = 80;

    private int scrollState = 0;
    private boolean isTouched = false;

    /**
     * Reset after each idle report, so the first poll of a new round only records the position
     * rather than matching a stale one.
     */
    private int lastScrollY = Integer.MIN_VALUE;

    // Polls the scroll position until it stops changing, then reports the idle state
    private final Handler scrollHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == WHAT_IDLE_CHECK_MESSAGE) {
            int y = getScrollY();
            log("handleMessage, lastY = " + lastScrollY + ", y = " + y);
            // Example: after release at y 400, the poll at 80 ms sees 450 and reschedules, and the
            // poll at 160 ms sees 450 again and reports idle. While a finger is down, polling
            // simply continues.
            if (!isTouched && lastScrollY == y) {
                lastScrollY = Integer.MIN_VALUE;
                setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            } else {
                lastScrollY = y;
                scheduleIdleCheckMessage();
            }
            return true;
        }
        return false;
    });

    public WrapRecyclerScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Raw screen coordinates of the last down event; raw values do not shift with this view's own
     * scrolling, so the move deltas stay comparable.
     */
    float downRawX, downRawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because dispatchTouchEvent sees every event, even when a child has
        // disallowed interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            LogUtils.d("dispatchTouchEvent() called with: downX = [" + downRawX + "] downY=" + downRawY);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getRawX();
            float moveY = ev.getRawY();
            float disX = moveX - downRawX;
            float disY = moveY - downRawY;

            LogUtils.d("onTouchEvent() called with: disX = [" + disX + "] disY" + disY);

            LogUtils.d("onInterceptTouchEvent() canScrollVertically with: ev = [" + canScrollVertically(-1) + "]" + canScrollVertically(1));

            // Horizontal travel beyond 10% of the screen width (108 px on a 1080 px screen), or a
            // move more horizontal than vertical, leaves the gesture to the children.
            if (Math.abs(disX) > ScreenUtils.getScreenWidth() * 0.1f) {
                return false;
            }

            if (Math.abs(disX) > Math.abs(disY)) {
                return false;
            }

            // Takes over once vertical travel in either direction exceeds 10 dp while the content
            // can still scroll down; for example, disX 30 and disY 50 at density 3 pass, since 50
            // > 30.
            if (Math.abs(disY) > SizeUtils.dp2px(10) && canScrollVertically(1)) {

                return true;
            }
        }
        // Down events reach this point and mark the view as touched; move events that returned
        // early above skip the superclass check.
        handleDownEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Up and cancel events seen here end the touch and start polling for idle.
        handleUpEvent(ev);
        return super.onTouchEvent(ev);
    }

    private void handleDownEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            log("handleEvent, action = " + event.getAction());
            isTouched = true;
        }
    }

    private void handleUpEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            log("handleEvent, action = " + event.getAction());
            isTouched = false;
            scheduleIdleCheckMessage();
        }
    }



    private void scheduleIdleCheckMessage() {
        // Removing pending checks first keeps at most one idle check queued.
        scrollHandler.removeMessages(WHAT_IDLE_CHECK_MESSAGE);
        scrollHandler.sendEmptyMessageDelayed(WHAT_IDLE_CHECK_MESSAGE, IDLE_CHECK_DELAY_MILLIS);
    }

    private void log(String message) {
    }

    private void setScrollState(int state) {
        // Only actual changes are recorded, so repeated calls with the same state do nothing.
        if (scrollState != state) {
            log(String.format("---- onScrollStateChanged, state: %d --> %d", scrollState, state));
            scrollState = state;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        log(String.format("onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d",
                isTouched, oldl, l, oldt, t));
        // Scroll changes under a finger count as dragging; changes after release count as settling
        // and restart the idle poll.
        if (isTouched) {
            setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        } else {
            setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            scheduleIdleCheckMessage();
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
    }


}
