/*
 * Shows a bitmap behind a translucent mask with a circular hole and lets the user drag, pinch and
 * double-tap it so the hole frames part of the picture, then reports that part in bitmap pixels.
 * All placement lives in suppMatrix (scale plus translation), which is combined with baseMatrix
 * and pushed to the ImageView through setImageMatrix after every change. onLayout sizes the square
 * crop area and centers the drawable at a scale that covers it. onTouchEvent turns gestures into
 * translateBy and zoomBy calls and, on release, correctBounds slides the image back over the crop
 * area. Animations are Runnables reposted on one Handler until their duration in milliseconds has
 * elapsed.
 */
package com.caldebex.fotor.account.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.photoeffectstudio.R;

public class PortraitCropImageView extends ImageView {

    private static final String TAG = PortraitCropImageView.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    /* touch */
    private float downX;             // touch down x
    private float downY;             // touch down y
    private long downTime;           // touch down time
    private long upTime;             // touch up time

    private boolean isMoved;
    private boolean isMultiTouch;
    private boolean isZooming;
    private Matrix savedMatrix;

    // x/y translation for current drawable
    protected float translateX;
    protected float translateY;

    /* drawable base matrix */
    protected Matrix baseMatrix = new Matrix();
    // real scale for current drawable
    protected float baseScale;

    /* drawable user matrix */
    protected Matrix suppMatrix = new Matrix();
    /**
     * Default zoom limits; calculateScale overwrites minScale and maxScale whenever the drawable
     * is centered, and setScaleAt, zoomBy and zoomToPoint clamp against them.
     */
    protected float maxScale = 2;
    protected float minScale = 0.5f;
    /**
     * Pixels subtracted from the crop size in calculateScale; at 0 the base scale makes the image
     * just cover the crop area.
     */
    protected float extraMargin = 0;

    protected int viewWidth;        // image view width
    protected int viewHeight;       // image view height

    protected PointF center = new PointF(); // center
    /**
     * Square in view coordinates, set in onLayout; onDraw cuts its inscribed circle out of the
     * mask and getRealCropRect maps it back to bitmap pixels.
     */
    private RectF cropRect;         // clip rect

    /**
     * Finger spacing at the last applied zoom step; each zoomBy uses the ratio to it, then it is
     * reset, so scaling is applied incrementally.
     */
    private float startDistance; // for zoom measurement
    private float currentDistance;
    private float centerX;  // for zoom
    private float centerY;

    /**
     * Runs every animation frame and the delayed single tap on the thread that created the view.
     */
    protected Handler handler = new Handler();
    /**
     * True when no first tap is pending; a tap while it is false counts as the second half of a
     * double tap.
     */
    private boolean isTapReady = true;
    private Runnable singleTapRunnable;
    /**
     * Cumulative offset already applied by the running animateTransX, animateTransY or
     * animateToFit, so each frame translates only by the difference from the previous one.
     */
    float lastAnimTransY = 0, lastAnimTransX = 0;
    float lastOffsetX = 0, lastOffsetY = 0;
    /*
     * temp object
     */
    private RectF translateRect = new RectF();
    private RectF drawableRect = new RectF();
    private final Matrix tempMatrix = new Matrix();
    /**
     * Shared buffer for getMatrixValue; each call overwrites it.
     */
    private final float[] matrixValues = new float[9];

    private Paint maskPaint;
    /**
     * Horizontal gap in pixels between each view edge and the crop square.
     */
    private int cropMarginH;
    private int maskColor;

    public PortraitCropImageView(Context context) {
        this(context, null);
    }

    public PortraitCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Euclidean distance between the first two pointers; if reading the second pointer fails it
     * yields 0. Example: pointers at (100,100) and (130,140) give 50.
     */
    private float getPointerSpacing(MotionEvent event) {
        float spacing = 0;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            spacing = (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
            spacing = 0;
        }
        return spacing;
    }

