/*
 * Overlays the displayed image with an editable tilt-shift focus shape: a circle, a band between
 * two parallel lines, or a rotated ellipse, plus a center dot. In MODE_BLUR only the dot is drawn.
 * setImageBounds must run first, since drawing and touch handling read the image rectangle and the
 * limits it sets. One finger drags the center within the image. Two fingers resize by half the
 * change in their spread, and rotate by the angle change between them, both measured against
 * values saved when the second finger lands. Each change is scaled to original-image pixels for
 * the listener. The shape fades in on touch-down and fades out on release or a mode change.
 */
package com.caldebex.fotorsdk.editor.widget;

import com.nineoldandroids.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.editor.R;


public class FotorTiltShiftView extends FrameLayout implements View.OnTouchListener {

    public enum TiltShiftMode {
        MODE_CIRCLE,
        MODE_LINE,
        MODE_ELLIPSE,
        /** Whole-picture background blur (the tilt-shift panel's blur button); this view draws no shape for it. */
        MODE_BLUR
    }

    private TiltShiftMode currentMode = TiltShiftMode.MODE_CIRCLE;

    private float circleRadius, lineHalfWidth; // 圆形的半径, 直线模糊的宽度的一半.
    private float savedRadius, savedLineWidth;  // 保存上一次的radius, 用于指触时的缩放操作.
    private float maxRadius; // 半径的最大值.
    private float minRadius, minLineWidth; // 圆形的半径和直线的宽度的最小值.
    private float rotationAngle, startAngle; // 圆形的旋转角度, 开始旋转时的角度.
    private float lineAngle; // 直线的角度.
    private int diagonalLength; // 图像中的对角线的长度.
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_DRAG = 1;
    private static final int TOUCH_STATE_ZOOM_OR_ROTATE = 2;
    /**
     * DRAG after the first finger lands. ZOOM_OR_ROTATE once a second finger lands more than 10 px
     * away. NONE after any finger lifts. ACTION_MOVE acts only on the first two states.
     */
    private int touchState = TOUCH_STATE_NONE;
    private float initialSpread; // 开始缩放手势时的距离.
    /**
     * Kept relative to imageRect's top-left corner, so drawing adds imageRect.left and top.
     * Dragging keeps it within 0..width and 0..height of imageRect.
     */
    private PointF center = new PointF(); // 中心圆的中点坐标.
    private PointF firstPointer = new PointF(), secondPointer = new PointF();
    /**
     * Uses upward-positive y and is positive infinity for a vertical pair, so it compares directly
     * with ellipseSlopeA and ellipseSlopeB.
     */
    private float pointSlope; // 两指连成的直线的斜率.
    private PointF dragStart = new PointF(), centerAtDragStart = new PointF(); // 拖动时, 按下时的触摸位置和开始拖动时的中心坐标.
    private float radiusX, radiusY; // 椭圆的横轴半径, 和竖轴半径.
    /**
     * Reset to 0 when a second finger lands. Ellipse resizing uses it to apply only the change
     * since the last move, while the circle and line add the full delta to a saved size.
     */
    private float lastDelta; // 缩放时上一次放大缩小的偏差值.
    private float ellipseSlopeA, ellipseSlopeB; // 椭圆缩放时, 两组直线的斜率.

    private Paint borderPaint; // 画笔.
    private RectF imageRect; // 图像的真实边界矩形, 相对于FotorTiltShiftView.

    private int imageWidth;
    private int imageHeight; // 图像实际的长宽.

    // 添加中心小圆点.
    private Paint centerPointPaint, centerPointStrokePaint;
    private float centerPointRadius;

    private ValueAnimator fadeInAnimator, fadeOutAnimator;
    /**
     * Shared opacity, from 0 to 255, for the outline and the center dot; the fade animators drive
     * it.
     */
    private int alpha = 255;

    public interface TiltShiftViewListener {
        void onParamsChanged(int imageWidth, int imageHeight, // 图像真实大小
                             PointF center, // 圆形中心位置/直线中心位置
                             float radiusX, float radiusY, // 椭圆的半径x和半径y
                             float outerRadius, // 圆的半径
                             float lineHalfWidth, // 直线模糊宽度的一半
                             float rotationAngle, // 圆形的旋转角
                             float lineAngle); // 直线的角度

        void onGestureStart();

        void onGestureEnd();
    }

    private TiltShiftViewListener listener = null;

