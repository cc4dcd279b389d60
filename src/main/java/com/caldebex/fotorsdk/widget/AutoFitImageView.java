/*
 * Shows one image through an ImageView matrix that starts fitted and centred between a top and
 * bottom margin, then lets the user pinch to zoom within limits, pan with two fingers and
 * double-tap to animate between the fit and the maximum zoom. Each touch goes first to a scale
 * detector, then to a gesture detector. Pinch and pan edit mCurrentMatrix directly and set
 * hadStateTask, so that on finger up handleState animates back to the fit or pulls the edges into
 * the display area. Single-finger scrolls, taps and long presses go to a TouchEventListener, and
 * every matrix change is reported to a MatrixChangeListener.
 */
package com.caldebex.fotorsdk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

public class AutoFitImageView extends ImageView {
    /**
     * Extra layers drawn over the image with the current matrix; being a set, adding the same
     * layer twice keeps one entry.
     */
    private final Set<DrawLayer> drawLayers = new ArraySet<>(2);

    /**
     * Space kept free around the fitted image, subtracted from both the width and the usable
     * height when mOriFactor is computed.
     */
    protected float mDrawMargin;
    private float mTopDrawMargin;
    protected float mBottomDrawMargin;

    /**
     * Scale that fits the whole drawable into the usable area; the zoom limits and the double-tap
     * maximum are multiples of it.
     */
    float mOriFactor;
    final float MAX_FACTOR = 2f;  //最大放大的倍数
    /**
     * Upper zoom limit as a multiple of mOriFactor; limitMatrix reads it at once, while mMaxMatrix
     * only picks it up on the next rebuild in init.
     */
    private float maxFactor = MAX_FACTOR;
    /**
     * Lower pinch limit as a multiple of mOriFactor, so the image can shrink to half its fitted
     * size during a pinch; on finger up handleState restores the fit.
     */
    final float MIN_FACTOR = 0.5f;

    Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * ORI after a completed return to the fit, MAX after a completed double-tap zoom, MIDDLE
     * during any animation and after any manual pinch or pan; onDoubleTap chooses its target from
     * this.
     */
    ScaleState mScaleState = ScaleState.MIDDLE;

    /**
     * Pivot for every pinch and for building the fit: the centre of the usable area, not the
     * centre of the pinch fingers.
     */
    float centerX;
    float centerY;
    /**
     * Three matrices: the fitted placement, the one shown now, and the fit scaled by maxFactor
     * about the same centre.
     */
    private Matrix mOriMatrix = new Matrix();
    private Matrix mCurrentMatrix = new Matrix();
    private Matrix mMaxMatrix = new Matrix();

    /**
     * Drawable bounds in image coordinates, and a reused buffer that onDraw fills with those
     * bounds mapped to the screen.
     */
    RectF mOriDrawableRect;
    RectF mDrawableRect;

    /**
     * Set by a long press and by any pinch step; both stay set until ACTION_UP, and while set they
     * keep scroll and scale gestures from moving the image.
     */
    private boolean isInLongPress;
    private boolean isMultiPointer;
    boolean hadStateTask;   //缩放,平移等是否需要处理状态

    private boolean mDisallowUseScaleGesture;
    private ValueAnimator mScaleAnimator;

