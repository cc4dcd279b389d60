/*
 * ViewPager subclass that makes its own interception decision. It records where each gesture goes
 * down and treats the gesture as a page drag once horizontal travel beats vertical travel and a
 * 10-pixel slop. It refuses interception for any gesture whose down point lies in a registered
 * exclusion rectangle.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import skin.support.widget.SkinCompatViewPager;

/**
 * ViewPager that only intercepts clearly horizontal drags and never intercepts
 * gestures that start inside one of the excluded rectangles.
 */
public class StrongViewPager extends SkinCompatViewPager {
    private float downX;
    private float downY;
    private float touchSlop = 10;
    private boolean isDragging = false;

    /**
     * Rectangles are in this view's touch coordinates and are stored by reference, so later
     * changes to an added RectF move the excluded area.
     */
    private ArrayList<RectF> excludeRects = new ArrayList<>(2);

    public StrongViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isInExcludedRect(float x, float y) {
        for (int i = 0; i < excludeRects.size(); i++) {
            if (excludeRects.get(i).contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将指定矩形添加到禁用事件设定中
     */
    public void addExcludeRect(RectF rect) {
        excludeRects.add(rect);
    }

    public void clearExcludeRects() {
        excludeRects.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 添加落点参数
            downX = ev.getX();
            downY = ev.getY();
            isDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // The flag stays set until the next ACTION_DOWN because && binds before ||. For
            // example, dx 15 with dy 5 starts a drag, and later vertical motion never ends it.
            isDragging = isDragging || dx > dy && dx > touchSlop;
        }

        // The stored down point is tested on every event, so a gesture that starts inside an
        // excluded rectangle is never intercepted, however far it later moves sideways.
        if (isInExcludedRect(downX, downY)) {
            isDragging = false;
        }

        // The superclass still sees each event so its drag tracking stays current, but its answer
        // is discarded.
        super.onInterceptTouchEvent(ev);
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
