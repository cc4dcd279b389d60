/*
 * SeekBar whose drag moves the thumb more slowly the farther the finger strays vertically from
 * where it went down, allowing fine adjustment. onTouchEvent keeps its own adjusted X and shifts
 * each event to it before SeekBar handles it. onSizeChanged records the padded content size, which
 * onDraw applies to the progress layers.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.DeviceUtils;

/**
 * 支持手指移动到屏幕X轴的调节子
 */
public class FotorCustomSlider extends SeekBar {

    /**
     * Virtual finger X in raw screen pixels, built up from the scaled deltas.
     */
    private float adjustedX;
    private float lastRawX;
    private float startRawY;

    /**
     * Vertical distance at which the speed reaches its 0.1 floor.
     */
    private int adjustYDistance;
    private int contentWidth;
    private int contentHeight;

    public FotorCustomSlider(Context context) {
        super(context);
        setAdjustYDistance(400);
        initSplitTrack();
    }

    public FotorCustomSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorCustomSlider, defStyleAttr, 0);
        setAdjustYDistance(a.getInt(R.styleable.FotorCustomSlider_fotorCustomSlider_adjustYDistance, 400));
        a.recycle();
        initSplitTrack();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initSplitTrack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSplitTrack(false);
        }
    }

    /**
     * Both partial invalidate overloads repaint the whole view instead.
     */
    @Override
    public void invalidate(int l, int t, int r, int b) {
        invalidate();
    }

    @Override
    public void invalidate(Rect dirty) {
        invalidate();
    }

    /**
     * Sizes the whole layer drawable and its progress layer to the content area before SeekBar
     * draws.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null && progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            Drawable d0Drawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            layerDrawable.setBounds(0, 0, contentWidth, contentHeight);
            d0Drawable.setBounds(0, 0, contentWidth, contentHeight);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                adjustedX = lastRawX = event.getRawX();
                startRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                float currentRawX = event.getRawX();
                float adjustDistance = Math.abs(event.getRawY() - startRawY);
                // Speed factor is 1 - min(dy, limit) / limit, floored at 0.1. With limit 400 and
                // dy 200 it is 0.5, so a 20 px move advances 10 px; from dy 360 up it stays 0.1.
                float scale = 1.0f - (adjustDistance > adjustYDistance ? adjustYDistance : adjustDistance) / adjustYDistance;
                if (scale < 0.1f) scale = 0.1f;
                float deltaDistance = currentRawX - lastRawX;
                deltaDistance *= scale;

                adjustedX += deltaDistance;
                lastRawX = currentRawX;

                // Shifts the event so its X equals adjustedX, and SeekBar places the thumb there.
                float actionX = adjustedX - currentRawX;
                event.offsetLocation(actionX, 0);

                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAdjustYDistance(int distance) {
        // 0 is replaced by the screen height from DeviceUtils.
        this.adjustYDistance = distance == 0 ? DeviceUtils.getScreenHeight() : distance;
    }
}
