// Stand-in for PhotoView by Chris Banes (com.github.chrisbanes.photoview, not served on Maven Central): only what this app uses.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture in the view and lets the user zoom it with two fingers
 * (1x to 3x), move it with one, and double-tap to zoom in or back out.
 */
public class PhotoView extends AppCompatImageView {
    private float minScale = 1f;
    /**
     * In this stub a double tap zooms to 2x, whereas PhotoView's default medium scale is 1.75x.
     */
    private float midScale = 2f;
    private float maxScale = 3f;
    private OnViewTapListener viewTapListener;
    private OnScaleChangedListener scaleChangedListener;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                if (scaleChangedListener != null) {
                    scaleChangedListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This stub toggles between the fitted zoom and the medium scale and jumps
                // straight there. PhotoView steps from minimum to medium to maximum and back to
                // minimum, animating each step.
                if (getScale() > minScale) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(midScale, midScale, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix(keepsZoomOnNewImage());
    }

    /** Whether a new picture keeps the current zoom and offset (false: it is fitted anew). */
    protected boolean keepsZoomOnNewImage() {
        return false;
    }

    /** The zoom of a fitted picture, a double tap's zoom, and the largest zoom. */
    public void setScaleLevels(float minimum, float medium, float maximum) {
        // This stub takes the levels unchecked, whereas PhotoView throws IllegalArgumentException
        // unless minimum < medium < maximum.
        minScale = minimum;
        midScale = medium;
        maxScale = maximum;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        }
        return true;
    }

    /** The zoom of the picture, 1 when it fits the view. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms the picture about the view's centre, within the scale levels (1x to 3x unless set). */
    public void setScale(float scale) {
        // This stub clamps an out-of-range scale to the levels, whereas PhotoView throws
        // IllegalArgumentException for a scale outside them.
        float target = Math.max(minScale, Math.min(maxScale, scale));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /** Fits the picture in the view, centred, and forgets any zoom unless keepZoom. */
    private void resetMatrix(boolean keepZoom) {
        if (baseMatrix == null) {
            return;
        }
        baseMatrix.reset();
        if (!keepZoom) {
            suppMatrix.reset();
        }
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps a zoomed picture covering the view where it can, then shows it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
