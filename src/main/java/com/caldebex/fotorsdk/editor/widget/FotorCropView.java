/*
 * Draws a crop overlay on top of an image rectangle that the caller lays out: a background outside
 * the image, a dim mask over the image outside the crop rectangle, a white border, a 3x3 grid and
 * eight drag handles. setImage must run before touch, ratio or rotation calls, because it sets the
 * image and crop rectangles, sets minSize and creates the CropRectResizer that those calls use.
 * Touches pass through a GestureDetector. onDown picks a handle or the crop interior, and onScroll
 * passes pixel deltas to the resizer and stores the rectangle it returns. Every change to cropRect
 * ends in updateGrid, which rebuilds the grid and handle paths and invalidates the view. rotate
 * and computeZoomScale work out how far the rotated image is enlarged, and getCropBounds and
 * getStraightenSize use that factor with displayScale to convert screen values back to bitmap
 * pixels.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.helper.CropRectResizer;
import com.caldebex.fotorsdk.editor.widget.helper.DragBlockTag;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.caldebex.fotorsdk.widget.utils.LineEquation;

import java.util.HashMap;

/**
 * 裁剪视图
 */
public class FotorCropView extends View {

    /**
     * Corners sit at even indices and edge handles at odd indices. When a fixed ratio is set,
     * onDraw and onDown use only even indices, so only the four corners are shown and can be
     * grabbed. Reordering this array changes that filter and also changes which handle wins when
     * two touch boxes overlap.
     */
    private static final DragBlockTag[] DRAG_BLOCK_TAGS = {DragBlockTag.LEFT_TOP, DragBlockTag.LINE_TOP, DragBlockTag.RIGHT_TOP, DragBlockTag.LINE_RIGHT, DragBlockTag.RIGHT_BOTTOM, DragBlockTag.LINE_BOTTOM, DragBlockTag.LEFT_BOTTOM, DragBlockTag.LINE_LEFT};

    /**
     * setImage sets this flag. onTouchEvent passes events to the gesture detector only while it is
     * true.
     */
    private boolean isReady = false;
    /**
     * On-screen image width divided by bitmap width, set in setImage. For example, a 540 px wide
     * rectangle for a 1080 px bitmap gives 0.5.
     */
    private float displayScale = 1.0f;
    /**
     * Stays 1 until rotate calls computeZoomScale. getCropBounds and getStraightenSize divide by
     * it after dividing by displayScale.
     */
    private float zoomScale = 1.0f;

    private Paint backgroundPaint;//控制范围外的背景画笔
    private Paint dimPaint;//裁剪范围外的遮罩画笔
    private Paint borderPaint;//边框画笔
    private Paint gridPaint;//网格画笔
    private Paint blockPaint;//拖拽块画笔
    private RectF imageRect;//图片边框
    public float imageWidth;//图片宽度
    public float imageHeight;//图片高度
    public RectF cropRect;//裁切边框

    /**
     * The fade animators move this between 255 and 204. onDraw applies it to backgroundPaint on
     * every frame.
     */
    private int backgroundAlpha = 255;
    //网格路径
    private Path gridPath;
    /**
     * One path per entry in DRAG_BLOCK_TAGS, created once in initView and rebuilt in place by
     * updateBlockPaths.
     */
    private HashMap<DragBlockTag, Path> blockPaths;
    private HashMap<DragBlockTag, PointF> blockAnchors;//拖拽块的锚点，即拖拽块上定位边框的位置点
    private float borderLength;//边框长度
    private float halfBorderLength;//拖拽块触摸范围的一半
    private float cornerLength;//拐角边框长度
    private float blockWidth;//拖拽块宽度
    /**
     * Starts at three corner lengths. updateMinSize recomputes it in setImage before it is passed
     * to the CropRectResizer.
     */
    private int minSize;//最小裁剪大小

    /**
     * Told on release, and only after a real drag, whether the crop still covers the whole image.
     */
    private DragListener dragListener;
    // 原始图片的宽高
    private int originalWidth, originalHeight;

    /**
     * Corners of imageRect after rotation by currentDegree, set by rotate. computeZoomScale and
     * computeLinePoint read them, so rotate must run first.
     */
    private PointF topLeft, topRight, bottomLeft, bottomRight;
    private float currentDegree = 0f;//旋转角度

    //裁剪比例
    private CommonRatioInfo.Ratio cropRatio = CommonRatioInfo.Ratio.CROP_FREE;