    /**
     * Animates from the current scale back to baseScale while moving the image to the centered
     * position stored by centerDrawable, both linearly in elapsed milliseconds. Scaling about the
     * image's current center leaves the center in place but moves the left edge by half the width
     * change, so the needed shift is baseX minus offsetW / 2. Example: translation 0, translateX
     * 50, intrinsic width 800, scale 1.5 to 0.75: offsetW 600, shift 50 - 300 = -250, leaving the
     * left edge at 50.
     */
    private void animateToFit(final float duration) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            lastOffsetX = 0f;
            lastOffsetY = 0f;
            final float currentScale = getScale();
            // Scale change per millisecond; e.g. 1.5 to 0.75 over 250 ms gives -0.003.
            final float scaleStep = (baseScale - currentScale) / duration;
            final float baseX = translateX - getMatrixValue(suppMatrix, Matrix.MTRANS_X);
            final float baseY = translateY - getMatrixValue(suppMatrix, Matrix.MTRANS_Y);
            float tempWScale = drawable.getIntrinsicWidth() * currentScale;
            float tempHScale = drawable.getIntrinsicHeight() * currentScale;
            float tempWValue = drawable.getIntrinsicWidth() * baseScale;
            float tempHValue = drawable.getIntrinsicHeight() * baseScale;
            final float offsetW = tempWScale - tempWValue;
            final float offsetH = tempHScale - tempHValue;
            final float targetX = (baseX - offsetW / 2) / duration;
            final float targetY = (baseY - offsetH / 2) / duration;
            final long startTime = System.currentTimeMillis();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    long curTime = System.currentTimeMillis();
                    // Capping at duration makes the last frame land exactly on baseScale and the
                    // full shift, however late it runs.
                    float stepM = Math.min(duration, curTime - startTime);
                    float value = currentScale + scaleStep * stepM;
                    // The pivot is the drawable's current center in view coordinates: translation
                    // plus half the scaled size.
                    float tempWidthValue = drawable.getIntrinsicWidth() * getScale() / 2;
                    float marginXValue = getMatrixValue(suppMatrix, Matrix.MTRANS_X) + tempWidthValue;
                    float tempHeightValue = drawable.getIntrinsicHeight() * getScale() / 2;
                    float marginYValue = getMatrixValue(suppMatrix, Matrix.MTRANS_Y) + tempHeightValue;
                    setScaleAt(value, marginXValue, marginYValue);
                    translateBy(targetX * stepM - lastOffsetX, targetY * stepM - lastOffsetY);
                    lastOffsetX = targetX * stepM;
                    lastOffsetY = targetY * stepM;
                    if (stepM < duration) {
                        handler.post(this);
                    }
                }
            });
        }
    }

    /**
     * Only recenters when reset is true and a bitmap was given; otherwise the current matrix is
     * kept.
     */
    private void updateBitmap(Bitmap bitmap, boolean reset) {
        if (bitmap != null) {
            if (reset) {
                centerDrawable(getDrawable());
                setImageMatrix(getImageViewMatrix());
            }
        }
    }

    private void initView() {
        // MATRIX scale type makes the ImageView draw with the matrix from setImageMatrix, which
        // every placement method here relies on.
        setScaleType(ScaleType.MATRIX);
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        cropRect = new RectF();
        Resources res = getResources();
        cropMarginH = res.getDimensionPixelSize(R.dimen.accounts_portrait_crop_region_margin_h);
        maskColor = res.getColor(R.color.accounts_portrait_crop_imageview_mask);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);

    }

    /**
     * Reads one of the nine matrix entries, e.g. Matrix.MTRANS_X, through the shared matrixValues
     * buffer.
     */
    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    /**
     * Bounds of the whole drawable after baseMatrix and the given matrix, in view coordinates;
     * null without a drawable. The result is the shared drawableRect, so the next call overwrites
     * it.
     */
    protected RectF getMappedRect(Matrix matrix) {
        final Drawable d = getDrawable();
        if (null == d) {
            return null;
        }

        // combineMatrix returns the shared tempMatrix, so the parameter now refers to it rather
        // than to the caller's matrix.
        matrix = combineMatrix(matrix);
        drawableRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(drawableRect);
        return drawableRect;
    }

    /**
     * Returns in left/top the shift that keeps the mapped drawable within the view: an axis
     * smaller than the view is centered, otherwise a gap at either edge is closed. Example:
     * viewHeight 1600, mapped height 1000 with top 200 gives deltaY 300 - 200 = 100. Right and
     * bottom stay 0, and the drawable branch returns the shared translateRect.
     */
    protected RectF getTranslateOffset(Matrix matrix, boolean fixX, boolean fixY) {
        final Drawable d = getDrawable();
        if (null == d) {
            return new RectF(0, 0, 0, 0);
        }
        translateRect.set(0, 0, 0, 0);
        RectF rect = getMappedRect(matrix);

        final float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        if (fixY) {
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        if (fixX) {
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        translateRect.set(deltaX, deltaY, 0, 0);
        return translateRect;
    }

    /**
     * Animates the image back over cropRect after a gesture, 200 ms per axis. It takes the
     * suppMatrix translation as the image's top-left, which matches the mapped position while
     * baseMatrix is identity, as nothing in this class changes it. Example: translation x 60 with
     * cropRect.left 40 gives deltaLeft 20, so animateTransX(-20) brings the left edge onto the
     * crop edge.
     */
    public void correctBounds() {
        final Drawable d = getDrawable();
        if (d != null) {
            final float l = cropRect.left, t = cropRect.top;
            float x = getMatrixValue(suppMatrix, Matrix.MTRANS_X), y = getMatrixValue(suppMatrix, Matrix.MTRANS_Y);
            // left
            float deltaLeft = x - l;
            // top
            float deltaTop = y - t;
            // right
            float deltaRight = cropRect.right - (x + d.getIntrinsicWidth() * getScale());
            // bottom
            float deltaBottom = cropRect.bottom - (y + d.getIntrinsicHeight() * getScale());
            // Each positive gap starts its own animation; opposite sides both start when the
            // scaled image is narrower or shorter than the crop square.
            if (deltaLeft > 0)
                animateTransX(-deltaLeft, 200);
            if (deltaTop > 0)
                animateTransY(-deltaTop, 200);
            if (deltaRight > 0)
                animateTransX(deltaRight, 200);
            if (deltaBottom > 0)
                animateTransY(deltaBottom, 200);
        }
    }

    /**
     * Applies an immediate shift in view pixels with no bounds check.
     */
    public void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Sets an absolute scale, clamped to [minScale, maxScale], by post-scaling suppMatrix by the
     * ratio to the current scale about (cx, cy). Example: current 1.0, requested 3 with maxScale 2
     * posts a factor of 2.
     */
    public void setScaleAt(float scale, float cx, float cy) {
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, cx, cy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Animates linearly from the current scale to scale about a fixed pivot; each frame goes
     * through zoomToPoint, so clamping and view-bounds correction apply at every step.
     */
    protected void animateScale(float scale, final float cx, final float cy, final float duration) {
        final float deltaScale = (scale - getScale()) / duration;
        final float startScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                float stepM = Math.min(duration, curTime - startTime);
                float value = startScale + deltaScale * stepM;
                zoomToPoint(value, cx, cy);
                if (stepM < duration) {
                    handler.post(this);
                }
            }
        });
    }

    /**
     * Sets or clears the image; the matrix is only recomputed once the view has a width, otherwise
     * onLayout centers the drawable when it lays out with changed set.
     */
    public void setBitmapFit(Bitmap bitmap, boolean reset) {
        if (null == bitmap) {
            super.setImageDrawable(null);
        } else {
            super.setImageBitmap(bitmap);
        }

        if (getWidth() > 0) {
            updateBitmap(bitmap, reset);
        }
    }

    /**
     * Sets suppMatrix to baseScale with the drawable centered in the view and records that
     * translation in translateX and translateY for animateToFit. Example: viewWidth 1080,
     * intrinsic width 1200, baseScale 0.75 gives translateX (1080 - 900) / 2 = 90. Needs a
     * non-null drawable and laid-out view sizes.
     */
    protected void centerDrawable(Drawable drawable) {
        calculateScale();
        // Sets the scale first; the translation its bounds correction picks is then overwritten by
        // the centered values below.
        zoomToPoint(baseScale, 0, 0);
        float[] values = new float[9];
        // Copying the combined matrix back into suppMatrix keeps the same values while baseMatrix
        // is identity.
        getImageViewMatrix().getValues(values);
        values[Matrix.MTRANS_X] = translateX = (viewWidth - drawable.getIntrinsicWidth() * baseScale) / 2;
        values[Matrix.MTRANS_Y] = translateY = (viewHeight - drawable.getIntrinsicHeight() * baseScale) / 2;
        suppMatrix.setValues(values);
        savedMatrix = new Matrix(suppMatrix);
    }

    /**
     * Applies the offset from getTranslateOffset, skipping translateBy when nothing moves.
     */
    protected void fixTranslate(boolean fixX, boolean fixY) {
        if (null != getDrawable()) {
            RectF deltaRect = getTranslateOffset(suppMatrix, fixX, fixY);
            if (deltaRect.left != 0 || deltaRect.top != 0) {
                translateBy(deltaRect.left, deltaRect.top);
            }
        }
    }

    /**
     * Returns baseMatrix followed by userMatrix in the shared tempMatrix; the next call overwrites
     * it, so use the result before calling again.
     */
    public Matrix combineMatrix(Matrix userMatrix) {
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(userMatrix);
        return tempMatrix;
    }

    /**
     * Picks the scale at which the drawable covers the crop square, the larger of the two axis
     * ratios, then allows zooming out to half of it and in to at least 2. Example: crop 1000x1000,
     * drawable 2000x1600: ratios 0.5 and 0.625, baseScale 0.625, minScale 0.3125, maxScale 2.
     */
    public void calculateScale() {
        /**
         * real scale for drawable
         */
        Drawable d = getDrawable();
        if (d != null) {
            float rateX = (cropRect.width() - extraMargin) / d.getIntrinsicWidth();
            float rateY = (cropRect.height() - extraMargin) / d.getIntrinsicHeight();
            baseScale = Math.max(rateX, rateY);
            minScale = baseScale / 2;
            if (baseScale < 2.0f) {
                maxScale = 2.0f;
            } else {
                maxScale = baseScale;
            }
            logger.c("arithScaleRate scaleRate:" + baseScale);
        }
    }

    /**
     * Moves by transY over duration ms, applying per frame only the part not yet applied since
     * lastAnimTransY; e.g. 20 px over 200 ms is 0.1 px per ms, so at 120 ms the total is 12 px.
     */
    protected void animateTransY(float transY, final float duration) {
        this.lastAnimTransY = 0;
        final float deltaY = transY / duration;
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                float stepM = Math.min(duration, curTime - startTime);
                translateBy(0, deltaY * stepM - lastAnimTransY);
                lastAnimTransY = deltaY * stepM;
                if (stepM < duration) {
                    handler.post(this);
                }
            }
        });
    }

    /**
     * Multiplies the scale by a factor about (cx, cy), reducing the factor so the result stays in
     * [minScale, maxScale]. Example: current 1.8, factor 1.25, maxScale 2 becomes 2 / 1.8. Unlike
     * zoomToPoint, no bounds correction follows.
     */
    public void zoomBy(float scale, float cx, float cy) {
        float oldScale = getScale();
        if (oldScale * scale > maxScale) {
            scale = maxScale / oldScale;
        } else if (oldScale * scale < minScale) {
            scale = minScale / oldScale;
        }
        suppMatrix.postScale(scale, scale, cx, cy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Reads only the X scale; the matrices here are scaled uniformly, so it stands for both axes.
     */
    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Horizontal counterpart of animateTransY, tracking the applied part in lastAnimTransX.
     */
    protected void animateTransX(float transX, final float duration) {
        this.lastAnimTransX = 0;
        final float deltaX = transX / duration;
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long curTime = System.currentTimeMillis();
                float stepM = Math.min(duration, curTime - startTime);
                translateBy(deltaX * stepM - lastAnimTransX, 0);
                lastAnimTransX = deltaX * stepM;
                if (stepM < duration) {
                    handler.post(this);
                }
            }
        });
    }

    /**
     * Clamps, scales about (cx, cy), then centers or closes gaps against the view edges through
     * fixTranslate.
     */
    public void zoomToPoint(float scale, float cx, float cy) {
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
        suppMatrix.postScale(deltaScale, deltaScale, cx, cy);
        setImageMatrix(getImageViewMatrix());
        fixTranslate(true, true);
    }

    protected void onSingleTap(float upX, float upY) {
        logger.c("singleClick");
    }

    /**
     * Toggles: zoomed in past baseScale animates back to the fitted position, otherwise zooms
     * toward maxScale about the view center.
     */
    protected void onDoubleTap(float upX, float upY) {
        logger.c("doubleClick：getScale:" + getScale());
        if (getScale() > baseScale) {
            animateToFit(250);
        } else {
            animateScale(maxScale, getWidth() / 2.0f, getHeight() / 2.0f, 200);
        }
    }

    public Matrix getImageViewMatrix() {
        return combineMatrix(suppMatrix);
    }

    /**
     * Maps an empty rect, so left and top become the image matrix translation; right and bottom
     * come from the view size minus that offset and padding, not from the drawable size.
     */
    public RectF getPictureRectF() {
        RectF dest = new RectF();
        getImageMatrix().mapRect(dest);
        dest.right = getWidth() - dest.left - getPaddingLeft() - getPaddingRight();
        dest.bottom = getHeight() - dest.top - getPaddingTop() - getPaddingBottom();

        return dest;
    }

    /**
     * Returns the part of the drawable under cropRect in intrinsic pixels, or null without a
     * drawable or when the square reaches more than a pixel past the drawable. Example: cropRect
     * left 40, mapped image left -110, scale 0.75: left = 150 / 0.75 = 200, and a 1000 px crop
     * square spans 1333 px.
     */
    public Rect getRealCropRect() {
        Drawable d = getDrawable();
        if (null == d) {
            return null;
        }

        RectF rect = getMappedRect(suppMatrix);
        Rect res = new Rect();
        float scale = getScale();
        res.left = (int) ((cropRect.left - rect.left) / scale);
        res.top = (int) ((cropRect.top - rect.top) / scale);
        res.right = (int) (res.left + (cropRect.width()) / scale);
        res.bottom = (int) (res.top + (cropRect.height()) / scale);
        // The one-pixel tolerance absorbs rounding from the float-to-int casts.
        if (res.left <= -1 || res.top <= -1 || res.right >= d.getIntrinsicWidth() + 1
                || res.bottom >= d.getIntrinsicHeight() + 1) {
            return null;
        }

        return res;
    }

    public float getScale() {
        return getMatrixScale(suppMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth(), height = getHeight();
        Path path = new Path();
        path.addRect(0, 0, width, height, Path.Direction.CCW);
        path.addOval(cropRect, Path.Direction.CCW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, maskPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        logger.c("onLayout ->changed:" + changed + ",left:" + left + ",top:" + top + ",right:" + right + ",bottom:"
                + bottom);
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
            center.x = viewWidth / 2.0f;
            center.y = viewHeight / 2.0f;
            float cropSize = viewWidth - cropMarginH * 2;
            cropRect.left = (viewWidth - cropSize) / 2.0f;
            cropRect.right = cropRect.left + cropSize;
            cropRect.top = (viewHeight - cropSize) / 2.0f;
            cropRect.bottom = cropRect.top + cropSize;
        }
        Drawable d = getDrawable();
        if (d != null && changed) {
            centerDrawable(d);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;

            // Lifting one of two fingers ends zooming, and an image below baseScale springs back
            // about the view center. isMultiTouch stays set until ACTION_UP, so the remaining
            // finger does not drag.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isZooming = false;
                isMoved = false;
                if (getScale() < baseScale) {
                    float cx = getWidth() / 2.0f, cy = getHeight() / 2.0f;
                    animateScale(baseScale, cx, cy, 250);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                isMultiTouch = true;
                float mx = Math.min(event.getX(0), event.getX(1));
                float my = Math.min(event.getY(0), event.getY(1));
                // These centers are replaced by the finger midpoint in ACTION_MOVE before zoomBy
                // uses them.
                centerX = mx - getMatrixValue(suppMatrix, Matrix.MTRANS_X) + Math.abs((event.getX(0) - event.getX(1)) / 2);
                centerY = my - getMatrixValue(suppMatrix, Matrix.MTRANS_Y) + Math.abs((event.getY(0) - event.getY(1)) / 2);
                isMoved = false;
                startDistance = getPointerSpacing(event);
                // A start spacing of 5 px or less, including the 0 from a failed read, never
                // enters zoom mode, which keeps currentDistance / startDistance from dividing by
                // it.
                if (startDistance > 5f) {
                    isZooming = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float moveX = event.getX();
                final float moveY = event.getY();
                // A drag starts only once the first pointer is 10 px from where it went down.
                if (!isMoved) {
                    float disX = moveX - downX;
                    float disY = moveY - downY;
                    double dist = Math.sqrt(disX * disX + disY * disY);
                    if (dist >= 10) {
                        isMoved = true;
                    }
                }
                if (isZooming) {
                    currentDistance = getPointerSpacing(event);
                    if (currentDistance < 5f) {
                        break;
                    }
                    float difference = currentDistance - startDistance;
                    // Steps under 5 px are ignored; larger ones zoom by the ratio about the finger
                    // midpoint, e.g. 200 to 220 px gives 1.1.
                    if (difference != 0 && Math.abs(difference) > 5) {
                        float distanceScale = currentDistance / startDistance;
                        centerX = event.getX(0) + (event.getX(1) - event.getX(0)) / 2;
                        centerY = event.getY(0) + (event.getY(1) - event.getY(0)) / 2;
                        zoomBy(distanceScale, centerX, centerY);
                        startDistance = currentDistance;
                    }
                } else if (isMoved && !isMultiTouch) {
                    // downX/downY move with each step, so every translateBy gets the delta since
                    // the previous event.
                    float deltaX = moveX - downX;
                    float deltaY = moveY - downY;
                    downX = moveX;
                    downY = moveY;
                    translateBy(deltaX, deltaY);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap needs a single pointer, no drag, under 500 ms and under 5 px of travel.
                if (!isMultiTouch && !isMoved) {
                    upTime = System.currentTimeMillis();
                    final float upX = event.getX(), upY = event.getY();
                    float disX = downX - event.getX();
                    float disY = downY - event.getY();
                    float dist = (float) Math.sqrt(disX * disX + disY * disY);
                    if (upTime - downTime < 500 && dist < 5.0f) {
                        // A first quick tap only posts a 350 ms delayed single tap. If a second tap
                        // lands before it fires, the pending single tap is removed and this tap
                        // becomes a double tap. onSingleTap therefore runs on the UI thread.
                        if (isTapReady) {
                            isTapReady = false;
                            singleTapRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    if (!isTapReady) {
                                        isTapReady = true;
                                        onSingleTap(upX, upY);
                                    }
                                }
                            };
                            handler.postDelayed(singleTapRunnable, 350);
                        } else {
                            handler.removeCallbacks(singleTapRunnable);
                            isTapReady = true;
                            onDoubleTap(upX, upY);
                        }
                    }
                }
                // After a pinch that ended below baseScale, the spring-back started in
                // ACTION_POINTER_UP is running, so bounds are not corrected then.
                if (!isMultiTouch || isMultiTouch && getScale() >= baseScale) {
                    correctBounds();
                }
                isMoved = false;
                isMultiTouch = false;
                break;
        }

        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmapFit(bitmap, true);
    }

}
