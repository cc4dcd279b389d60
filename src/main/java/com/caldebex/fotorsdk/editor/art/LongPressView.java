/*
 * Forms a base view that detects a long press and lets subclasses paint an overlay over its
 * content. The owner must pass touch events to checkEvent2, because this class does not take them
 * in onTouchEvent. That method feeds the gesture detector, which sets showLongPress and calls
 * longPressDown on a long press. A lift or cancel clears the flag and calls longPressUp. fadeOut
 * animates the overlay paint's alpha and turns overlay drawing off when the fade stops.
 */
package com.caldebex.fotorsdk.editor.art;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LongPressView extends View implements GestureDetector.OnGestureListener {
    /**
     * Subclasses read this flag while drawing to tell whether a long press is held.
     */
    protected boolean showLongPress;
    private Paint overlayPaint;
    GestureDetector gestureDetector;
    /**
     * True from the start, so the overlay is drawn until a fade ends or is cancelled.
     */
    private boolean drawEnabled = true;

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,this);
        initPaint();
    }

    public LongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context,this);
        initPaint();
    }

    private void initPaint(){
        overlayPaint = new Paint();
        overlayPaint.setAlpha(255);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setFilterBitmap(true);
    }

    /**
     * Called on each animation frame: copies the animated value (255 down to 0) into the overlay
     * paint and redraws.
     */
    private void setOverlayAlpha(ValueAnimator valueAnimator){
        int alpha = (int) valueAnimator.getAnimatedValue();
        overlayPaint.setAlpha(alpha);
        invalidate();
    }

    public void checkEvent2(MotionEvent ev){
        // Runs before the detector sees the event and fires longPressUp on every lift or cancel,
        // even when no long press happened.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            showLongPress = false;
            Log.d("LongPressView", "checkEvent() called with: showLongPress = [" + showLongPress + "]");
            postInvalidate();
            if (callback != null){
                callback.longPressUp();
            }
        }
        gestureDetector.onTouchEvent(ev);
    }

    /**
     * Hook for subclasses; the paint passed in carries the alpha that fadeOut animates.
     */
    protected void drawOverlay(Canvas canvas,Paint paint){

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        showLongPress = true;
        Log.d("LongPressView", "onLongPress() called with: showLongPress = [" + showLongPress + "]");
        postInvalidate();
        if (callback != null){
            callback.longPressDown();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /** Ends a long press in progress: the composition shows again. */
    public void resetLongPress() {
        showLongPress = false;
        invalidate();
    }

    public void setLongPressCallback(LongPressCallback callback) {
        this.callback = callback;
    }

    private LongPressCallback callback;

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (drawEnabled) {
            drawOverlay(canvas, overlayPaint);
        }
    }

    public void fadeOut(){
        // After a 200 ms delay, the alpha falls from 255 to 0 over 1000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(255, 0);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(200);
        valueAnimator.addUpdateListener((va) -> setOverlayAlpha(va));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                drawEnabled = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Restarts drawing at full opacity, so a new fade also works after an earlier one
                // has switched the overlay off.
                super.onAnimationStart(animation);
                drawEnabled = true;
                overlayPaint.setAlpha(255);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end, or on cancel, drawing is switched off, so the overlay stays hidden
                // rather than being painted at its last alpha.
                drawEnabled = false;
            }
        });
        valueAnimator.start();
    }

    public interface LongPressCallback{

        void longPressDown();

        void longPressUp();

    }
}