    /**
     * Fill colour onDraw uses for the handle that matches activeBlock.
     */
    private int pressedColor;
    /**
     * NONE, CENTER or one of the eight handles. onDown sets it, and release or cancel in
     * onTouchEvent resets it to NONE.
     */
    private DragBlockTag activeBlock = DragBlockTag.NONE;
    /**
     * Id of the pointer that pressed a handle or the crop interior. onScroll ignores every other
     * pointer, and a secondary pointer lifting clears it.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set by the first accepted scroll. onTouchEvent reports to dragListener on release only when
     * this is true, then clears it.
     */
    private boolean isDragging = false;

    private FotorLoggerFactory.Logger logger;

    /**
     * Each animator cancels the other before it starts, so only one of them writes backgroundAlpha
     * at a time.
     */
    private ValueAnimator fadeOutAnimator,fadeInAnimator;

    /**
     * Created in setImage. onScroll and setCropRatio with a fixed ratio call it, so both need
     * setImage to have run first.
     */
    private CropRectResizer cropHelper;

    private GestureDetectorCompat gestureDetector;//处理按下和拖动手势

    /**
     * Rectangles reused by onDraw. It overwrites them with set before each use, so their starting
     * values do not matter.
     */
    RectF imageClip = new RectF(imageRect);
    RectF viewBounds = new RectF();
    RectF cropClip = new RectF(cropRect);

    public FotorCropView(Context context) {
        super(context);
        initView();
    }

    public FotorCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FotorCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ValueAnimator cropAnimator;

