/*
 * Provides a square curve editor: a grid, a line joining the handles' starting places, a curve
 * drawn from sampled values and a row of draggable handles. Handles keep normalized coordinates (0
 * to 1, y upward) and pixel centres inside rect, which is the view area inset by the handle
 * radius. rect, points and curveValues are the state all methods share. Handles marked selected go
 * as x, y pairs to a Curves processor, whose samples drive the drawn curve and pull unselected
 * handles onto it. A drag flows from onTouchEvent to DragPoint.handleTouch, then
 * resolveControlPoints recomputes the curve and notifyCurveChanged reports it.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.Curves;
import com.caldebex.fotorsdk.filter.ImageFilter;
import com.caldebex.fotorsdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲线调节自定义View
 */
public class FotorCurveView extends FrameLayout {

    private Context context;
    /**
     * Curve area in view pixels: the view bounds inset by pointRadius on every side, set in
     * onSizeChanged; every mapping between normalized and pixel coordinates reads it, including
     * DragPoint.setPosition.
     */
    private RectF rect;
    private Paint paint;
    private Paint curvePaint;
    private Path splinePath;
    private Path curvePath;
    /**
     * Samples from curveProcessor, read as y values (0 at the bottom, 1 at the top) at evenly
     * spaced x from 0 to 1, so sample i sits at x = i / (length - 1).
     */
    private float[] curveValues;

    private int pointNum;
    /**
     * Handles in index order; index 0 and pointNum - 1 are the end handles, which onTouchEvent
     * lets move only vertically.
     */
    private ArrayList<DragPoint> points;
    private int pointDrawableRes = R.drawable.fotor_curve_point_button;
    /**
     * Half the handle drawable's intrinsic width; used both as the rect inset and as the half-size
     * of each handle's square touch target.
     */
    private float pointRadius;

    /**
     * Turns a flat array of selected normalized x, y pairs into curveValues.
     */
    private Curves curveProcessor;

    /**
     * 尺寸变化时是否需要重建曲线
     */
    private boolean dirty;


    /**
     * 用来保存上次生成的值是否有变化
     */
    private boolean changed;

    private OnCurveChangedListener listener;

    /**
     * 控制点是否被拖动过。 拖动过才需要resolveControlPoints
     */
    private boolean pointDragged = false;

    /**
     * Every constructor ends in init, so paints, paths, the curve processor and the default
     * handles exist before the first layout.
     */
    public FotorCurveView(Context context) {
        super(context);

        init(context);
    }

