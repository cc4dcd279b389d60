package com.caldebex.fotorsdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

/**
 * Draws a touch ripple kept inside a mask path: a translucent circle grows from the touch point
 * until it covers the mask's bounds while it fades out. The owning view draws it from onDraw and
 * redraws on notifyInvalidate.
 */
public class RippleMaskDrawer {

    public interface OnRippleDrawListener {
        void onRippleDrawStart();

        /** Asks the owner to redraw: one call per animation frame. */
        void notifyInvalidate();

        void onRippleDrawEnd();
    }

    private static final long DURATION_MS = 400;
    private static final int MAX_ALPHA = 0x66;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleDrawListener listener;
    private ValueAnimator animator;
    private Path mask;
    private float centerX;
    private float centerY;
    private float maxRadius;
    private float progress;

    public RippleMaskDrawer() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setListener(OnRippleDrawListener listener) {
        this.listener = listener;
    }

    /** Starts a ripple at (x, y) inside the mask; a running one is stopped first. */
    public void startAnimal(float x, float y, Path maskPath) {
        if (animator != null) {
            animator.cancel();
        }
        mask = maskPath;
        centerX = x;
        centerY = y;
        RectF bounds = new RectF();
        maskPath.computeBounds(bounds, true);
        // The farthest corner of the mask from the touch point.
        float dx = Math.max(Math.abs(x - bounds.left), Math.abs(bounds.right - x));
        float dy = Math.max(Math.abs(y - bounds.top), Math.abs(bounds.bottom - y));
        maxRadius = (float) Math.hypot(dx, dy);
        progress = 0f;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            if (listener != null) {
                listener.notifyInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mask = null;
                if (listener != null) {
                    listener.notifyInvalidate();
                    listener.onRippleDrawEnd();
                }
            }
        });
        if (listener != null) {
            listener.onRippleDrawStart();
        }
        animator.start();
    }

    /** Draws the current ripple, if one is running. */
    public void draw(Canvas canvas) {
        if (mask == null) {
            return;
        }
        paint.setAlpha((int) (MAX_ALPHA * (1f - progress)));
        int save = canvas.save();
        canvas.clipPath(mask);
        canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        canvas.restoreToCount(save);
    }
}
