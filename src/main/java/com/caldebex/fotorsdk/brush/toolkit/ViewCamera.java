package com.caldebex.fotorsdk.brush.toolkit;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pan and zoom of an image shown in a view. The content (contentWidth x contentHeight image
 * pixels) is drawn at getScale(), centred in the view above the bottom margin and moved by the
 * pan offset getPosition(). Two fingers pinch and pan; one finger is left to the caller.
 * applyTransform/restoreTransform wrap the drawing of image-space content, mapPoint turns a touch
 * into image coordinates.
 */
public class ViewCamera {

    /** Hears of every change of the view scale. */
    public interface BrushViewportListener {
        void onViewScaleChanged(float scale);
    }

    private final View view;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /** Pan offset of the content from its centred place, in view pixels; callers may write it. */
    private final float[] position = new float[2];

    private float contentWidth;
    private float contentHeight;
    private float scale = 1f;
    private float minScale = 1f;
    private float maxScale = 1f;
    private float initialScale = 1f;
    private float bottomMargin;
    private boolean gestureEnabled = true;
    private boolean scaleEnabled = true;
    private boolean translateEnabled = true;
    private boolean boundaryEnabled;
    private boolean fitToView;
    private boolean inGesture;
    private float lastFocusX;
    private float lastFocusY;
    private ValueAnimator animator;
    private BrushViewportListener listener;

    public ViewCamera(View view) {
        this.view = view;
        this.scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (scaleEnabled) {
                            zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        }
                        return true;
                    }
                });
    }

    public void setViewportListener(BrushViewportListener listener) {
        this.listener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTranslateEnabled(boolean enabled) {
        this.translateEnabled = enabled;
    }

    /** Keeps the content from being panned off the view. */
    public void setBoundaryEnabled(boolean enabled) {
        this.boundaryEnabled = enabled;
    }

    /** Makes the next setContentSize start at the initial scale, centred, with no pan. */
    public void setFitToView(boolean fit) {
        this.fitToView = fit;
    }

    public void setContentSize(float width, float height) {
        contentWidth = width;
        contentHeight = height;
        if (fitToView) {
            position[0] = 0f;
            position[1] = 0f;
            setScale(initialScale);
        }
        view.invalidate();
    }

    public void setContentSize(int width, int height) {
        setContentSize((float) width, (float) height);
    }

    /** Sets the scale to initial and the range it may be zoomed in. */
    public void setScaleRange(float initial, float min, float max) {
        minScale = Math.min(min, max);
        maxScale = Math.max(min, max);
        initialScale = initial;
        setScale(initial);
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        if (newScale <= 0f) {
            return;
        }
        boolean changed = newScale != scale;
        scale = newScale;
        clampPosition();
        if (changed && listener != null) {
            listener.onViewScaleChanged(scale);
        }
        view.invalidate();
    }

    /** Back to the minimum scale, centred, with no pan. */
    public void reset() {
        cancelAnimation();
        position[0] = 0f;
        position[1] = 0f;
        setScale(minScale);
    }

    /** The live pan offset {x, y}; writing into it moves the content. */
    public float[] getPosition() {
        return position;
    }

    public float getOffsetX() {
        return position[0];
    }

    public float getOffsetY() {
        return position[1];
    }

    /** Centre of the area the content is shown in (the view less the bottom margin). */
    public float getCenterX() {
        return view.getWidth() / 2f;
    }

    public float getCenterY() {
        return (view.getHeight() - bottomMargin) / 2f;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /** Animates the scale to target, keeping the view point (px, py) over the same content. */
    public void zoomTo(float target, final float px, final float py) {
        cancelAnimation();
        final float clamped = Math.max(minScale, Math.min(target, maxScale));
        animator = ValueAnimator.ofFloat(scale, clamped);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                zoomBy(value / scale, px, py);
            }
        });
        animator.start();
    }

    /** Saves the canvas and sets it to draw content pixels; bottomMargin is kept free below. */
    public void applyTransform(Canvas canvas, float bottomMargin) {
        this.bottomMargin = bottomMargin;
        canvas.save();
        canvas.concat(updateMatrix());
    }

    public void restoreTransform(Canvas canvas) {
        canvas.restore();
    }

    /** A view point in content coordinates {x, y}. */
    public float[] mapPoint(float x, float y) {
        updateMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /** A content rect in view coordinates. */
    public void mapRect(RectF src, RectF dst) {
        updateMatrix().mapRect(dst, src);
    }

    /** As mapRect, with the scale multiplied by factor about the centre of the shown area. */
    public void mapRect(RectF src, RectF dst, float factor) {
        Matrix m = new Matrix(updateMatrix());
        m.postScale(factor, factor, getCenterX(), getCenterY());
        m.mapRect(dst, src);
    }

    /**
     * Pinch zoom and two-finger pan. True while a two-finger gesture runs (the caller then leaves
     * the event alone), false for one finger.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2) {
            boolean wasInGesture = inGesture;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                inGesture = false;
            }
            return wasInGesture;
        }
        scaleDetector.onTouchEvent(event);
        float fx = (event.getX(0) + event.getX(1)) / 2f;
        float fy = (event.getY(0) + event.getY(1)) / 2f;
        if (action == MotionEvent.ACTION_POINTER_DOWN || !inGesture) {
            inGesture = true;
            cancelAnimation();
        } else if (action == MotionEvent.ACTION_MOVE && translateEnabled) {
            position[0] += fx - lastFocusX;
            position[1] += fy - lastFocusY;
            clampPosition();
            view.invalidate();
        }
        lastFocusX = fx;
        lastFocusY = fy;
        return true;
    }

    public String describe() {
        return "ViewCamera{content=" + contentWidth + "x" + contentHeight + ", scale=" + scale
                + " [" + minScale + ", " + maxScale + "], position=" + position[0] + "," + position[1] + "}";
    }

    private void zoomBy(float factor, float px, float py) {
        float target = Math.max(minScale, Math.min(scale * factor, maxScale));
        float applied = target / scale;
        // The content point under (px, py) stays there: the offset from the centre scales too.
        float cx = getCenterX() + position[0];
        float cy = getCenterY() + position[1];
        position[0] += (px - cx) * (1f - applied);
        position[1] += (py - cy) * (1f - applied);
        setScale(target);
    }

    private Matrix updateMatrix() {
        float left = (view.getWidth() - contentWidth * scale) / 2f + position[0];
        float top = (view.getHeight() - bottomMargin - contentHeight * scale) / 2f + position[1];
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        return matrix;
    }

    private void clampPosition() {
        if (!boundaryEnabled) {
            return;
        }
        float maxX = Math.max(0f, (contentWidth * scale - view.getWidth()) / 2f);
        float maxY = Math.max(0f, (contentHeight * scale - (view.getHeight() - bottomMargin)) / 2f);
        position[0] = Math.max(-maxX, Math.min(position[0], maxX));
        position[1] = Math.max(-maxY, Math.min(position[1], maxY));
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