    public FotorCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FotorCurveView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FotorCurveView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        if(Build.VERSION.SDK_INT >= 11){
            //2.x的不要设置这个软件渲染模式   就是不要setLayerType
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);//表示使用CPU
        }
        setWillNotDraw(false);
        // context must be assigned before setPointNum below, because each DragPoint loads its
        // drawable through it.
        this.context = context;
        dirty = true;

        rect = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(50, 50, 50));
        // Half a dp, but never thinner than one pixel.
        paint.setStrokeWidth(Math.max(1.0f, UIUtils
                .dip2px(0.5f)));

        // Starts as a copy of the grid paint so the curve shares its stroke; setCurveColor changes
        // only this copy.
        curvePaint = new Paint(paint);

        curvePath = new Path();

        curveProcessor = new Curves(new ImageFilter.ContextProvider() {
            @Override
            public Context getContext() {
                return FotorCurveView.this.context;
            }
        });

        // Five handles by default; this also sets pointRadius, which onSizeChanged needs for the
        // inset.
        setPointNum(5);
    }


    /**
     * Chains quadratic segments: it starts at the first handle, then for each even i from 2 uses
     * sample i as control and sample i + 2 as end, and finishes with a segment controlled by
     * sample length - 2 that ends on the last handle. With 9 samples the loop covers (2,4), (4,6),
     * (6,8) and the last segment is controlled by sample 7. curveValues must already be set by
     * rebuildCurve, setControlPoints or resolveControlPoints.
     */
    private void drawCurve(Canvas canvas) {
        curvePath.reset();
        float width = rect.width();
        float height = rect.height();
        float left = rect.left;
        float top = rect.top;

        int valueLength = curveValues.length;

        PointF start, end;
        if (points.size() > 0) {
            DragPoint p = points.get(0);
            start = new PointF(p.getX(), p.getY());
            curvePath.moveTo(start.x, start.y);
        }
        float l = 1.0f / (valueLength - 1);
        for (int i = 2, len = valueLength - 2; i < len; i += 2) {
            float ypos = curveValues[i];
            float ypos2 = curveValues[i + 2];
            float ctrlX1 = width * i * l + left;
            // Normalized y grows upward while screen y grows downward, hence 1 - ypos.
            float ctrlY1 = height * (1 - ypos) + top;
            float ctrlX2 = width * (i + 2) * l + left;
            float ctrlY2 = height * (1 - ypos2) + top;
            curvePath.quadTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2);
        }
        if (points.size() > 0) {
            DragPoint p = points.get(pointNum - 1);
            end = new PointF(p.getX(), p.getY());
            int n = valueLength - 2;
            float ypos = curveValues[n];
            curvePath.quadTo(width * (n * l) + left, height * (1 - ypos) + top,
                    end.x, end.y);
        }
        canvas.drawPath(curvePath, curvePaint);

        // Handles are drawn after the path so they sit on top of the curve.
        for (int i = 0, len = pointNum; i < len; i++) {
            DragPoint p = points.get(i);
            p.draw(canvas);
        }
    }

    /**
     * Reports every handle as a CurvePointData, plus the selected handles' normalized coordinates
     * scaled to 0..255 as flat x, y pairs in handle order; a selected handle at (0.5, 0.25)
     * contributes 127.5 and 63.75. Nothing is built when no listener is set.
     */
    private void notifyCurveChanged() {
        if (listener != null) {
            List<Float> tmp = new ArrayList<Float>();
            List<CurvePointData> infos = new ArrayList<CurvePointData>();
            for (int i = 0, len = points.size(); i < len; i++) {
                DragPoint p = points.get(i);
                CurvePointData info = new CurvePointData();
                // setPosition replaces the point object rather than editing it, so this snapshot
                // keeps its value through later moves.
                info.point = p.getPoint();
                info.selected = p.selected;
                infos.add(info);

                if (p.isSelected()) {
                    PointF point = p.getPoint();
                    // A handle that was never positioned is left out of the flat array, though it
                    // still appears in infos with a null point.
                    if (point == null) {
                        continue;
                    }
                    tmp.add(point.x);
                    tmp.add(point.y);
                }
            }
            float[] selectedPoints = new float[tmp.size()];
            for (int i = 0, len = selectedPoints.length; i < len; i++) {
                float f = tmp.get(i);
                selectedPoints[i] = f * 255;
            }
            listener.onCurveChanged(selectedPoints, infos);
        }
    }

    /**
     * Resets to the curve computed from only the corners (0,0) and (1,1) and spreads the handles
     * every m samples, the last pinned to the final sample. With 256 samples and five handles, m
     * is 64 and handles sit at samples 0, 64, 128, 192 and 255, that is x = 0, 0.251, 0.502, 0.753
     * and 1. Only the two end handles stay selected, so only they feed the next curve computation.
     */
    private void rebuildCurve() {
        if (rect.width() == 0 || rect.height() == 0) { // 宽度高度为0，view大小还没有确完
            return;
        }

        curveValues = curveProcessor
                .computeCurveValues(new float[]{0, 0, 1, 1});
        int length = curveValues != null ? curveValues.length : 0;
        int m = length / (pointNum - 1);

        splinePath = new Path();
        for (int i = 0, valueIndex = 0; i < pointNum; i++) {
            // Pinning the last handle to length - 1 puts it at x = 1 even when length is not a
            // multiple of pointNum - 1.
            if (i == pointNum - 1) {
                valueIndex = length - 1;
            }
            float xpos = valueIndex * (1.0f / (length - 1));
            float ypos = curveValues[valueIndex];
            DragPoint p = this.points.get(i);
            p.setBounds(rect);
            p.setPosition(xpos, ypos);
            valueIndex += m;

            if (i == 0) {
                splinePath.moveTo(p.getX(), p.getY());
                p.select();
            } else if (i == pointNum - 1) {
                splinePath.lineTo(p.getX(), p.getY());
                p.select();
            } else {
                splinePath.lineTo(p.getX(), p.getY());
                p.deselect();
            }
        }
        // splinePath joins the handles' starting positions; close() also joins the last one back
        // to the first.
        splinePath.close();

        // Clearing dirty makes later size changes reproject the handles instead of resetting them.
        dirty = false;
        changed = false;
    }

    /**
     * Runs during a drag: converts each handle's pixel position back to normalized coordinates,
     * recomputes curveValues from the selected handles, snaps unselected middle handles onto the
     * new curve, then notifies the listener.
     */
    private void resolveControlPoints() {
        float width = rect.width();
        float height = rect.height();
        float left = rect.left;
        float top = rect.top;

        List<Float> tmp = new ArrayList<Float>();
        for (int i = 0, len = pointNum; i < len; i++) {
            DragPoint p = this.points.get(i);
            // 转换为曲线值的坐标
            float x = p.getX();
            float y = p.getY();
            x = (x - left) / width;
            // Inverse of setPosition: with rect top 12 and height 276, a handle at y = 81 gives 1
            // - 69 / 276 = 0.75.
            y = 1 - (y - top) / height;
            p.setPosition(x, y);

            if (p.isSelected()) {
                tmp.add(x);
                tmp.add(y);
            }
        }
        float[] selectedPoints = new float[tmp.size()];
        for (int i = 0, len = tmp.size(); i < len; i++) {
            selectedPoints[i] = tmp.get(i);
        }
        curveValues = curveProcessor
                .computeCurveValues(selectedPoints);

        int length = curveValues.length;
        float l = 1.0f / (length - 1);
        // Walks the sample intervals in pixels; an unselected handle whose x lies in [xstart,
        // xend) takes the y of sample i. With left 12, width 276 and 256 samples, a handle at x =
        // 150 falls in interval 127, since sample 127 maps to about 149.5 and sample 128 to about
        // 150.5.
        for (int i = 1, len = length - 1; i < len; i++) {
            float xstart = i * l;
            float ystart = curveValues[i];

            float xend = (i + 1) * l;

            xstart = width * xstart + left;
            ystart = height * (1 - ystart) + top;
            xend = width * xend + left;

            // End handles are skipped, and the break lets one interval move at most one handle.
            for (int j = 1, jlen = pointNum - 1; j < jlen; j++) {
                DragPoint p = this.points.get(j);
                if (p.isSelected()) {
                    continue;
                }
                float x = p.getX();
                if (x >= xstart && x < xend) {
                    float y = ystart;
                    // Only the pixel y changes; the normalized point catches up on the next call.
                    p.setY(y);
                    break;
                }
            }
        }
        notifyCurveChanged();
    }

    /**
     * True once a touch has moved a handle since the last rebuildCurve; setControlPoints leaves it
     * as it is.
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Discards edits and returns to the default curve, then redraws and reports it. Before the
     * first layout it does nothing, and dirty stays set so onSizeChanged builds the curve.
     */
    public void refreshCurve() {
        if (rect.width() == 0 || rect.height() == 0) { // 宽度高度为0，view大小还没有确完
            return;
        }
        rebuildCurve();
        invalidate();
        notifyCurveChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Border first, then grid lines at one and two thirds of each side.
        canvas.drawRect(rect, paint);

        float width = rect.width();
        float height = rect.height();
        float x = rect.left;
        float y = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        canvas.drawLine(x, y + height / 3f, right, y + height / 3f, paint);
        canvas.drawLine(x, y + height / 3f * 2, right, y + height / 3f * 2,
                paint);
        canvas.drawLine(x + width / 3f, y, x + width / 3f, bottom, paint);
        canvas.drawLine(x + width / 3f * 2, y, x + width / 3f * 2, bottom,
                paint);

        // splinePath is assigned only in rebuildCurve.
        if (splinePath != null) {
            canvas.drawPath(splinePath, paint);
        }


        drawCurve(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides get the smaller available dimension, so the view is square.
        int size = Math.min(widthSize, heightSize);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;
        // Insetting by the handle radius keeps handles at the edges fully visible; a 300 by 300
        // view with a 24-pixel drawable gives a rect from 12 to 288 on both axes.
        rect.inset(pointRadius, pointRadius);

        // The first layout builds the default curve; afterwards each handle's normalized point is
        // mapped onto the new rect so edits survive a resize.
        if (dirty) {
            rebuildCurve();
        } else {
            for (int i = 0, len = pointNum; i < len; i++) {
                DragPoint p = points.get(i);
                p.setPosition(p.getPoint().x, p.getPoint().y);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each handle gets the event with its neighbours' pixel centres as horizontal limits; the
        // first one that handles it ends the loop, so where handles overlap the lower index wins.
        for (int i = 0, len = pointNum; i < len; i++) {
            DragPoint p = points.get(i);
            float x = p.getX();
            float y = p.getY();

            PointF pre, next;
            if (i != 0) {
                DragPoint neighbor = points.get(i - 1);
                pre = new PointF(neighbor.getX(), neighbor.getY());
            } else {
                pre = null;
            }

            if (i != pointNum - 1) {
                DragPoint neighbor = points.get(i + 1);
                next = new PointF(neighbor.getX(), neighbor.getY());
            } else {
                next = null;
            }

            // 首尾两个点不能水平移动
            if (i == 0 || i == pointNum - 1) {
                // Null limits make handleTouch zero the horizontal step.
                pre = next = null;
            }

            boolean handled = p.handleTouch(event, pre, next);
            if (handled) {
                // The position was read before handleTouch, so any movement marks the view as
                // changed.
                if (x != p.getX() || y != p.getY()) {
                    changed = true;
                }
                break;
            }
        }
        // pointDragged is set on ACTION_MOVE and cleared on ACTION_UP, so the curve is recomputed
        // on moves but not on the up event.
        if (pointDragged) {
            resolveControlPoints();
            invalidate();
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Restores handles from CurvePointData as sent to the listener; a null, empty or differently
     * sized list falls back to refreshCurve. Unselected handles go where the data says rather than
     * being snapped onto the curve.
     */
    public void setControlPoints(List<CurvePointData> infos) {
        if (infos == null || infos.size() == 0 || infos.size() != points.size()) {
            refreshCurve();
            return;
        }

        // 1.设置控制点的位置
        List<Float> tmp = new ArrayList<>();
        for (int i = 0, len = infos.size(); i < len; i++) {
            CurvePointData info = infos.get(i);
            DragPoint p = points.get(i);
            p.setBounds(rect);
            // Before layout rect is empty and these pixel positions are off, but the normalized
            // point is kept and onSizeChanged reprojects it because dirty is cleared below.
            p.setPosition(info.point.x, info.point.y);
            if (info.selected) {
                tmp.add(info.point.x);
                tmp.add(info.point.y);
                p.select();
            } else {
                p.deselect();
            }
        }

        // 2.更新曲线值
        float[] selectedPoints = new float[tmp.size()];
        for (int i = 0, len = tmp.size(); i < len; i++) {
            selectedPoints[i] = tmp.get(i);
        }
        curveValues = curveProcessor
                .computeCurveValues(selectedPoints);
        dirty = false;

        // 3.绘制曲线
        notifyCurveChanged();
        invalidate();
    }

    public void setCurveColor(int color) {
        // Affects only the curve; the grid and the handles keep their look.
        curvePaint.setColor(color);
        invalidate();
    }

    public void setOnCurveChangedListener(OnCurveChangedListener l) {
        listener = l;
    }

    /**
     * Replaces all handles with new ones, with only the two ends selected. New handles have no
     * normalized point until rebuildCurve or setControlPoints runs, and a new pointRadius changes
     * the inset only at the next size change.
     */
    public void setPointNum(int num) {
        pointNum = num;
        points = new ArrayList<DragPoint>();
        for (int i = 0, len = pointNum; i < len; i++) {
            DragPoint p = new DragPoint(context, pointDrawableRes, rect);
            points.add(p);
            pointRadius = p.getDrawable2().getIntrinsicWidth() / 2f;

            if (i == 0 || i == pointNum - 1) {
                p.select();
            }
        }
    }

    /**
     * One handle: its normalized point, its pixel centre, whether it feeds the curve computation,
     * and its drag state.
     */
    private class DragPoint {

        private Drawable drawable;
        private Context context;

        public Drawable getDrawable2() {
            return drawable;
        }

        /**
         * Normalized coordinates, 0 to 1 with y upward; null until setPosition runs.
         */
        private PointF point;

        public PointF getPoint() {
            return point;
        }

        /**
         * Pixel centre in view coordinates; drawing and hit testing use this, not point.
         */
        private PointF position = new PointF();
        private boolean pressed;
        private boolean selected;
        /**
         * Last touch location; it is updated after every move step, so dx and dy are per-event
         * deltas.
         */
        private PointF touchOrigin;

        private RectF bounds;

        public DragPoint(Context context, int res, RectF bounds) {
            this.context = context;
            pressed = false;
            touchOrigin = new PointF();
            this.bounds = bounds;
            setDrawableRes(res);
        }

        /**
         * Pixel y only; point is left unchanged.
         */
        public void setY(float y) {
            position.y = y;
        }

        /**
         * Maps through the outer rect: xpos 0.5 and ypos 0.25 in a rect from 12 to 288 give x =
         * 150 and y = 219.
         */
        public void setPosition(float xpos, float ypos) {
            point = new PointF(xpos, ypos);

            float width = rect.width();
            float height = rect.height();
            float top = rect.top;
            float left = rect.left;
            float x = width * xpos + left;
            float y = height * (1 - ypos) + top;

            position.set(x, y);
        }

        public void setDrawableRes(int res) {
            this.drawable = context.getResources().getDrawable(res);
        }

        /**
         * Centres the drawable on position at its intrinsic size; adding 0.5 before the int cast
         * rounds the corner, so x = 100.3 with width 24 spans 88 to 112.
         */
        public void draw(Canvas canvas) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Rect r = new Rect();
            r.left = (int) (position.x - width / 2f + 0.5);
            r.top = (int) (position.y - height / 2f + 0.5);
            r.right = r.left + width;
            r.bottom = r.top + height;
            drawable.setBounds(r);
            drawable.draw(canvas);
        }

        public void setBounds(RectF bounds) {
            this.bounds = bounds;
        }

        /**
         * Claims the event on a down inside the touch square, or on a move or up while pressed;
         * pre and next are the neighbours' pixel centres, and both null means no horizontal
         * movement.
         */
        public boolean handleTouch(MotionEvent event, PointF pre, PointF next) {
            boolean handled = false;
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The hit area is a square of side 2 * pointRadius around the centre.
                    if (x >= position.x - pointRadius
                            && x <= position.x + pointRadius
                            && y >= position.y - pointRadius
                            && y <= position.y + pointRadius) {
                        handled = true;
                        touchOrigin.set(x, y);
                        pressed = true;
                        drawable.setState(new int[]{
                                android.R.attr.state_pressed
                        });
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pressed) {
                        pointDragged = true;
                        float dx = x - touchOrigin.x;
                        float dy = y - touchOrigin.y;

                        float hwidth = drawable.getIntrinsicWidth() / 2F;
                        // Keeps half a drawable width between this handle and each neighbour, so a
                        // handle stops before reaching the next one.
                        if (pre != null && position.x + dx < pre.x + hwidth) {
                            dx = pre.x + hwidth - this.position.x;
                        }
                        if (next != null && position.x + dx > next.x - hwidth) {
                            dx = next.x - hwidth - this.position.x;
                        }

                        // Rect limits come after the neighbour limits and win; horizontally the
                        // centre stays half a drawable width inside rect, vertically it may reach
                        // the edge. With rect left 12 and a 24-pixel drawable, x cannot drop below
                        // 24.
                        if (position.x + dx < bounds.left + hwidth) {
                            dx = bounds.left + hwidth - position.x;
                        }
                        if (position.x + dx > bounds.right - hwidth) {
                            dx = bounds.right - hwidth - position.x;
                        }
                        if (position.y + dy < bounds.top) {
                            dy = bounds.top - position.y;
                        }
                        if (position.y + dy > bounds.bottom) {
                            dy = bounds.bottom - position.y;
                        }

                        if (pre == null && next == null) {
                            dx = 0;
                        }

                        position.x += dx;
                        position.y += dy;

                        touchOrigin.set(x, y);

                        handled = true;
                        // Dragging turns a point into a fixed control point that feeds
                        // computeCurveValues.
                        selected = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressed) {
                        pressed = false;
                        drawable.setState(new int[0]);
                        invalidate();

                        // Ends the drag so onTouchEvent stops recomputing the curve.
                        pointDragged = false;

                        handled = true;
                    }
                    break;
            }

            return handled;
        }

        public float getX() {
            return position.x;
        }

        public float getY() {
            return position.y;
        }

        public boolean isSelected() {
            return selected;
        }

        public void select() {
            this.selected = true;
        }

        public void deselect() {
            this.selected = false;
        }
    }

    /**
     * Snapshot of one handle's normalized point and selection flag, passed to the listener and
     * accepted by setControlPoints.
     */
    public class CurvePointData {
        private PointF point;
        private boolean selected;
    }

    /**
     * selectedPoints holds the selected handles' x, y pairs scaled to 0..255 in handle order;
     * infos has one entry per handle.
     */
    public interface OnCurveChangedListener {
        public void onCurveChanged(float[] selectedPoints,
                                   List<CurvePointData> infos);
    }

}
