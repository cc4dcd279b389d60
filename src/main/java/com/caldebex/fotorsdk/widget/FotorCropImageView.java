/*
 * Shows a drawable under a square crop frame, lets the user pan, pinch-zoom and double-tap it, and
 * maps the frame back to bitmap pixels. All movement is written into suppMatrix, which
 * getConcatMatrix places after baseMatrix and which setImageMatrix then applies. getScale reads
 * the X scale of suppMatrix, so every clamp and animation works in terms of that one value.
 * onLayout sizes the square cropRect, and layoutDrawable then fits the image so it covers the
 * frame at fitScale. onTouchEvent drives translateBy and zoomBy directly, and on release posts
 * handler animations that step the same matrix until it settles.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class FotorCropImageView extends ImageView {

    private static final String logTag = FotorCropImageView.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(logTag, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Placed before suppMatrix in getConcatMatrix; no method here writes to it, so it stays
     * identity unless a subclass changes it.
     */
    protected Matrix baseMatrix = new Matrix();

    /**
     * Holds every pan and zoom applied so far; its translation is read by restoreBounds and the
     * touch code as the image's on-screen offset.
     */
    protected Matrix suppMatrix = new Matrix();

    /**
     * Buffer returned by getConcatMatrix, so every caller gets the same instance and the next call
     * overwrites it.
     */
    private final Matrix displayMatrix = new Matrix();

    /**
     * Scratch array for getMatrixValue; each call overwrites it.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Upper and lower limits used by zoomBy, zoomTo and zoomToWithBounds; calculateScaleRate
     * recomputes both from fitScale.
     */
    protected float maxScale = 2;
    protected float minScale = 0.5f;
    /**
     * Inset in pixels subtracted from the crop region when calculating the fit scale
     */

    protected float cropInset = 0;

    /**
     * Main-thread queue for the frame-by-frame animations and the delayed single-tap check.
     */
    protected Handler handler = new Handler();
    /**
     * Smallest scale at which the image covers cropRect less cropInset on both axes.
     */
    protected float fitScale;

    /**
     * Set only in onLayout when the size changes; getOffsetRect and layoutDrawable measure against
     * them.
     */
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Reused by getOffsetRect; only left and top are meaningful and carry the correction.
     */
    private RectF tempRect = new RectF();
    private RectF drawableRect = new RectF();

    protected PointF center = new PointF();

    /**
     * Set when a second finger lands and cleared only on ACTION_UP, so panning stays off for the
     * rest of that gesture.
     */
    private boolean isMultiTouch;
    private long downTime, upTime;
    /**
     * Position at ACTION_DOWN, then the last applied position while panning.
     */
    private float downX, downY;
    private float midX, midY;
    /**
     * True when no single tap is pending; false means the next quick tap counts as a double tap.
     */
    private boolean isSingleTapReady = true;
    private Runnable singleTapRunnable;

    /**
     * Finger distance at the last applied zoom step, not at the start of the pinch.
     */
    private float startSpan;
    private float currentSpan;

    private boolean isScaling;
    /**
     * Becomes true once the primary pointer is 10 px or more from where it last rested.
     */
    private boolean hasMoved;

    /**
     * Offset layoutDrawable placed the image at; animateRecenter slides back to it.
     */
    protected float translateY = 0;
    protected float translateX = 0;

    /**
     * Distance already applied by a running animateTranslateX or animateTranslateY, so each frame
     * adds only the difference.
     */
    float animTranslateY = 0;
    float animTranslateX = 0;
    /**
     * Same bookkeeping for the translation part of animateRecenter.
     */
    float zoomTranslateX = 0;
    float zoomTranslateY = 0;

    private Paint maskPaint;
    private Paint framePaint;
    private RectF cropRect;
    /**
     * Gap between each side of the view and the square frame.
     */
    private int cropMarginH;

    private int maskColor;
    private int frameColor;

    public FotorCropImageView(Context context) {
        this(context, null);
    }

    public FotorCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FotorCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Distance between pointers 0 and 1; if reading either pointer throws, 0 is returned, which
     * the callers' 5 px checks treat as no pinch.
     */
    private float getPointerSpan(MotionEvent event) {
        float x;
        float y;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Animates from the current scale to fitScale and the offset back to translateX/translateY
     * over duration ms, both moving linearly per millisecond. From scale 2 to 1 over 250 ms,
     * scaleRate is -0.004 per ms.
     */
    private void animateRecenter(final float duration) {
        final Drawable d = getDrawable();
        if (d == null) return;

        // Reset so the first frame's increment is measured from zero.
        zoomTranslateX = 0;
        zoomTranslateY = 0;

        final float startScale = getScale();
        final float endScale = fitScale;
        final float scaleRate = (endScale - startScale) / duration;
        // Despite the name, this is the whole distance from the current offset to the layout
        // offset.
        final float translateXRate = translateX - getMatrixValue(suppMatrix, Matrix.MTRANS_X);
        final float translateYRate = translateY - getMatrixValue(suppMatrix, Matrix.MTRANS_Y);

        // How much narrower the image gets. Zooming about its own center shifts the left edge
        // right by half of that, so moveX/2 is subtracted to make the edge finish at translateX.
        // Width 1000 from scale 2 to 1 gives moveX 1000 and a 500 px shift to take out.
        final float moveX = startScale * d.getIntrinsicWidth() - endScale * d.getIntrinsicWidth();
        final float moveY = startScale * d.getIntrinsicHeight() - endScale * d.getIntrinsicHeight();
        final float translateXOffset = (translateXRate - moveX / 2f) / duration;
        final float translateYOffset = (translateYRate - moveY / 2f) / duration;

        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Clamping elapsed time lands the last frame exactly on the end values and stops
                // the re-posting.
                float currentMs = Math.min(duration, now - startTime);
                float scale = startScale + scaleRate * currentMs;
                // Pivot is the image's current center, computed from the present scale and offset;
                // zoomTo still clamps to minScale and maxScale.
                zoomTo(scale, d.getIntrinsicWidth() * getScale() / 2f + getMatrixValue(suppMatrix,
                        Matrix.MTRANS_X), d.getIntrinsicHeight() * getScale() / 2f +
                        getMatrixValue(suppMatrix, Matrix.MTRANS_Y));

                float targetX;
                float targetY;
                // Applies only the part of the offset not yet applied in earlier frames.
                targetX = (translateXOffset * currentMs) - zoomTranslateX;
                targetY = (translateYOffset * currentMs) - zoomTranslateY;

                translateBy(targetX, targetY);

                zoomTranslateX = translateXOffset * currentMs;
                zoomTranslateY = translateYOffset * currentMs;

                if (currentMs < duration) {
                    handler.post(this);
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix;
        // setWillNotDraw(false) keeps onDraw running for the mask and frame.
        setScaleType(ScaleType.MATRIX);
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FotorCropImageView);
        cropMarginH = a.getDimensionPixelSize(R.styleable.FotorCropImageView_crop_region_margin_h, getResources().getDimensionPixelSize(R.dimen.fotor_crop_region_margin_h));
        maskColor = a.getColor(R.styleable.FotorCropImageView_crop_mask_color, getResources().getColor(R.color.fotor_crop_imageview_mask));
        frameColor = a.getColor(R.styleable.FotorCropImageView_crop_region_frame_color, getResources().getColor(android.R.color.white));
        a.recycle();
        // 裁剪的正方形区域
        cropRect = new RectF();

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(frameColor);
    }

    /**
     * whichValue is one of the Matrix index constants such as MTRANS_X or MSCALE_X.
     */
    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    /**
     * Maps the drawable's intrinsic bounds through baseMatrix and then matrix; returns the shared
     * drawableRect, or null without a drawable.
     */
    protected RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();

        if (d == null) return null;

        Matrix matrix1 = getConcatMatrix(matrix);

        drawableRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        matrix1.mapRect(drawableRect);

        return drawableRect;
    }
    /**
     * Returns the shift needed in left and top, with right and bottom zero. Per axis, an image
     * smaller than the view is centered; otherwise a gap at the top or left is closed first, then
     * one at the bottom or right. View height 1000 with an 800-high image at top 50 gives deltaY
     * 100 - 50 = 50. This measures against the view, not cropRect.
     */
    protected RectF getOffsetRect(Matrix matrix, boolean canTranslateX, boolean canTranslateY) {
        Drawable d = getDrawable();

        if (d == null) return new RectF(0f, 0f, 0f, 0f);

        tempRect.set(0, 0, 0, 0);

        RectF rect = getDisplayRect(matrix);

        float height = rect.height(),
                width = rect.width();

        float deltaX = 0, deltaY = 0;

        if (canTranslateY) {
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        if (canTranslateX) {
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        tempRect.set(deltaX, deltaY, 0, 0);

        return tempRect;
    }
    public void calculateScaleRate() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The larger ratio makes both sides cover the square. A 900 px frame over a 3000x2000
        // image gives max(0.3, 0.45) = 0.45, minScale 0.225 and maxScale 2. maxScale is never
        // below 2 or below fitScale. Before onLayout has sized cropRect, fitScale comes out 0.
        fitScale = Math.max((cropRect.width() - cropInset) / d.getIntrinsicWidth(), (cropRect.height() - cropInset) / d.getIntrinsicHeight());
        minScale = fitScale / 2f;
        if(fitScale < 2f){
            maxScale = 2f;
        }
        else{
            maxScale = fitScale;
        }
        logger.d("arithScaleRate scaleRate:" + fitScale);
    }

    /**
     * Zoomed in past the fit, it animates back; otherwise it zooms to maxScale about the view
     * center rather than the tap point.
     */
    protected void onDoubleTap(float x, float y) {
        logger.d("doubleClick：getScale:" + getScale());
        if (getScale() > fitScale) {
            animateRecenter(250);
        } else {
            animateScaleTo(maxScale, getWidth() / 2f, getHeight() / 2f, 200);
        }
    }

    /**
     * The factor multiplies the current scale; if the result leaves the range, the factor is
     * replaced so the result lands on the limit. Scale 1.8 with factor 1.5 would give 2.7, so the
     * factor becomes 2 / 1.8 ≈ 1.11. No bounds correction follows, so gaps can show until release.
     */
    public void zoomBy(float scaleFactor, float distanceX, float distanceY) {
        float scale = getScale();
        float scaleRate = scaleFactor * scale;

        float finalRate;
        if (scaleRate > maxScale) {
            finalRate = maxScale / scale;
            scaleFactor = finalRate;
        } else if (scaleRate < minScale) {
            finalRate = minScale / scale;
            scaleFactor = finalRate;
        }
        suppMatrix.postScale(scaleFactor, scaleFactor, distanceX, distanceY);
        setImageMatrix(getImageViewMatrix());
    }
    /**
     * Linear scale animation; every frame goes through zoomToWithBounds, so the image is also kept
     * against the view edges while it grows.
     */
    protected void animateScaleTo(final float newScale, final float centerX, final float centerY, final float duration) {
        final float scaleRate = (newScale - getScale()) / duration;
        final float startScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {

            @Override
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(duration, now - startTime);
                float scale = startScale + scaleRate * currentMs;
                zoomToWithBounds(scale, centerX, centerY);

                if (currentMs < duration) {
                    handler.post(this);
                }
            }
        });
    }
    /**
     * Routed through setBitmap so a new bitmap is refitted to the crop frame.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }

    /**
     * A null bitmap clears the drawable. Before the first layout the width is 0, and fitting is
     * left to onLayout.
     */
    public void setBitmap(Bitmap bitmap, boolean updateBitmap) {
        if (bitmap == null) {
            super.setImageDrawable(null);
        } else {
            super.setImageBitmap(bitmap);
        }
        if (getWidth() > 0) {
            updateBitmapLayout(bitmap, updateBitmap);
        }
    }
    /**
     * With updateBitmap false the matrix is left alone, so the new bitmap keeps the previous pan
     * and zoom.
     */
    private void updateBitmapLayout(Bitmap bitmap, boolean updateBitmap) {
        if (bitmap != null && updateBitmap) {
            layoutDrawable(getDrawable());
            Matrix matrix = getImageViewMatrix();
            setImageMatrix(matrix);
        }
    }
    /**
     * Zooms to fitScale, then overwrites the translation so the scaled image is centered in the
     * view. A 1080 px view with a 2000 px image at 0.45 gives width 900 and translateX 90.
     */
    protected void layoutDrawable(Drawable d) {
        calculateScaleRate();

        zoomToWithBounds(fitScale, 0, 0);

        float[] compatMatrixValues = new float[9];

        getImageViewMatrix().getValues(compatMatrixValues);

        // Indices 2 and 5 are MTRANS_X and MTRANS_Y; the chained assignment stores the same value
        // in the field and the array.
        translateX = compatMatrixValues[2] = (viewWidth - d.getIntrinsicWidth() * fitScale) / 2f;
        translateY = compatMatrixValues[5] = (viewHeight - d.getIntrinsicHeight() * fitScale) / 2f;

        suppMatrix.setValues(compatMatrixValues);

        Matrix compatMatrix = new Matrix(suppMatrix);
    }


    /**
     * Applies the getOffsetRect correction through translateBy; the flags choose which axes may
     * move.
     */
    protected void fixBounds(boolean canTranslateX, boolean canTranslateY) {
        Drawable d = getDrawable();
        if (d == null) return;

        RectF finalRect = getOffsetRect(suppMatrix, canTranslateX, canTranslateY);
        if (finalRect.left != 0 || finalRect.top != 0) {
            translateBy(finalRect.left, finalRect.top);
        }
    }

    /**
     * postConcat applies matrix after baseMatrix.
     */
    public Matrix getConcatMatrix(Matrix matrix) {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(matrix);
        return displayMatrix;
    }

    /**
     * Animates the image back so it covers cropRect, correcting each edge separately. If the image
     * is smaller than the crop square on an axis, both opposite gaps are positive and their
     * corrections are combined into one animation.
     */
    public void restoreBounds() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        final RectF targetRect = cropRect;
        final float targetX = targetRect.left, targetY = targetRect.top;
        final float matrixX = getMatrixValue(suppMatrix, Matrix.MTRANS_X), matrixY = getMatrixValue(suppMatrix, Matrix.MTRANS_Y);
        // A positive value means an uncovered gap: frame left 90 with image left 120 gives 30,
        // moved by -30.
        float leftOffsetX = matrixX - targetX, topOffsetY = matrixY - targetY;
        // Image's right edge is its offset plus intrinsic width times the current scale; a
        // positive result is a gap on the right.
        float rightOffsetX = targetRect.right - (matrixX + d.getIntrinsicWidth() * getScale());
        float bottomOffsetY = targetRect.bottom - (matrixY + d.getIntrinsicHeight() * getScale());

        if (leftOffsetX > 0 || rightOffsetX > 0)
            animateTranslateX(-Math.max(leftOffsetX, 0) + Math.max(rightOffsetX, 0), 200);

        if (topOffsetY > 0 || bottomOffsetY > 0)
            animateTranslateY(-Math.max(topOffsetY, 0) + Math.max(bottomOffsetY, 0), 200);
    }


    /**
     * postTranslate adds the delta in view pixels, whatever the current scale.
     */
    public void translateBy(float deltaX, float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }


    /**
     * Takes an absolute scale, clamps it, and turns it into a ratio to the current scale because
     * postScale multiplies; no bounds correction.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }

        float targetRate = scale / getScale();
        suppMatrix.postScale(targetRate, targetRate, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The code here puts only uniform scale and translation into suppMatrix, so MSCALE_X stands
     * for the whole scale.
     */
    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }
    /**
     * Moves targetX px over duration ms. 30 px over 200 ms is 0.15 px per ms; at 100 ms, 15 px
     * minus what earlier frames applied is added.
     */
    protected void animateTranslateX(final float targetX, final float duration) {
        animTranslateX = 0;
        final float targetRate = targetX / duration;
        final long startTime = System.currentTimeMillis();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(duration, now - startTime);
                float targetDistance = (targetRate * currentMs) - animTranslateX;
                translateBy(targetDistance, 0);

                animTranslateX = targetRate * currentMs;

                if (currentMs < duration) {
                    handler.post(this);
                }
            }
        });
    }

    /**
     * Same clamp and scale as zoomTo, then fixBounds pulls the image back against the view on both
     * axes.
     */
    public void zoomToWithBounds(float scale, float centerX, float centerY) {
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }

        float targetRate = scale / getScale();
        suppMatrix.postScale(targetRate, targetRate, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        fixBounds(true, true);
    }

    protected void animateTranslateY(final float targetY, final float duration) {
        animTranslateY = 0;
        final float targetRate = targetY / duration;
        final long startTime = System.currentTimeMillis();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(duration, now - startTime);
                float targetDistance = (targetRate * currentMs) - animTranslateY;
                translateBy(0, targetDistance);

                animTranslateY = targetRate * currentMs;
                if (currentMs < duration) {
                    handler.post(this);
                }
            }
        });
    }
    /**
     * Only logs; subclasses can override it to react to a confirmed single tap.
     */
    protected void onSingleTap(float x, float y) {
        logger.d("singleClick");
    }

    public Matrix getImageViewMatrix() {
        return getConcatMatrix(suppMatrix);
    }

    /**
     * Maps the origin through the image matrix to get left and top, then sets right and bottom to
     * the view size less that offset and the padding.
     */
    public RectF getPictureRectF(){
        RectF rectF = new RectF();
        getImageMatrix().mapRect(rectF);
        rectF.right = getWidth()- rectF.left - getPaddingLeft() - getPaddingRight();
        rectF.bottom = getHeight() - rectF.top - getPaddingTop() - getPaddingBottom();
        return rectF;
    }

    /**
     *
     * 获得图片上真实的截图区域. 距离图片的左，上，下，右边部分的距离
     *
     * @return Rect
     */
    public Rect getRealCropRect() {
        Drawable d = getDrawable();

        if (d == null) {
            return null;
        }

        RectF displayRect = getDisplayRect(suppMatrix);
        Rect r = new Rect();

        // One value serves both axes because the scale is uniform.
        float widthScale = getScale();
        float heightScale = getScale();

        // View distance from image edge to frame edge, divided by the scale, gives bitmap pixels.
        // Frame left 90, image left 40 and scale 0.5 give r.left 100, and a 900 px frame spans
        // 1800 pixels.
        r.left = (int) ((cropRect.left - displayRect.left) / widthScale);
        r.top = (int) ((cropRect.top - displayRect.top) / heightScale);
        r.right = (int) (r.left + cropRect.width() / widthScale);
        r.bottom = (int) (r.top + cropRect.height() / heightScale);

        // 矩形框区域有一部分在bitmap外面，返回null
        if (r.left <= -1 || r.top <= -1 || r.right >= d.getIntrinsicWidth() + 1 || r.bottom >= d.getIntrinsicHeight() + 1) {
            return null;
        }

        return r;
    }

    /**
     *
     * 得到当前图片的缩放率
     *
     * @return float
     */
    public float getScale() {
        return getMatrixScale(suppMatrix);
    }


    /**
     * Even-odd filling makes the crop square a hole in the full-view rectangle, so the mask covers
     * only the area outside it. The frame uses the paint's default stroke width of 0, a hairline.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.addRect(0, 0, width, height, Path.Direction.CW);
        path.addRect(cropRect, Path.Direction.CCW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, maskPaint);

        // 画框
        canvas.drawRect(cropRect, framePaint);
    }

    /**
     * Only a size change recomputes cropRect and refits the drawable; bitmaps set after layout go
     * through setBitmap instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        logger.d("onLayout ->changed:" + changed + ",left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
            center.x = viewWidth / 2f;
            center.y = viewHeight / 2f;

            // The square takes the width less both margins and is centered vertically; the view
            // height plays no part in its size. Width 1080 with margin 90 gives a 900 px square at
            // left 90.
            int cropSize = viewWidth - cropMarginH * 2;
            cropRect.left = (viewWidth - cropSize) / 2f;
            cropRect.right = cropRect.left + cropSize;
            cropRect.top = (viewHeight - cropSize) / 2f;
            cropRect.bottom = cropRect.top + cropSize;

        }
        final Drawable drawable = getDrawable();
        if (drawable != null && changed) {
            layoutDrawable(drawable);
            final Matrix imageViewMatrix = getImageViewMatrix();
            setImageMatrix(imageViewMatrix); // 将matrix应用于imageview
        }
    }

    /**
     * Always returns true, so this view receives every event of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        // 多点触屏
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                isMultiTouch = true;
                midX = Math.min(event.getX(0), event.getX(1))
                        - getMatrixValue(suppMatrix, Matrix.MTRANS_X) + Math.abs(
                        event.getX(0) - event.getX(1)) / 2;
                midY = Math.min(event.getY(0), event.getY(1))
                        - getMatrixValue(suppMatrix, Matrix.MTRANS_Y) + Math.abs(
                        event.getY(0) - event.getY(1)) / 2;
                hasMoved = false;
                startSpan = getPointerSpan(event);

                // Pinch mode starts only if the fingers begin more than 5 px apart; with a closer
                // start, isMultiTouch still blocks panning, so that gesture neither pans nor
                // zooms.
                if (startSpan > 5f) {
                    isScaling = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                if (!hasMoved) {
                    // 判断用户是否移动图片，若已经移动，则hasMoved = true
                    hasMoved = Math.sqrt((x - downX) * (x - downX) + (y - downY) * (y - downY)) >= 10;
                }
                if (isScaling) {
                    currentSpan = getPointerSpan(event);

                    // Spans under 5 px, including the 0 from a failed read, are ignored.
                    if (currentSpan < 5f) {
                        return true;
                    }

                    float distOffset = currentSpan - startSpan;
                    if (distOffset == 0) {
                        return true;
                    }

                    // Zooms only once the span has changed by more than 5 px, then rebases
                    // startSpan, so each step is relative to the last one. 200 to 210 px gives
                    // factor 1.05 and a new startSpan of 210.
                    if (Math.abs(distOffset) > 5f) {
                        // 放大或者缩小
                        float scaleRate = currentSpan / startSpan;
                        // Pivot is the current midpoint of the two fingers in view coordinates.
                        midX = event.getX(0) + (event.getX(1) - event.getX(0)) / 2;
                        midY = event.getY(0) + (event.getY(1) - event.getY(0)) / 2;

                        zoomBy(scaleRate, midX, midY);
                        startSpan = currentSpan;  // 更新双指间距离的状态
                    }
                } else if (hasMoved && !isMultiTouch) {
                    // Delta since the last applied position; downX/downY are then advanced so the
                    // next move is incremental.
                    float deltaX = x - downX;
                    float deltaY = y - downY;

                    downX = x;
                    downY = y;

                    translateBy(deltaX, deltaY);
                }
                break;

            // Ends the pinch; below fitScale the image animates back up to the fit about the view
            // center.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isScaling = false;
                hasMoved = false;

                if (getScale() < fitScale) {
                    final float cx = getWidth() / 2f;
                    final float cy = getHeight() / 2f;
                    animateScaleTo(fitScale, cx, cy, 250l);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Taps are checked only when there was no second finger and no 10 px drag, and
                // must be under 500 ms and under 5 px.
                if (!isMultiTouch && !hasMoved) {
                    upTime = System.currentTimeMillis();

                    final float upX = event.getX(), upY = event.getY();

                    float upDownDistance = (float) Math.sqrt((downX - event.getX()) * (downX - event.getX()) + (downY - event.getY()) * (downY - event.getY()));

                    if (upTime - downTime < 500 && upDownDistance < 5) {
                        if (isSingleTapReady) {
                            isSingleTapReady = false;
                            // The first tap posts a 350 ms delayed single tap. A second tap inside
                            // it removes the pending single tap and onDoubleTap runs instead.
                            // onSingleTap runs on the main thread.
                            singleTapRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (!isSingleTapReady) {
                                        isSingleTapReady = true;
                                        onSingleTap(upX, upY);
                                    }
                                }
                            };
                            handler.postDelayed(singleTapRunnable, 350);
                        } else {
                            handler.removeCallbacks(singleTapRunnable);
                            isSingleTapReady = true;
                            onDoubleTap(upX, upY);
                        }

                    }
                }
                // Equals !isMultiTouch || getScale() >= fitScale; after a pinch that ended below
                // fitScale it is skipped, since ACTION_POINTER_UP has already started scaling back
                // to fitScale.
                if (!isMultiTouch || (isMultiTouch && getScale() >= fitScale)) {
                    // 将图片移回，使其覆盖裁剪区域
                    restoreBounds();
                }

                // Cleared here so the next gesture starts fresh.
                hasMoved = false;
                isMultiTouch = false;
                break;
        }
        return true;
    }
}