    public void setTiltShiftViewListener(TiltShiftViewListener listener) {
        this.listener = listener;
    }

    // 角度超出-180~180范围时, 加减180进行调整.
    private float normalizeAngle(float angle) {
        // Only one step is applied: 200 becomes 20, and -190 becomes -10.
        if (angle > 180) {
            angle -= 180;
        } else if (angle < -180) {
            angle += 180;
        }
        return angle;
    }

    // 圆形和椭圆旋转角度的计算方法: 计算两点的斜率连线k1, 和两点产生前的斜率k2. 原理: tan(a - b) = (tan(a) - tan(b)) / (1 + tan(a) * tan(b)).
    private float computeRotationAngle(MotionEvent event) {
        // k1 is the current slope between pointers 0 and 1, and k2 is the slope saved when the
        // second finger landed. For example, k2 = 0 and k1 = 1 give k = 1, so 45 degrees. Results
        // lie within -90..90. A vertical pointer line in either sample makes k NaN, which onTouch
        // skips.
        float k1 = (event.getY(1) - event.getY(0)) / (event.getX(1) - event.getX(0));
        float k2 = (secondPointer.y - firstPointer.y) / (secondPointer.x - firstPointer.x);
        float k = (k1 - k2) / (1 + k1 * k2);
        float angle = (float) Math.atan(k);
        return (float) Math.toDegrees(angle);
    }

    public FotorTiltShiftView(Context context) {
        super(context);
        init(context);
    }

    public FotorTiltShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FotorTiltShiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        // 对于sdk 11+, 使用软件绘制层.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Needed for FrameLayout to call onDraw.
        setWillNotDraw(false);

        centerPointPaint = new Paint();
        centerPointPaint.setColor(getResources().getColor(R.color.fotor_tilt_shift_view_center_point_color));
        centerPointPaint.setAntiAlias(true);