    private void initView() {
        logger = FotorLoggerFactory.createLogger("FotorCropView=====", FotorLoggerFactory.LoggerType.CONSOLE);
        // Draws through a software layer. onDraw relies on clipRect with DIFFERENCE and nested
        // saves to cut holes for the background and the mask.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(getContext(), new TouchGestureListener());
        Resources res = getResources();
        borderLength = res.getDimension(R.dimen.fotor_crop_drag_border_length);
        cornerLength = res.getDimension(R.dimen.fotor_crop_drag_corner_length);
        blockWidth = res.getDimension(R.dimen.fotor_crop_drag_block_width);

        // The cast applies to cornerLength before the multiply. A corner length of 20.7 gives 20 *
        // 3 = 60, not 62.
        minSize = (int) cornerLength * 3;
        pressedColor = ContextCompat.getColor(getContext(), R.color.fotor_crop_drag_block_pressed_color);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.fotor_background_dark));
        backgroundPaint.setStyle(Paint.Style.FILL);

        dimPaint = new Paint();
        dimPaint.setAntiAlias(true);
        dimPaint.setColor(ContextCompat.getColor(getContext(), R.color.fotor_black_60_percent_opacity));
        dimPaint.setStyle(Paint.Style.FILL);

        int gridSize = res.getDimensionPixelSize(R.dimen.fotor_crop_line_width);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(gridSize);

        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        blockPaint.setColor(Color.WHITE);
        blockPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.fotor_white_60_percent_opacity));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridSize);
        imageRect = new RectF();
        cropRect = new RectF();
        gridPath = new Path();

        blockPaths = new HashMap<>();
        blockAnchors = new HashMap<>();
        // Puts a path and an anchor under every tag, so updateBlockPaths and onDown can look up
        // any tag in the array.
        for (int i = 0; i < DRAG_BLOCK_TAGS.length; i++) {
            DragBlockTag tag = DRAG_BLOCK_TAGS[i];
            blockPaths.put(tag, new Path());
            blockAnchors.put(tag, new PointF());
        }

        // Half-width of a handle's square touch box. With a borderLength of 40, a handle anchored
        // at (100, 100) reacts to presses between 80 and 120 on both axes.
        halfBorderLength = borderLength / 2;

        initAnimators();
    }

    private void initAnimators() {
        //背景透明度从255降至204的动画
        fadeOutAnimator = ValueAnimator.ofInt(0xff, (int) (0xff * 0.8f));
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.setInterpolator(new FastOutSlowInInterpolator());
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields boxed Integers, hence the cast. Each frame stores the alpha and
                // redraws.
                backgroundAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        //背景透明度从204恢复至255的动画
        fadeInAnimator = ValueAnimator.ofInt((int) (0xff * 0.8f), 0xff);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.setInterpolator(new FastOutSlowInInterpolator());
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                backgroundAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });

        //比例变化时裁剪范围过渡动画
        cropAnimator = ValueAnimator.ofFloat(0, 1);
        cropAnimator.setDuration(300);
        cropAnimator.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * 裁剪范围跟随比例而变化
     *
     * @param targetCropRect 目标范围
     */
    private void animateCropTo(final RectF targetCropRect) {
        // Copies the start rectangle because the listener writes into cropRect on every frame.
        // Interpolating from cropRect itself would compound each step.
        final RectF startCropRect = new RectF(cropRect);
        final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();

                // Linear blend by the eased fraction. Moving left from 0 to 100 at fraction 0.25
                // puts it at 25.
                cropRect.left = startCropRect.left + (targetCropRect.left - startCropRect.left) * scale;
                cropRect.top = startCropRect.top + (targetCropRect.top - startCropRect.top) * scale;
                cropRect.right = startCropRect.right + (targetCropRect.right - startCropRect.right) * scale;
                cropRect.bottom = startCropRect.bottom + (targetCropRect.bottom - startCropRect.bottom) * scale;
                // Rebuilds the grid and handles and invalidates on every frame, so the overlay
                // moves with the rectangle.
                updateGrid();
            }
        };
        // Cancels any running transition and drops its listener, so only the newest target drives
        // cropRect. Two listeners would otherwise overwrite each other on each frame.
        if (cropAnimator.isRunning()) {
            cropAnimator.cancel();
        }
        cropAnimator.removeAllUpdateListeners();
        cropAnimator.addUpdateListener(updateListener);
        cropAnimator.start();
    }

    private int getDefaultMinSize() {
        return (int) cornerLength * 3;
    }

    //图片宽高中的较小值
    private float getMinCropSize() {
        // Smaller side of the image rectangle in screen pixels, as set by setImage.
        return Math.min(imageWidth, imageHeight);
    }

    //更新最小裁剪范围
    private void updateMinSize() {
        //当前图片范围
        float minCropSize = getMinCropSize();
        int defMinSize = getDefaultMinSize();
        // With a corner length of 20 the default is 60. A 600 px short side passes 180 < 600, so
        // minSize = max(60, 200) = 200. A 150 px short side fails the test and gets min(60, 150) =
        // 60. A 40 px side gets 40, so the minimum never exceeds the image.
        if (defMinSize * 3 < minCropSize) {
            minSize = Math.max((int) cornerLength * 3, (int) minCropSize / 3);
        } else {
            minSize = Math.min(defMinSize, (int) minCropSize);
        }
    }

    /**
     * 图片扩大或缩小比例
     *
     * @return 缩放比例
     */
    private float computeZoomScale() {
        // 创建上、右、左三条边
        LineEquation top = new LineEquation(topLeft, topRight);
        LineEquation right = new LineEquation(topRight, bottomRight);
        LineEquation left = new LineEquation(bottomLeft, topLeft);
        float newLength = 0.0f;

        // A square bitmap is not landscape and so takes the portrait branches.
        boolean isLandscape = originalWidth > originalHeight;

        if (isLandscape) {
            if (currentDegree <= 0.0f) {
                // Degree <= 0.
                float slaverTanDslope = (float) originalHeight / (float) originalWidth;
                // Landscape starts with crossings on the top and bottom edges (topLeft–topRight
                // and bottomLeft–bottomRight).
                PointF leftPoint = computeLinePoint(topLeft, topRight, isLandscape, slaverTanDslope);
                PointF rightPoint = computeLinePoint(bottomLeft, bottomRight, isLandscape, slaverTanDslope);

                // When right.sideOf returns 1 or 0 for the probe point, the slope sign flips and
                // the crossings move to the left and right edges.
                if (right.sideOf(new PointF(rightPoint.x, leftPoint.y)) == 1 || right.sideOf(new PointF(rightPoint.x, leftPoint.y)) == 0) {
                    slaverTanDslope = -slaverTanDslope;
                    leftPoint = computeLinePoint(topLeft, bottomLeft, isLandscape, slaverTanDslope);
                    rightPoint = computeLinePoint(topRight, bottomRight, isLandscape, slaverTanDslope);
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs(leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs(rightPoint.y - topRight.y);
                    float disLeft = Math.abs(leftPoint.y - bottomLeft.y);

                } else {
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs(leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs(leftPoint.y - topRight.y);
                    float disLeft = Math.abs(rightPoint.y - bottomLeft.y);
                }
            } else {
                // Degree > 0.
                float slaverTanDslope = -((float) originalHeight / (float) originalWidth);
                PointF leftPoint = computeLinePoint(topLeft, topRight, isLandscape, slaverTanDslope);
                PointF rightPoint = computeLinePoint(bottomLeft, bottomRight, isLandscape, slaverTanDslope);

                // For positive angles the test uses the left edge and only the value 1, and this
                // branch's fallback span is leftPoint.x minus rightPoint.x.
                if (left.sideOf(new PointF(rightPoint.x, leftPoint.y)) == 1) {
                    slaverTanDslope = -slaverTanDslope;
                    leftPoint = computeLinePoint(topLeft, bottomLeft, isLandscape, slaverTanDslope);
                    rightPoint = computeLinePoint(topRight, bottomRight, isLandscape, slaverTanDslope);
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs(leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs(leftPoint.y - topRight.y);
                    float disLeft = Math.abs( rightPoint.y - bottomLeft.y);

                } else {
                    newLength = leftPoint.x - rightPoint.x;

                    float disTop = Math.abs(rightPoint.x - topLeft.x);
                    float disBottom = Math.abs(leftPoint.x - bottomRight.x);
                    float disRight = Math.abs(leftPoint.y - topRight.y);
                    float disLeft = Math.abs(rightPoint.y - bottomLeft.y);

                }
            }
        } else if (!isLandscape) {
            if (currentDegree < 0.0f) {
                // Degree < 0.
                float slaverTanDslope = -((float) originalHeight / (float) originalWidth);
                // Portrait starts with crossings on the left and right edges and switches to top
                // and bottom when the top-edge test returns 1.
                PointF leftPoint = computeLinePoint(topLeft, bottomLeft, isLandscape, slaverTanDslope);
                PointF rightPoint = computeLinePoint(topRight, bottomRight, isLandscape, slaverTanDslope);

                if (top.sideOf(new PointF(leftPoint.x, rightPoint.y)) == 1) {
                    slaverTanDslope = -slaverTanDslope;
                    leftPoint = computeLinePoint(topLeft, topRight, isLandscape, slaverTanDslope);
                    rightPoint = computeLinePoint(bottomLeft, bottomRight, isLandscape, slaverTanDslope);
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs( leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs( leftPoint.y - topRight .y);
                    float disLeft = Math.abs(rightPoint.y - bottomLeft.y);
                } else {
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs(leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs(rightPoint.y - topRight.y);
                    float disLeft = Math.abs(leftPoint.y - bottomLeft.y);
                }
            } else {
                // Degree >= 0.
                float slaverTanDslope = (float) originalHeight / (float) originalWidth;
                PointF leftPoint = computeLinePoint(topLeft, bottomLeft, isLandscape, slaverTanDslope);
                PointF rightPoint = computeLinePoint(topRight, bottomRight, isLandscape, slaverTanDslope);

                // For zero or positive angles in portrait, a sideOf result of 0 also triggers the
                // switch, as in the landscape case at or below zero.
                if (top.sideOf(new PointF(rightPoint.x, leftPoint.y)) == 1 || top.sideOf(new PointF(rightPoint.x, leftPoint.y)) == 0) {
                    slaverTanDslope = -slaverTanDslope;
                    leftPoint = computeLinePoint(topLeft, topRight, isLandscape, slaverTanDslope);
                    rightPoint = computeLinePoint(bottomLeft, bottomRight, isLandscape, slaverTanDslope);

                    newLength = leftPoint.x - rightPoint.x;

                    float disTop = Math.abs(rightPoint.x - topLeft.x);
                    float disBottom = Math.abs(leftPoint.x - bottomRight.x);
                    float disRight = Math.abs(leftPoint.y - topRight.y);
                    float disLeft = Math.abs(rightPoint.y - bottomLeft.y);

                } else {
                    newLength = rightPoint.x - leftPoint.x;

                    float disTop = Math.abs(leftPoint.x - topLeft.x);
                    float disBottom = Math.abs(rightPoint.x - bottomRight.x);
                    float disRight = Math.abs(leftPoint.y - topRight.y);
                    float disLeft = Math.abs(rightPoint.y - bottomLeft.y);
                }
            }
        }

        // On-screen image width divided by the span. A 540 px wide image with a 450 px span gives
        // 1.2.
        zoomScale = ((float) originalWidth * displayScale) / newLength;
        return zoomScale;
    }

    // 计算过中心点、斜率为slaverTanDegree的直线与某条边所在直线的交点
    private PointF computeLinePoint(PointF edgePoint1, PointF edgePoint2, boolean isVertical, float slaverTanDegree) {
        PointF linePoint = new PointF();
        float copy;
        float slope1;
        if (edgePoint2.x != edgePoint1.x) {
            slope1 = (edgePoint2.y - edgePoint1.y) / (edgePoint2.x - edgePoint1.x);
        } else {
            slope1 = 0.0f;
        }

        copy = edgePoint1.y - (edgePoint1.x * slope1);
        if (edgePoint2.x == edgePoint1.x) copy = edgePoint1.x;

        float enteCetX = topLeft.x + (bottomRight.x - topLeft.x) / 2;
        float enteCetY = topRight.y + (bottomLeft.y - topRight.y) / 2;

        if (currentDegree > 0) {
            enteCetX = bottomLeft.x + (topRight.x - bottomLeft.x) / 2;
            enteCetY = topLeft.y + (bottomRight.y - topLeft.y) / 2;
        }

        float lineIntercept = enteCetY - enteCetX * slaverTanDegree;
        float crossX = (copy - lineIntercept) / (slaverTanDegree - slope1);

        float x = edgePoint1.x;
        if (edgePoint2.x != edgePoint1.x) {
            x = crossX;
        }
        linePoint.set(x, slaverTanDegree * x + lineIntercept);

        return linePoint;
    }

    /**
     * 刷新绘制
     */
    public void refresh() {
        // postInvalidate may be called from outside the UI thread.
        postInvalidate();
    }

    /**
     * ValueAnimator.start restarts from the first value, so fading out after a cancelled fade-in
     * jumps alpha back to 255 before easing down to 204.
     */
    public void fadeOut() {
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
        }
        fadeOutAnimator.start();
    }

    /**
     * Mirror of fadeOut: cancels the fade-out, then animates alpha from 204 back up to 255.
     */
    public void fadeIn() {
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        fadeInAnimator.start();
    }

    //更新拖拽块
    private void updateBlockPaths() {
        float narrow = blockWidth / 2;
        float shift = borderLength / 2;
        for (int i = 0, size = DRAG_BLOCK_TAGS.length; i < size; i++) {
            DragBlockTag tag = DRAG_BLOCK_TAGS[i];
            Path path = blockPaths.get(tag);
            PointF anchor = blockAnchors.get(tag);
            // initView stores a path for every tag, so this test passes for each of them.
            if (path != null) {
                path.reset();
                switch (tag) {
                    case LEFT_TOP:
                        path.moveTo(cropRect.left - narrow, cropRect.top - narrow);
                        path.rLineTo(cornerLength, 0);
                        path.rLineTo(0, blockWidth);
                        path.rLineTo(blockWidth - cornerLength, 0);
                        path.rLineTo(0, cornerLength - blockWidth);
                        path.rLineTo(-blockWidth, 0);
                        path.close();
                        anchor.set(cropRect.left, cropRect.top);
                        break;

                    case RIGHT_TOP:
                        path.moveTo(cropRect.right + narrow, cropRect.top - narrow);
                        path.rLineTo(0, cornerLength);
                        path.rLineTo(-blockWidth, 0);
                        path.rLineTo(0, blockWidth - cornerLength);
                        path.rLineTo(blockWidth - cornerLength, 0);
                        path.rLineTo(0, -blockWidth);
                        path.close();
                        anchor.set(cropRect.right, cropRect.top);
                        break;

                    case LINE_TOP:
                        path.moveTo(cropRect.centerX() - shift, cropRect.top - narrow);
                        path.rLineTo(borderLength, 0);
                        path.rLineTo(0, blockWidth);
                        path.rLineTo(-borderLength, 0);
                        path.close();
                        anchor.set(cropRect.centerX(), cropRect.top);
                        break;

                    case LINE_LEFT:
                        path.moveTo(cropRect.left - narrow, cropRect.centerY() - shift);
                        path.rLineTo(blockWidth, 0);
                        path.rLineTo(0, borderLength);
                        path.rLineTo(-blockWidth, 0);
                        path.close();
                        anchor.set(cropRect.left, cropRect.centerY());
                        break;

                    case LEFT_BOTTOM:
                        path.moveTo(cropRect.left - narrow, cropRect.bottom + narrow);
                        path.rLineTo(0, -cornerLength);
                        path.rLineTo(blockWidth, 0);
                        path.rLineTo(0, cornerLength - blockWidth);
                        path.rLineTo(cornerLength - blockWidth, 0);
                        path.rLineTo(0, blockWidth);
                        path.close();
                        anchor.set(cropRect.left, cropRect.bottom);
                        break;

                    case RIGHT_BOTTOM:
                        path.moveTo(cropRect.right + narrow, cropRect.bottom + narrow);
                        path.rLineTo(-cornerLength, 0);
                        path.rLineTo(0, -blockWidth);
                        path.rLineTo(cornerLength - blockWidth, 0);
                        path.rLineTo(0, blockWidth - cornerLength);
                        path.rLineTo(blockWidth, 0);
                        path.close();
                        anchor.set(cropRect.right, cropRect.bottom);
                        break;

                    case LINE_BOTTOM:
                        // This bar starts half a width above the bottom edge instead of straddling
                        // it the way the other edge bars do.
                        path.moveTo(cropRect.centerX() - shift, cropRect.bottom - narrow);
                        path.rLineTo(borderLength, 0);
                        path.rLineTo(0, blockWidth);
                        path.rLineTo(-borderLength, 0);
                        path.close();
                        anchor.set(cropRect.centerX(), cropRect.bottom);
                        break;

                    case LINE_RIGHT:
                        path.moveTo(cropRect.right - narrow, cropRect.centerY() - shift);
                        path.rLineTo(blockWidth, 0);
                        path.rLineTo(0, borderLength);
                        path.rLineTo(-blockWidth, 0);
                        path.close();
                        anchor.set(cropRect.right, cropRect.centerY());
                        break;

                }
            }
        }
    }

    /**
     * 更新网格
     */
    private void updateGrid() {
        float colSize = cropRect.width() / 3;
        float rowSize = cropRect.height() / 3;

        gridPath.reset();

        //设置中线，3等分
        float leftX = cropRect.left + colSize;
        float rightX = cropRect.right - colSize;
        gridPath.moveTo(leftX, cropRect.top);
        gridPath.lineTo(leftX, cropRect.bottom);
        gridPath.moveTo(rightX, cropRect.top);
        gridPath.lineTo(rightX, cropRect.bottom);

        float topY = cropRect.top + rowSize;
        float bottomY = cropRect.bottom - rowSize;

        gridPath.moveTo(cropRect.left, topY);
        gridPath.lineTo(cropRect.right, topY);
        gridPath.moveTo(cropRect.left, bottomY);
        gridPath.lineTo(cropRect.right, bottomY);

        updateBlockPaths();

        invalidate();
    }

    /**
     * Any ratio other than CROP_FREE counts as fixed, including CROP_ORIGINAL.
     */
    private boolean hasFixedRatio() {
        return cropRatio != CommonRatioInfo.Ratio.CROP_FREE;
    }

    /**
     * Converts cropRect to bitmap pixels. It takes the offset from the image origin and divides by
     * displayScale and then zoomScale. With the image at left 50, the crop at 110, displayScale
     * 0.5 and zoom 1, left becomes 60 / 0.5 + 0.5 = 120.5. For a fixed ratio one side is
     * recomputed from the other so the result keeps the exact ratio. A ratio of 0.75 with an 800
     * px height gives a 600 px width, and a ratio of 1 or more derives the height from the width
     * instead.
     */
    public RectF getCropBounds() {
        //裁切范围
        RectF rect = new RectF();
        rect.left = cropRect.left - imageRect.left;
        rect.top = cropRect.top - imageRect.top;
        rect.right = rect.left + cropRect.width();
        rect.bottom = rect.top + cropRect.height();

        float originWidth = (float) rect.width() / displayScale / zoomScale;
        float originHeight = (float) rect.height() / displayScale / zoomScale;
        float resultWidth = originWidth;
        float resultHeight = originHeight;

        // cropRatio() is read even for CROP_FREE. The value is used only when the ratio is fixed
        // and positive.
        float ratio = cropRatio.cropRatio();
        if (cropRatio != CommonRatioInfo.Ratio.CROP_FREE && ratio > 0) {
            if (ratio < 1.0f) {
                resultWidth = originHeight * ratio;
            } else {
                resultHeight = originWidth / ratio;
            }
        }
        //裁切范围位置和大小
        RectF relRect = new RectF();
        relRect.left = ((float) rect.left) / displayScale / zoomScale + 0.5f;
        relRect.top = ((float) rect.top) / displayScale / zoomScale + 0.5f;
        relRect.right = relRect.left + resultWidth;
        relRect.bottom = relRect.top + resultHeight;

        return relRect;
    }

    public CommonRatioInfo.Ratio getCropRatio() {
        return cropRatio;
    }

    public float getCurrentDegree() {
        return currentDegree;
    }

    /**
     * 获得拉直后的尺寸
     */
    public int[] getStraightenSize() {
        int sizes[] = new int[2];
        sizes[0] = Math.round(imageRect.width() / displayScale / zoomScale);
        sizes[1] = Math.round(imageRect.height() / displayScale / zoomScale);
        return sizes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        imageClip.set(imageRect);
        //view范围（去掉padding）
        viewBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        // Draws the background only outside the image, at the animated alpha. The save and restore
        // stop the DIFFERENCE clip from affecting later layers.
        canvas.save();
        //背景
        canvas.clipRect(imageClip, Region.Op.DIFFERENCE);
        backgroundPaint.setAlpha(backgroundAlpha);
        canvas.drawPaint(backgroundPaint);
        canvas.restore();

        cropClip.set(cropRect);
        //原始遮罩层
        canvas.save();
        canvas.clipRect(imageClip);
        canvas.save();
        canvas.clipRect(cropClip, Region.Op.DIFFERENCE);
        canvas.drawPaint(dimPaint);
        canvas.restore();
        canvas.restore();

        canvas.drawRect(cropRect, borderPaint);
        canvas.drawPath(gridPath, gridPaint);

        //绘制拖拽块
        for (int i = 0; i < DRAG_BLOCK_TAGS.length; i++) {
            DragBlockTag tag = DRAG_BLOCK_TAGS[i];
            // Even indices are corners. Edge handles are drawn only in free ratio, matching the
            // hit test in onDown.
            if (i % 2 == 0 || !hasFixedRatio()) {
                if (tag == activeBlock) {
                    blockPaint.setColor(pressedColor);
                } else {
                    blockPaint.setColor(Color.WHITE);
                }
                canvas.drawPath(blockPaths.get(tag), blockPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are ignored until setImage marks the view ready. super.onTouchEvent still runs
        // on every event, and the result is true if either of them handled it.
        boolean gestureDetectHandled = gestureDetector != null && isReady && gestureDetector.onTouchEvent(event);
        boolean superHandled = super.onTouchEvent(event);
        boolean handled = gestureDetectHandled || superHandled;

        int actionMasked = event.getAction();
        // On release or cancel, the highlight clears. If a drag happened, the listener learns
        // whether the crop still matches the image within 0.9 px in both dimensions. For example,
        // 539.5 against 540 counts as full.
        if (actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_UP) {
            activeBlock = DragBlockTag.NONE;
            if (dragListener != null && isDragging) {
                boolean isExpand = Math.abs(cropRect.width() - imageWidth) <= 0.9f && Math.abs(cropRect.height() - imageHeight) <= 0.9f;
                dragListener.onCropSizeChecked(isExpand);
                isDragging = false;
            }
            invalidate();
        }

        // A secondary pointer lifting clears the tracked id, and onScroll then ignores further
        // moves until the next onDown.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
        }
        return handled;
    }

    private class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Last touch position already applied to the crop. onScroll advances it only by the
         * whole-pixel delta it used.
         */
        private float lastX;
        private float lastY;

        @Override
        public boolean onDown(MotionEvent e) {
            float pressX = e.getX();
            float pressY = e.getY();
            activeBlock = DragBlockTag.NONE;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            RectF rect = new RectF();
            rect.setEmpty();

            //遍历，查找对应的点
            for (int i = 0; i < DRAG_BLOCK_TAGS.length; i++) {
                if (i % 2 == 0 || !hasFixedRatio()) {
                    DragBlockTag tag = DRAG_BLOCK_TAGS[i];
                    PointF anchor = blockAnchors.get(tag);
                    rect.left = anchor.x - halfBorderLength;
                    rect.top = anchor.y - halfBorderLength;
                    rect.right = anchor.x + halfBorderLength;
                    rect.bottom = anchor.y + halfBorderLength;
                    if (rect.contains(pressX, pressY)) {
                        activeBlock = tag;
                        break;
                    }
                }
            }

            //查找对应的区域
            if (activeBlock == DragBlockTag.NONE && cropRect.contains(e.getX(), e.getY())) {
                activeBlock = DragBlockTag.CENTER;
            }

            if (activeBlock != DragBlockTag.NONE) {
                lastX = e.getX();
                lastY = e.getY();
                activePointerId = e.getPointerId(e.getActionIndex());
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the tracked pointer moves the crop.
            int pointerIndex = e2.getActionIndex();
            int pointerId = e2.getPointerId(pointerIndex);
            if (pointerId == activePointerId) {
                isDragging = true;
                // Deltas are truncated to whole pixels, and lastX and lastY move by the truncated
                // amount, so the fraction carries into the next event. Going from 100 to 105.7
                // applies 5 and leaves lastX at 105.
                int x = (int) (e2.getX() - lastX);
                int y = (int) (e2.getY() - lastY);

                // The resizer returns the rectangle to use, which replaces the cropRect reference.
                // activeBlock and cropRatio tell it which edges may move and what ratio to keep.
                cropRect = cropHelper.resizeRect(cropRect, activeBlock, cropRatio, x, y);

                lastX += x;
                lastY += y;
                updateGrid();
            }
            return true;
        }
    }

    public boolean hasActiveBlock() {
        return activeBlock != DragBlockTag.NONE;
    }

    /**
     * 图片旋转
     *
     * @param degree   角度
     */
    public float rotate(float degree) {
        this.currentDegree = degree;
        // 左上角点、右上角点、左下角点、右下角点
        PointF[] boundPoints = new PointF[4];
        float left = imageRect.left, right = imageRect.right;
        float top = imageRect.top, bottom = imageRect.bottom;
        boundPoints[0] = new PointF(left, top);
        boundPoints[1] = new PointF(right, top);
        boundPoints[2] = new PointF(left, bottom);
        boundPoints[3] = new PointF(right, bottom);

        // mapPoints works on a float array in place, so one two-value buffer is reused for each
        // corner.
        float[] values = new float[2];
        float pivotX = imageRect.width() / 2;
        float pivotY = imageRect.height() / 2;

        // 通过矩阵来对图片进行旋转
        Matrix matrix = new Matrix();
        matrix.setRotate(currentDegree, pivotX, pivotY);

        for (int i = 0; i < boundPoints.length; ++i) {
            values[0] = boundPoints[i].x;
            values[1] = boundPoints[i].y;
            matrix.mapPoints(values);
            boundPoints[i].set(values[0], values[1]);
        }
        topLeft = boundPoints[0];
        topRight = boundPoints[1];
        bottomLeft = boundPoints[2];
        bottomRight = boundPoints[3];
        return computeZoomScale();
    }

    /**
     * 设置裁剪比例
     *
     * @param ratio 比例值
     */
    public void setCropRatio(CommonRatioInfo.Ratio ratio) {
        cropRatio = ratio;
        if (cropRatio == CommonRatioInfo.Ratio.CROP_ORIGINAL) {
            cropRatio.setCropRatio((float) originalWidth / originalHeight);
        }

        float width = imageRect.width();
        float height = imageRect.height();

        float adjustWidth;
        float adjustHeight;

        float left;
        float top;
        if (cropRatio == CommonRatioInfo.Ratio.CROP_FREE) {
            adjustWidth = cropRect.width();
            adjustHeight = cropRect.height();

            left = cropRect.left;
            top = cropRect.top;
        } else {
            float cropRatioValue = cropRatio.cropRatio();

            // Starts from the full height and shrinks it 1 px at a time until the width fits. On a
            // 540 x 600 image with a ratio of 0.95, 570 is too wide, and reaching a height of 568
            // gives a width of 539.
            if (cropRatioValue < 1) {//若比例<1，则以高度为准
                adjustWidth = (int) (height * cropRatioValue);
                adjustHeight = height;
                while (adjustWidth > width) {
                    adjustHeight -= 1f;
                    adjustWidth = (int) (adjustHeight * cropRatioValue);
                }
            } else {
                // 若比例>=1，则以宽度为准
                adjustWidth = width;
                adjustHeight = (int) (adjustWidth / cropRatioValue);
                while (adjustHeight > height) {
                    adjustWidth -= 1f;
                    adjustHeight = (int) (adjustWidth / cropRatioValue);
                }
            }
            // The fitted rect is centred in the image, offset by CropRectResizer.
            left = cropHelper.getLeft() + (width - adjustWidth) / 2;
            top = (height - adjustHeight) / 2 + cropHelper.getTop();
        }

        animateCropTo(new RectF(left, top, adjustWidth + left, adjustHeight + top));
    }

    /**
     * Replaces any previous listener. Passing null stops the release reports.
     */
    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public interface DragListener {
        /**
         * Called on release after a drag. isExpand is true when the crop matches the image size
         * within 0.9 px on both axes.
         */
        void onCropSizeChecked(boolean isExpand);
    }

    /***
     * 布局显示图片矩形块
     * @param rect
     */
    public void setImage(RectF rect, int bmpWidth, int bmpHeight) {
        originalWidth = bmpWidth;  // 记录原始图片的宽、高
        originalHeight = bmpHeight;

        displayScale =  rect.width() / originalWidth;
        imageWidth = rect.width();
        imageHeight = rect.height();
        imageRect = new RectF(rect);
        cropRect = new RectF(rect);
        final int PADDING = 3 >> 1;
        isReady = true;

        // Must come before the resizer is built, because the resizer receives minSize.
        updateMinSize();

        //裁剪范围计算辅助类
        cropHelper = new CropRectResizer(rect, minSize);

        // Builds the grid and handle anchors for the full-size crop, so onDown can hit-test them
        // on the first touch.
        updateGrid();//初始化网格，边框
        postInvalidate();
    }

    public boolean isReady() {
        return isReady;
    }
}
