/*
 * Wraps a DashboardView in a horizontal scroller so that dragging the tick ruler selects an angle.
 * When the ruler reports its center, baseScrollX is set so the zero tick lies under the middle of
 * the viewport. From then on, the scroll distance from baseScrollX divided by the tick spacing is
 * the angle passed to DashboardChangeListener. A fixed cursor line is drawn over the middle,
 * scrolling is limited to maxDegree ticks either way, fling is turned off, and
 * TouchDisableCallback decides whether touches scroll.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;

/**
 * 画布水平滚动实现, 画布内容是一个表盘
 */
public class DashboardScrollView extends HorizontalScrollView {
    private DashboardView dashboardView;
    private int baseScrollX = 0;
    private DashboardChangeListener dashboardListener;
    private Paint cursorPaint;
    private float cursorTop;
    private float cursorBottom;
    /**
     * Limit in ticks, one tick per degree, on each side of zero. With the default 25 and 24 px
     * spacing, the range is 600 px each way.
     */
    private float maxDegree = 25;
    private int cursorColor = Color.RED;
    private TouchDisableCallback touchDisableCallback;

    int[] markerDegrees = {-15, 0, 15};
    int touchMode = 1;
    // 按下手指时的角度
    float lastDegree = 0;
    boolean touchLocked = false;
    long lastTouchTime = 0;

    public DashboardScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        cursorColor = getResources().getColor(R.color.fotor_controlNormal_light);
        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(cursorColor);
        float lineWidth = getResources().getDimension(R.dimen.fotor_dashboard_cursor_line_width);
        cursorPaint.setStrokeWidth(lineWidth);
        removeAllViews();
        dashboardView = new DashboardView(getContext());
        addView(dashboardView);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The tick spacing is a fixed fraction of the screen width, about 24 px on a 1080 px wide
        // screen. This runs before layout, and the ruler rebuilds its lines once its center is
        // known.
        dashboardView.setLineDistance(width * 0.022222222222f);
        dashboardView.setListener(new DashboardView.CenterChangeListener() {
            @Override
            public void onCenterChanged(PointF center, float lineHeight) {
                float heightPx = getResources().getDimension(R.dimen.fotor_dashboard_cursor_line_height);
                // The cursor spans the configured line height around the ruler's vertical center,
                // shifted by this view's top padding because the ruler sits inside it.
                cursorTop = center.y - (heightPx / 2.0f) + getPaddingTop();
                cursorBottom = center.y + (heightPx / 2.0f) + getPaddingTop();
                // Scrolling to center.x minus half this view's width puts the zero tick in the
                // middle. For example, center 3000 and width 1000 give a baseScrollX of 2000.
                int initialScroll = (int) center.x - (getWidth() / 2);
                baseScrollX = initialScroll;
                scrollTo(initialScroll, 0);
            }
        });
    }

    // 画布从默认位置开始滚动过的距离
    private int getOffset() {
        // Pixels scrolled away from the zero position; the value is positive when scrolled right.
        return getScrollX() - baseScrollX;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children in content coordinates, so adding getScrollX keeps the cursor
        // fixed at the viewport's middle while the ruler moves under it.
        canvas.drawLine(getWidth() / 2 + getScrollX() + getPaddingLeft(), cursorTop, getWidth() / 2 + getScrollX() + getPaddingLeft(), cursorBottom, cursorPaint);
    }

    @Override
    public void fling(int velocityX) {
        // 禁用惯性滑动
        super.fling(0);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Clamps the requested scroll before the base class applies it. With baseScrollX 2000,
        // spacing 24 and maxDegree 25, anything past 2600 becomes 2600 and anything below 1400
        // becomes 1400.
        if (scrollX > baseScrollX + (maxDegree * dashboardView.getLineDistance())) {
            scrollX = (int) (baseScrollX + (maxDegree * dashboardView.getLineDistance()));
        }

        if (scrollX < baseScrollX - (maxDegree * dashboardView.getLineDistance())) {
            scrollX = (int) (baseScrollX - (maxDegree * dashboardView.getLineDistance()));
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (dashboardListener != null) {
            // The angle is the pixel offset divided by the tick spacing and may be fractional; 120
            // px at 24 px spacing gives 5.0.
            float degree = getOffset() / dashboardView.getLineDistance();
            dashboardListener.onDegreeChanged(degree);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While touchLocked is set, every event except a new down is refused, and that down clears
        // the lock.
        if (touchLocked) {
            if (ev.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchLocked = false;
                lastTouchTime = System.currentTimeMillis();

                if (dashboardListener != null) {
                    dashboardListener.onTouchPressed();
                    // The angle at press time is recorded only when a listener is set.
                    lastDegree = getOffset() / dashboardView.getLineDistance();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dashboardListener != null) {
                    dashboardListener.onTouchReleased();
                }
                break;
            default:
                break;
        }

        // The base scroll view handles the event only when a callback exists and returns true.
        // Otherwise the event is consumed without scrolling.
        return this.touchDisableCallback != null && this.touchDisableCallback.isTouchDisabled() ? super.onTouchEvent(ev) : true;
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        cursorPaint.setColor(cursorColor);
        invalidate();
    }

    public void setDegree(float degree) {
        float scrollDegree = degree;
        if (scrollDegree > maxDegree) {
            scrollDegree = maxDegree;
        } else if (scrollDegree < -maxDegree) {
            scrollDegree = -maxDegree;
        }
        // The angle is clamped to plus or minus maxDegree first, so a request of 40 with maxDegree
        // 25 targets baseScrollX plus 25 ticks. smoothScrollTo animates there, and onScrollChanged
        // reports the angle along the way.
        int finalScrollX = (int) (baseScrollX + (scrollDegree * dashboardView.getLineDistance()));
        smoothScrollTo(finalScrollX, 0);
    }

    /**
     * 设置触摸事件委托
     */
    public void setDisableTouchDelegate(@Nullable TouchDisableCallback touchDisableCallback) {
        this.touchDisableCallback = touchDisableCallback;
    }

    /**
     * 设置最大可扭动范围
     *
     * @param maxDegree 最大范围
     */
    public void setMaxDegree(float maxDegree) {
        // Takes effect at the next scroll or setDegree call; the current position is not
        // re-clamped.
        this.maxDegree = maxDegree;
    }

    /**
     * 触摸事件委托
     */
    public interface TouchDisableCallback {
        /**
         * 决定触摸事件是否交给滚动处理
         *
         * @return 返回True时由HorizontalScrollView处理触摸事件, 否则直接消费掉事件
         */
        boolean isTouchDisabled();
    }

    /**
     * 设置表盘角度变化监听
     *
     * @param dashboardListener 监听器
     */
    public void setOnDashboardChangeListener(DashboardChangeListener dashboardListener) {
        this.dashboardListener = dashboardListener;
    }

    /**
     * 表盘变化监听
     */
    public interface DashboardChangeListener {
        /**
         * 表盘角度变化监听回调
         *
         * @param degree 表盘角度
         */
        void onDegreeChanged(float degree);

        void onTouchReleased();

        void onTouchPressed();
    }
}