        centerPointStrokePaint = new Paint();
        centerPointStrokePaint.setAntiAlias(true);
        centerPointStrokePaint.setColor(getResources().getColor(R.color.fotor_black_60_percent_opacity));
        centerPointStrokePaint.setStrokeWidth(1);
        centerPointStrokePaint.setStyle(Paint.Style.STROKE);
        centerPointRadius = getResources().getDimension(R.dimen.fotor_tilt_shift_view_center_point_radius);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.fotor_tilt_shift_draw_stroke_width));

        setOnTouchListener(this);

        // The spinner is inflated without a parent, hidden, and added centered; showProgress
        // reveals it.
        mProgressBar = LayoutInflater.from(context).inflate(R.layout.fotor_progress_medium, null);
        mProgressBar.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mProgressBar, params);
    }


    // 图像加载完成后, 需要重新设置边界矩形和图像的真实大小, 以及图像的对角线大小.
    public void setImageBounds(RectF bounds, int oriWidth, int oriHeight) {
        imageRect = new RectF(bounds);
        diagonalLength = (int) Math.sqrt(Math.pow(imageRect.width(), 2) + Math.pow(imageRect.height(), 2));
        imageWidth = oriWidth;
        imageHeight = oriHeight;

        // Example: a 600 x 400 rect gives diagonalLength 721, maxRadius 200, minRadius 40 and
        // minLineWidth 20. The center becomes (300, 200). The defaults below become lineHalfWidth
        // 80, circleRadius 120, radiusX 150 and radiusY 90.
        maxRadius = Math.min(imageRect.width(), imageRect.height()) / 2;
        minLineWidth = Math.min(imageRect.width(), imageRect.height()) * 0.05f;
        minRadius = Math.min(imageRect.width(), imageRect.height()) * 0.1f;

        center.set(imageRect.width() / 2, imageRect.height() / 2);
        rotationAngle = 0;
        // At 90 degrees, the vertical rectangle in drawLineMode turns horizontal, so the default
        // band runs across the image.
        lineAngle = 90;

        // 下面的值是比较合理的默认值.
        lineHalfWidth = maxRadius * 0.4f;
        circleRadius = maxRadius * 0.6f;
        radiusX = maxRadius * 0.75f;
        radiusY = maxRadius * 0.45f;
    }

    // 设置模式后, 重置透明度并通知listener
    public void setMode(TiltShiftMode mode) {
        currentMode = mode;
        // Alpha is set to full before fadeOut, so the new shape is shown at once and then fades
        // over 400 ms.
        alpha = 255;
        invalidate();
        fadeOut();
        notifyListener();
    }

    public void fadeOut() {
        // Both animators are cancelled so only one writes alpha. Starting from the current alpha
        // lets a reversal mid-fade continue from the visible opacity.
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
        }
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        fadeOutAnimator = ValueAnimator.ofInt(new int[]{alpha, 0});
        fadeOutAnimator.setDuration(400L);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        fadeOutAnimator.start();
    }

    public void fadeIn() {
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null && fadeInAnimator.isRunning()) {
            fadeInAnimator.cancel();
        }
        // Same scheme as fadeOut, but raising alpha to 255.
        fadeInAnimator = ValueAnimator.ofInt(new int[]{alpha, 255});
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        fadeInAnimator.start();
    }

    public TiltShiftMode getCurrentMode() {
        return currentMode;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha is reapplied on every frame because the animators only change the field and
        // invalidate.
        borderPaint.setAlpha(alpha);
        if (currentMode == TiltShiftMode.MODE_CIRCLE) {
            drawCircleMode(canvas); // 画圆.
        } else if (currentMode == TiltShiftMode.MODE_LINE) {
            drawLineMode(canvas); // 画两条直线.
        } else if (currentMode == TiltShiftMode.MODE_ELLIPSE) {
            drawEllipseMode(canvas); // 画椭圆.
        }

        // 画中心圆点.
        float cx = center.x + imageRect.left;
        float cy = center.y + imageRect.top;
        centerPointPaint.setAlpha(alpha);
        centerPointStrokePaint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, centerPointRadius, centerPointPaint);
        canvas.drawCircle(cx, cy, centerPointRadius, centerPointStrokePaint);
    }

    private void drawCircleMode(Canvas canvas) {
        // draw circle bound.
        canvas.drawCircle(imageRect.left + center.x, imageRect.top + center.y, circleRadius, borderPaint);
    }

    private void drawLineMode(Canvas canvas) {
        // 画两条直线: 画一个上下超出图像的旋转矩形.
        RectF fullScreenRect = new RectF();
        // The rectangle is 2 * lineHalfWidth wide around center.x and spans vertically from
        // -diagonalLength to twice diagonalLength. After rotating by lineAngle about the center,
        // its two long sides are the band's edge lines.
        fullScreenRect.top = -diagonalLength;
        fullScreenRect.bottom = diagonalLength * 2;

        fullScreenRect.left = imageRect.left + center.x - lineHalfWidth;
        fullScreenRect.right = fullScreenRect.left + lineHalfWidth * 2;

        canvas.save();
        canvas.rotate(lineAngle, imageRect.left + center.x, imageRect.top + center.y);
        canvas.drawRect(fullScreenRect, borderPaint);
        canvas.restore();
    }

    private void drawEllipseMode(Canvas canvas) {
        float cx = center.x + imageRect.left;
        float cy = center.y + imageRect.top;
        RectF ellipseRect = new RectF();
        ellipseRect.left = cx - radiusX;
        ellipseRect.right = cx + radiusX;
        ellipseRect.top = cy - radiusY;
        ellipseRect.bottom = cy + radiusY;
        // The canvas is rotated instead of the RectF, which can only be axis-aligned. Restoring
        // afterwards keeps the rotation off the center dot drawn next.
        canvas.save();
        canvas.rotate(rotationAngle, cx, cy);
        canvas.drawOval(ellipseRect, borderPaint);
        canvas.restore();
    }

    private boolean isCircleMode() {
        return currentMode == TiltShiftMode.MODE_CIRCLE;
    }

    private boolean isLineMode() {
        return currentMode == TiltShiftMode.MODE_LINE;
    }

    private boolean isEllipseMode() {
        return currentMode == TiltShiftMode.MODE_ELLIPSE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed and skips the redraw.
        if (!touchable) {
            return false;
        }

        // Masking strips the pointer index, so second-finger down and up events match the cases
        // below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fadeIn();
                // The press point and center are saved, so each move applies the finger's total
                // offset to the starting center instead of summing per-event steps.
                dragStart.set(event.getX(), event.getY());
                centerAtDragStart.set(center.x, center.y);
                touchState = TOUCH_STATE_DRAG;
                if (listener != null) {
                    listener.onGestureStart();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger stops moves until a fresh ACTION_DOWN, so the remaining
                // finger does not resume dragging. The current sizes become the next baselines.
                touchState = TOUCH_STATE_NONE;
                savedRadius = circleRadius;
                savedLineWidth = lineHalfWidth;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // These values are snapshots: later moves measure from them, not from the previous
                // move. Only pointers 0 and 1 are read.
                savedRadius = circleRadius;
                savedLineWidth = lineHalfWidth;
                // 保存旋转角度, 也用于旋转和缩放的同时处理.
                if (isCircleMode() || isEllipseMode()) {
                    startAngle = rotationAngle;
                } else if (isLineMode()) {
                    startAngle = lineAngle;
                }
                firstPointer.set(event.getX(0), event.getY(0));
                secondPointer.set(event.getX(1), event.getY(1));
                initialSpread = pointerDistance(event);
                lastDelta = 0;

                if (firstPointer.x == secondPointer.x) {
                    pointSlope = Float.POSITIVE_INFINITY;
                } else {
                    // The y difference is reversed to give upward-positive slopes. For example, a
                    // second finger above and to the right of the first gives a positive slope.
                    pointSlope = (firstPointer.y - secondPointer.y) / (secondPointer.x - firstPointer.x);
                }
                // 计算椭圆缩放时, 缩放方向的斜率.
                if (Float.compare(rotationAngle, 0) == 0 || Float.compare(rotationAngle, 180) == 0 || Float.compare(rotationAngle, -180) == 0) {
                    ellipseSlopeA = 0;
                    ellipseSlopeB = Float.POSITIVE_INFINITY;
                } else if (Float.compare(rotationAngle, 90) == 0 || Float.compare(rotationAngle, -90) == 0) {
                    ellipseSlopeA = Float.POSITIVE_INFINITY;
                    ellipseSlopeB = 0;
                } else {
                    ellipseSlopeA = (float) Math.tan((float) Math.toRadians(-rotationAngle));
                    ellipseSlopeB = -1 / ellipseSlopeA;
                }

                // A spread of 10 px or less leaves the state as it was.
                if (initialSpread > 10) {
                    touchState = TOUCH_STATE_ZOOM_OR_ROTATE;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                fadeOut();
                touchState = TOUCH_STATE_NONE;
                if (listener != null) {
                    listener.onGestureEnd();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_DRAG) {
                    // 移动
                    float dx = event.getX() - dragStart.x;
                    float dy = event.getY() - dragStart.y;
                    // Example: in a 600 px wide image, a start center x of 580 moved 50 px right
                    // is clamped to 600.
                    center.x = centerAtDragStart.x + dx;
                    center.y = centerAtDragStart.y + dy;
                    if (center.x < 0) {
                        center.x = 0;
                    } else if (center.x > imageRect.width()) {
                        center.x = imageRect.width();
                    }
                    if (center.y < 0) {
                        center.y = 0;
                    } else if (center.y > imageRect.height()) {
                        center.y = imageRect.height();
                    }
                    notifyListener();
                } else if (touchState == TOUCH_STATE_ZOOM_OR_ROTATE) {
                    float newSpread = pointerDistance(event);
                    if (newSpread > 10) {
                        // Half the spread change since the gesture began. For example, spreads of
                        // 200 then 300 give 50: a saved radius of 120 becomes 170, while one of
                        // 180 is capped at maxRadius 200.
                        float delta = (newSpread - initialSpread) / 2;
                        if (isCircleMode()) {
                            // 不要让大小越过边界.
                            if (savedRadius + delta > maxRadius) {
                                delta = maxRadius - savedRadius;
                            }
                            if (savedRadius + delta < minRadius) {
                                delta = minRadius - savedRadius;
                            }
                            circleRadius = savedRadius + delta;
                        } else if (isLineMode()) {
                            // The half width shares maxRadius as its upper bound but uses
                            // minLineWidth as its lower bound.
                            if (savedLineWidth + delta > maxRadius) {
                                delta = maxRadius - savedLineWidth;
                            }
                            if (savedLineWidth + delta < minLineWidth) {
                                delta = minLineWidth - savedLineWidth;
                            }
                            lineHalfWidth = savedLineWidth + delta;
                        } else if (isEllipseMode()) {
                            float dd = delta - lastDelta; // 相对于上次delta的改变值.
                            // 先计算AC.
                            float AC = (float) (Math.atan(pointSlope));
                            float AA = (float) (Math.atan(ellipseSlopeA));
                            float BB = (float) (Math.atan(ellipseSlopeB));

                            if ((AC >= AA && AC <= BB) || (AC >= BB && AC <= AA)) {
                                // AC在AA和BB之间, 不需要调整.
                            } else {
                                // When AC falls outside the two axis angles, each negative angle
                                // is raised by pi, so all three can be compared on 0..pi.
                                if (AC < 0) {
                                    AC += Math.PI;
                                }
                                if (AA < 0) {
                                    AA += Math.PI;
                                }
                                if (BB < 0) {
                                    BB += Math.PI;
                                }
                            }

                            // pa is 1 for a pinch along the ellipse's x axis and 0 for one a
                            // quarter turn away. Example: rotationAngle 0 gives AA 0 and BB pi/2,
                            // and a 45-degree pinch gives pa 0.5, splitting dd evenly between
                            // radiusX and radiusY.
                            float pa = 1 - (float) (Math.abs(AC - AA) / (Math.PI / 2));
                            float pb = 1 - (float) (Math.abs(AC - BB) / (Math.PI / 2));
                            float deltaX = 0;
                            float deltaY = 0;
                            // If neither weight lies within 0..1, both deltas stay 0 and the radii
                            // are unchanged on this move.
                            if (pa >= 0 && pa <= 1) {
                                deltaX = dd * pa;
                                deltaY = dd - deltaX;
                            } else if (pb >= 0 && pb <= 1) {
                                deltaY = dd * pb;
                                deltaX = dd - deltaY;
                            }

                            // Each radius is clamped to minRadius..maxRadius on its own.
                            if (radiusX + deltaX > maxRadius) {
                                deltaX = maxRadius - radiusX;
                            }

                            if (radiusX + deltaX < minRadius) {
                                deltaX = minRadius - radiusX;
                            }
                            radiusX += deltaX;

                            if (radiusY + deltaY > maxRadius) {
                                deltaY = maxRadius - radiusY;
                            }
                            if (radiusY + deltaY < minRadius) {
                                deltaY = minRadius - radiusY;
                            }
                            radiusY += deltaY;
                            // The unclamped delta is stored, so the next dd follows the fingers
                            // even while a radius is pinned at a limit.
                            lastDelta = delta;
                        }
                    }

                    // 手势操作中, 计算每两次手指位置之间的旋转角度.
                    float rot = computeRotationAngle(event);
                    if (!Float.isNaN(rot)) {
                        if (isCircleMode() || isEllipseMode()) {
                            // 每次得到的rot的角度都相对于第一次, 因此对每次计算的rot都要加上startAngle.
                            rotationAngle = normalizeAngle(rot + startAngle);
                        } else if (isLineMode()) {
                            // In MODE_BLUR neither angle changes, but the listener is still
                            // notified.
                            lineAngle = normalizeAngle(rot + startAngle);
                        }
                    }

                    notifyListener();
                }
                break;
        }
        // Returning true keeps the rest of the gesture's events coming here.
        invalidate();
        return true;
    }

    // 计算两点的距离.
    private float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 进行回调通知listener.
    private void notifyListener() {
        if (listener != null) {
            // 转换成原始图片上的位置和距离, 原始图像大小/实际显示图像大小.
            float ratio = (float) imageRect.width() / imageWidth;

            float afterCenterX = center.x / ratio;
            float afterCenterY = center.y / ratio;
            float afterRadiusX = radiusX / ratio;
            float afterRadiusY = radiusY / ratio;
            float afterCircleRadius = circleRadius / ratio;
            float afterLineHalfWidth = lineHalfWidth / ratio;

            PointF centerF = new PointF(afterCenterX, afterCenterY);

            listener.onParamsChanged(imageWidth, imageHeight, centerF,
                    afterRadiusX, afterRadiusY, afterCircleRadius, afterLineHalfWidth, // 椭圆半径, 范围半径, 直线半径.
                    rotationAngle, lineAngle); // 角度
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE. On becoming visible, alpha fades from its current value to 0.
        if (0 == visibility) {
            fadeOut();
        }
    }

    public void setOuterRadius(float radius) {
        invalidate();
    }

    // 是否可触摸.
    private boolean touchable = true;
    private View mProgressBar;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void showProgress() {
        mProgressBar.setVisibility(VISIBLE);
    }


}