    private final ScaleGestureDetector.SimpleOnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float scaleFactor = detector.getScaleFactor();
            log("scale:" + scaleFactor);
            if (isInLongPress || mDisallowUseScaleGesture) {
                return false;
            }
            limitMatrix(scaleFactor);
            mScaleState = ScaleState.MIDDLE;
            // Marks the gesture as multi-finger, so later scrolls in the same gesture pan the
            // image instead of going to the listener.
            isMultiPointer = true;
            return true;
        }
    };
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            log("double");
            if (mDisallowUseScaleGesture) {
                return false;
            }
            // From the fit it zooms to the maximum; from the maximum or any in-between zoom it
            // returns to the fit.
            switch (mScaleState) {
                case ORI:
                    animteToMax();
                    break;
                case MAX:
                    animateToOri();
                    break;
                case MIDDLE:
                    animateToOri();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            log("longpress:" + e.getAction());
            // The flag is cleared only by the ACTION_UP branch of the gesture detector subclass,
            // which also sends onTouchUp to the listener.
            if (!isInLongPress) {
                isInLongPress = true;
            }
            if (null != mEventListener && isInLongPress) {
                mEventListener.onLongPress2(AutoFitImageView.this);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            log("scroll");
            // Only one pointer in both events and no pinch earlier in this gesture counts as a
            // single-finger scroll; handleScroll is set so onTouchEvent can send onScrollEnd on
            // finger up.
            if (e1.getPointerCount() == 1
                    && e2.getPointerCount() == 1
                    && !isMultiPointer) {
                // 单指滑动交给监听处理
                if (isInLongPress || null == mEventListener) {
                    return false;
                }
                handleScroll = true;
                mEventListener.onScroll2(AutoFitImageView.this, distanceX, distanceY);
                return true;
            } else if (isInLongPress || mDisallowUseScaleGesture) {
                return false;
            }
            // 多指滑动时平移图片
            postTranslate(-distanceX, -distanceY);
            mScaleState = ScaleState.MIDDLE;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            log("singleTapConfirm");
            if (null != mEventListener) {
                mEventListener.onSingleTap(AutoFitImageView.this);
            }
            // Returns whatever the base listener returns, so tap handling does not depend on the
            // listener being set.
            return super.onSingleTapConfirmed(e);
        }
    };
    private final ScaleGestureDetector mScaleGestureDetector;
    private final GestureDetector mGestureDetector;
    private TouchEventListener mEventListener;
    // 是否处理了单指滑动
    private boolean handleScroll = false;
    private List<Rect> faceRects;
    private ScrollEndListener mEventScrollEndListener;
    private BitmapShader shader;

    public AutoFitImageView(Context context) {
        this(context, null);
    }

    public AutoFitImageView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleGestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);
        // With quick scale off, a double tap followed by a drag does not zoom; double taps reach
        // onDoubleTap only.
        mScaleGestureDetector.setQuickScaleEnabled(false);   // 禁止快速缩放
        mGestureDetector = new GestureDetector(context, mGestureListener) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                boolean result = super.onTouchEvent(event);
                // Finger up ends the gesture: the long-press and multi-pointer flags are cleared,
                // and any pinch or pan done since the last finger up is settled by handleState.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    if (null != mEventListener && isInLongPress) {
                        mEventListener.onTouchUp(AutoFitImageView.this);
                    }
                    if (isInLongPress) {
                        isInLongPress = false;
                    }
                    if (isMultiPointer) {
                        isMultiPointer = false;
                    }
                    if (hadStateTask) {
                        handleState();
                        hadStateTask = false;
                    }
                }
                return result;
            }
        };
        mGestureDetector.setOnDoubleTapListener(mGestureListener);
        // ImageView applies setImageMatrix only with the MATRIX scale type, so every zoom and pan
        // here depends on this line.
        setScaleType(ScaleType.MATRIX);   // must
        setPadding(0, 0, 0, 0);
        /*background*/
        Bitmap bitmap;
        // Loads a pattern that is tiled under the image when showTransportBackground is on; if the
        // asset cannot be opened, shader stays null and paint draws with no shader.
        try (InputStream in = context.getAssets().open("artresouce/background_remover_origin_shape.png")) {
            bitmap = BitmapFactory.decodeStream(in);
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        paint = new Paint();
        paint.setShader(shader);
    }

    /**
     * Settles the image after a gesture by animating mCurrentMatrix to a target. If the image fits
     * inside the area or is scaled below the fit, the target is the fit; otherwise edges that have
     * pulled inside the area are moved back to its border.
     */
    private void handleState() {
        if (getDrawable() == null) {
            return;
        }
        Matrix tempMatrix = new Matrix(mCurrentMatrix);
        float[] values = new float[9];
        tempMatrix.getValues(values);
        boolean fit = false;
        if (null != matrixChangeListener) {
            matrixChangeListener.onHandleStateStart();
        }
        RectF imageRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        tempMatrix.mapRect(imageRect);
        RectF rect = new RectF(0, mTopDrawMargin, getWidth(), getHeight() - mBottomDrawMargin);
        // 图片完全在显示区域内或小于原始比例时，直接恢复到原图大小
        if (rect.contains(imageRect) || values[0] < mOriFactor) {
            tempMatrix = new Matrix(mOriMatrix);
            fit = true;
            if (null != matrixChangeListener) {
                matrixChangeListener.onReturnToOri();
            }
        } else {
            // Signed gaps between the image and the area: a positive left or top, or a negative
            // right or bottom, means that edge of the image lies inside the area.
            RectF padding = new RectF(imageRect.left - rect.left,
                    imageRect.top - rect.top,
                    imageRect.right - rect.right,
                    imageRect.bottom - rect.bottom);
            // 图片的左边在显示区域的左边以内时，向左移动贴边。上下左右，同理
            float left = 0;
            // Example: area 0..1080 wide, image at 100..1300, so padding.left is 100 and left
            // becomes -100, which moves the image back to the left border; the right side is only
            // checked when the left is not inside.
            if (padding.left > 0) {
                left = -padding.left;
            } else if (padding.right < 0) {
                left = -padding.right;
            }

            float top = 0;
            if (padding.top > 0) {
                top = -padding.top;
            } else if (padding.bottom < 0) {
                top = -padding.bottom;
            }
            // 图片宽度超出显示区域时垂直居中，高度超出时水平居中
            if (rect.width() < imageRect.width() && rect.height() < imageRect.height()) {
                tempMatrix.postTranslate(left, top);
            } else if (rect.width() <= imageRect.width()) {
                top = (rect.top + rect.bottom) / 2 - (imageRect.top + imageRect.bottom) / 2;
                tempMatrix.postTranslate(left, top);
            } else if (rect.height() <= imageRect.height()) {
                left = (rect.right + rect.left) / 2 - (imageRect.right + imageRect.left) / 2;
                tempMatrix.postTranslate(left, top);
            }

            if (null != matrixChangeListener) {
                matrixChangeListener.onTranslateLimit(left, top);
            }
        }
        // The flag is copied into an effectively final local so the anonymous listener can read
        // it.
        boolean finalFit = fit;
        animate(mCurrentMatrix, tempMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The final state depends on whether the target was the fit, so a double tap
                // afterwards zooms in from a fit and returns to it otherwise.
                if (finalFit) {
                    mScaleState = ScaleState.ORI;
                } else {
                    mScaleState = ScaleState.MIDDLE;
                }
                hadStateTask = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Rebuilds the fit, current and max matrices from the drawable size, the view size and the
     * margins. Because mOriMatrix starts non-null, a rebuild happens only when returnToFit is
     * true, or later when an earlier call cleared it while no drawable was set; the current zoom
     * and pan are then lost.
     */
    private void init(boolean returnToFit) {
        if (returnToFit) {
            mOriMatrix = null;
        }
        if (mOriMatrix == null && getDrawable() != null) {
            mOriMatrix = new Matrix();
            mCurrentMatrix = new Matrix();
            mMaxMatrix = new Matrix();
            mOriDrawableRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            mDrawableRect = new RectF();
            int width = getWidth();
            // Usable height between the margins, rounded to the nearest pixel by the +0.5 before
            // truncation.
            int height = (int) (getHeight() - mBottomDrawMargin - mTopDrawMargin + 0.5f);

            // Example: view 1080 by 1920, top margin 100, bottom 200, draw margin 0, drawable 2000
            // by 1000: height is 1620 and the factor is min(0.54, 1.62) = 0.54, so the width
            // limits the fit.
            mOriFactor = Math.min((width - mDrawMargin) / (float) getDrawable().getIntrinsicWidth(),
                    (height - mDrawMargin) / (float) getDrawable().getIntrinsicHeight());

            // Continuing the example: dx = -460 and dy = 810 + 100 - 500 = 410 put the unscaled
            // image's centre at (540, 910), which is also the pivot, so the later scale keeps it
            // centred at 1080 by 540.
            float dx = (width - getDrawable().getIntrinsicWidth()) / 2f;
            float dy = height / 2.f + mTopDrawMargin - getDrawable().getIntrinsicHeight() / 2f;
            centerX = width / 2.f;
            centerY = height / 2.0f + mTopDrawMargin;

            mOriMatrix.postTranslate(dx, dy);
            mOriMatrix.postScale(mOriFactor, mOriFactor, centerX, centerY);
            mScaleState = ScaleState.ORI;

            mCurrentMatrix.postTranslate(dx, dy);
            mCurrentMatrix.postScale(mOriFactor, mOriFactor, centerX, centerY);
            setImageMatrix(mCurrentMatrix);

            mMaxMatrix.postTranslate(dx, dy);
            mMaxMatrix.postScale(mOriFactor * maxFactor, mOriFactor * maxFactor, centerX, centerY);
        }
    }

    /**
     * Applies one pinch step about the area's centre. Only when the resulting x scale stays
     * between MIN_FACTOR and maxFactor times mOriFactor is the matrix shown and hadStateTask set;
     * otherwise the current matrix stays as it is. The listener is told of the step in both cases.
     */
    private void limitMatrix(float scale) {
        Matrix tempMatrix = new Matrix(mCurrentMatrix);
        tempMatrix.postScale(scale, scale, centerX, centerY);
        float[] values = new float[9];
        tempMatrix.getValues(values);
        if (values[0] < mOriFactor * MIN_FACTOR) {
            values[0] = mOriFactor * MIN_FACTOR;
            values[4] = mOriFactor * MIN_FACTOR;
        } else if (values[0] > mOriFactor * maxFactor) {
            values[0] = mOriFactor * maxFactor;
            values[4] = mOriFactor * maxFactor;
        } else {
            hadStateTask = true;
            mCurrentMatrix.setValues(values);
            setImageMatrix(mCurrentMatrix);
        }

        if (null != matrixChangeListener) {
            matrixChangeListener.onScaleLimit(scale, centerX, centerY);
        }
    }

    public void addDrawLayer(DrawLayer layer) {
        this.drawLayers.add(layer);
        invalidate();
    }

    /**
     * Animates the view from src to target by interpolating all nine matrix values linearly; at
     * value 0.5 each entry is the average of its two ends, and the last frame is exactly target.
     * Any running animation is cancelled first, so only one drives mCurrentMatrix at a time.
     */
    public void animate(Matrix src, Matrix target, Animator.AnimatorListener listener) {
        final float[] b = new float[9];
        float[] c = new float[9];
        src.getValues(b);
        target.getValues(c);

        if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
            mScaleAnimator.cancel();
        }
        // The animator uses the platform's default duration and interpolator.
        mScaleAnimator = ValueAnimator.ofFloat(0, 1);
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // One buffer per animation, reused on each frame to avoid allocating.
            final float[] current = new float[9];

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                for (int i = 0; i < current.length; i++) {
                    current[i] = b[i] + (c[i] - b[i]) * value;
                }
                mCurrentMatrix.setValues(current);
                setImageMatrix(mCurrentMatrix);


                if (null != matrixChangeListener) {
                    matrixChangeListener.onAnimatedValue(value);
                }
            }

        });
        if (null != listener) {
            mScaleAnimator.addListener(listener);
        }
        mScaleAnimator.start();
    }

    /**
     * Animates from whatever is shown now back to the fit; the state is MIDDLE while it runs and
     * ORI once it ends.
     */
    public void animateToOri() {
        Matrix tempMatrix = new Matrix(mCurrentMatrix);
        Matrix finalMatrix = new Matrix(mOriMatrix);

        if (null != matrixChangeListener) {
            matrixChangeListener.onAnimateToOriStart();
        }
        animate(tempMatrix, finalMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScaleState = ScaleState.ORI;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Same as animateToOri but towards mMaxMatrix, ending in the MAX state.
     */
    public void animteToMax() {
        Matrix tempMatrix = new Matrix(mCurrentMatrix);
        Matrix finalMatrix = new Matrix(mMaxMatrix);
        if (null != matrixChangeListener) {
            matrixChangeListener.onAnimateToMaxStart();
        }
        animate(tempMatrix, finalMatrix, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mScaleState = ScaleState.MIDDLE;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScaleState = ScaleState.MAX;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public float getBottomDrawMargin() {
        return mBottomDrawMargin;
    }

    public Matrix getCurrentMatrix() {
        return mCurrentMatrix;
    }

    /**
     * Mapping an empty rect gives only the matrix translation, so left and top are the image's
     * top-left on screen; right and bottom are then the view width minus left and the draw margin,
     * and the height minus the bottom margin and the offset below the top margin, less padding in
     * both.
     */
    public RectF getImageContentBounds() {
        RectF rectF = new RectF();
        Matrix currentMatrix = this.getImageMatrix();
        currentMatrix.mapRect(rectF);
        rectF.right = this.getWidth() - rectF.left - this.getPaddingLeft() - this.getPaddingRight() - mDrawMargin;
        rectF.bottom = this.getHeight() - mBottomDrawMargin - (rectF.top - mTopDrawMargin) - this.getPaddingTop() - this.getPaddingBottom();
        return rectF;
    }

    /**
     * Same as getImageContentBounds but from the fit matrix; with no fit matrix the mapped corner
     * stays at 0, 0.
     */
    public RectF getOriImageBounds() {
        RectF rectF = new RectF();
        if (null != this.mOriMatrix) {
            this.mOriMatrix.mapRect(rectF);
        }
        rectF.right = this.getWidth() - rectF.left - this.getPaddingLeft() - this.getPaddingRight() - mDrawMargin;
        rectF.bottom = this.getHeight() - mBottomDrawMargin - (rectF.top - mTopDrawMargin) - this.getPaddingTop() - this.getPaddingBottom();
        return rectF;
    }

    public float getTopDrawMargin() {
        return mTopDrawMargin;
    }

    public boolean isFitState() {
        return this.mScaleState == ScaleState.ORI;
    }

    public boolean isShowTransportBackground() {
        return showTransportBackground;
    }

    void log(String info) {
        LogUtils.d("Gesture", info);
    }
    private Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        // A drawable whose bitmap was recycled is not drawn at all, since drawing a recycled
        // bitmap throws.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable &&
                ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            return;
        }
        if (showTransportBackground) {
            // The background rect is the drawable's bounds mapped through the current matrix, so
            // the pattern sits exactly under the image and follows zoom and pan.
            if (null != mOriDrawableRect) {
                mCurrentMatrix.mapRect(mDrawableRect, mOriDrawableRect);
                canvas.drawRect(mDrawableRect, paint);
            }
        }
        super.onDraw(canvas);



        // Layers draw after the image, so they appear on top and share its matrix.
        for (DrawLayer drawLayer : drawLayers) {
            drawLayer.draw(canvas, mCurrentMatrix);
        }

        if (EnvironmentSwitch.isDebug()) {
            mRectPaint.setColor(Color.RED);
            mRectPaint.setStyle(Paint.Style.STROKE);
            mRectPaint.setStrokeWidth(8);
            // Face rects are in image pixel coordinates and are mapped through the current matrix;
            // they are drawn only in debug builds.
            if (faceRects != null && !faceRects.isEmpty()) {
                for (int i = 0; i < faceRects.size(); i++) {
                    Rect faceRect = faceRects.get(i);
                    RectF rectF = new RectF();
                    RectF source = new RectF(faceRect);
                    mCurrentMatrix.mapRect(rectF, source);
                    canvas.drawRect(rectF, mRectPaint);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A change in layout bounds rebuilds the fit for the new size; a layout with unchanged
        // bounds keeps the current zoom.
        init(changed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first; if the gesture detector returns true the base
        // ImageView handling is skipped.
        boolean result = mScaleGestureDetector.onTouchEvent(event);
        result = mGestureDetector.onTouchEvent(event) || result || super.onTouchEvent(event);
        // 单指滑动结束后通知监听
        if (handleScroll && event.getAction() == MotionEvent.ACTION_UP && mEventScrollEndListener != null) {
            handleScroll = false;
            mEventScrollEndListener.onScrollEnd(this);
        }
        return result;
    }

    /**
     * Pans in screen pixels and marks the image for settling on the next finger up.
     */
    public void postTranslate(float dx, float dy) {
        LogUtils.d("postTranslate dx=" + dx + ",dy=" + dy);
        mCurrentMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurrentMatrix);
        hadStateTask = true;

        if (null != matrixChangeListener) {
            matrixChangeListener.onPostTranslate(dx, dy);
        }
    }

    /**
     * Scales about the image origin in image coordinates, and neither marks the image for settling
     * nor tells the matrix listener.
     */
    public void preScale(float scale) {
        LogUtils.d("preScale() called with: scale = [" + scale + "]");
        mCurrentMatrix.preScale(scale, scale);
        setImageMatrix(mCurrentMatrix);
    }

    public void removeDrawLayer(DrawLayer layer) {
        this.drawLayers.remove(layer);
        invalidate();
    }

    /**
     * Sets each matrix to identity without pushing mCurrentMatrix to the view or redrawing.
     */
    public void resetMatrix() {
        if (null != this.mOriMatrix) {
            this.mOriMatrix.reset();
        }
        if (null != this.mCurrentMatrix) {
            this.mCurrentMatrix.reset();
        }
        if (null != this.mMaxMatrix) {
            this.mMaxMatrix.reset();
        }
    }

    public void setBottomDrawMargin(float bottomDrawMargin) {
        this.mBottomDrawMargin = bottomDrawMargin;
    }

    public void setDisallowUseScaleGesture(boolean disallow) {
        this.mDisallowUseScaleGesture = disallow;
    }

    /**
     * The new margin takes effect only at the next rebuild of the fit.
     */
    public void setDrawMargin(float drawMargin) {
        this.mDrawMargin = drawMargin;
    }

    /**
     * Rebuilds the fit at once with the new margins, dropping the current zoom and pan.
     */
    public void setDrawMargin(float topDrawMargin, float bottomDrawMargin) {
        this.mTopDrawMargin = topDrawMargin;
        this.mBottomDrawMargin = bottomDrawMargin;
        init(true);
    }

    public void setDrawMargin(float topDrawMargin, float bottomDrawMargin, boolean returnToFit) {
        this.mTopDrawMargin = topDrawMargin;
        this.mBottomDrawMargin = bottomDrawMargin;
        init(returnToFit);
    }

    public void setEventListener(TouchEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * 操作结束后的监听
     */
    public void setEventScrollEndListener(ScrollEndListener eventScrollEndListener) {
        this.mEventScrollEndListener = eventScrollEndListener;
    }

    /**
     * postInvalidate redraws on the UI thread, so face rects may be set from any thread.
     */
    public void setFaceRects(List<Rect> rects) {
        this.faceRects = rects;
        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmap(bm, true);
    }

    /**
     * Swaps the bitmap. With returnToFit false and a bitmap of nearly the same aspect ratio, the
     * matrices are scaled down by the size ratio so the zoom and pan stay put on screen; otherwise
     * the fit is rebuilt.
     */
    public void setImageBitmap(Bitmap bm, boolean returnToFit) {
        try {
            if (null == bm) {
                return;
            }
            if (bm.isRecycled()) {
                return;
            }

            float scale = 0.f;
            if (!returnToFit) {
                Drawable d = getDrawable();
                // Aspect ratios within 0.02 count as equal. Example: the old drawable 1000 by 500
                // and the new bitmap 2000 by 1000 give scale 2, so preScale(0.5) keeps the same
                // on-screen size.
                if (d != null && Math.abs(bm.getWidth() * 1.f / bm.getHeight()
                        - d.getIntrinsicWidth() * 1f / d.getIntrinsicHeight()) < 0.02) {
                    scale = bm.getWidth() * 1.f / d.getIntrinsicWidth();
                    preScale(1.f / scale);
                    // The fit and max state follow the new size too.
                    if (null != mOriMatrix) {
                        mOriMatrix.preScale(1.f / scale, 1.f / scale);
                        mMaxMatrix.preScale(1.f / scale, 1.f / scale);
                        mOriFactor /= scale;
                        mOriDrawableRect = new RectF(0, 0, bm.getWidth(), bm.getHeight());
                    }
                    LogUtils.d("setImageBitmap() called with: bm = [" + bm + "], isReturnToFit = [" + returnToFit + "] scale=" + scale);
                } else {
                    // A different aspect ratio cannot keep the current view, so the call falls
                    // back to rebuilding the fit.
                    returnToFit = true;
                    LogUtils.w("setImageBitmap() called with: bm = [" + bm.getWidth() + "], " +
                            "height=" + bm.getHeight() + " isReturnToFit = [" + returnToFit + "] scale=$scale");
                }
            }
            super.setImageBitmap(bm);
            // With returnToFit false, init does nothing when a fit already exists, so only the
            // matrices scaled above stay in effect.
            init(returnToFit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MatrixChangeListener matrixChangeListener;

    public void setMatrixChangeListener(MatrixChangeListener matrixChangeListener) {
        this.matrixChangeListener = matrixChangeListener;
    }

    /**
     * Takes effect at once for pinch limits, but mMaxMatrix changes only when init rebuilds it.
     */
    public void setMaxFactor(float maxFactor) {
        this.maxFactor = maxFactor;
    }

    private boolean showTransportBackground;

    public void setShowTransportBackground(boolean transportBackground) {
        this.showTransportBackground = transportBackground;
    }

    public void setTopDrawMargin(float top) {
        this.mTopDrawMargin = top;
    }


    /**
     * Receives single-finger scrolls and taps, plus long presses and the finger up that ends them;
     * the view never pans itself for these.
     */
    public interface TouchEventListener {
        void onLongPress2(AutoFitImageView view);

        void onScroll2(AutoFitImageView view, float distanceX, float distanceY);

        void onTouchUp(AutoFitImageView view);

        void onSingleTap(AutoFitImageView view);
    }

    public interface ScrollEndListener {
        void onScrollEnd(AutoFitImageView view);
    }

    /**
     * Zoom state used to pick the double-tap target and reported by isFitState.
     */
    public enum ScaleState {
        ORI, //原大小
        MAX,  //最大
        MIDDLE
    }

    /**
     * Extra content drawn over the image with the current image matrix, for example to keep marks
     * aligned with the image while zooming.
     */
    public interface DrawLayer {
        void draw(Canvas canvas, Matrix matrix);
    }

    /**
     * Reports each change to the image matrix so another view can mirror the same zoom and pan.
     */
    public interface MatrixChangeListener {
        void onAnimateToMaxStart();

        void onAnimateToOriStart();

        void onHandleStateStart();

        void onPostTranslate(float dx, float dy);

        void onTranslateLimit(float x, float y);

        /**
         * Called for every pinch step with the raw step factor and the pivot, even when the step
         * was outside the limits and not applied.
         */
        void onScaleLimit(float disScale, float centerX, float centerY);

        void onReturnToOri();

        /**
         * Called on each frame of any matrix animation with the animated fraction from 0 to 1.
         */
        void onAnimatedValue(float value);
    }
}
