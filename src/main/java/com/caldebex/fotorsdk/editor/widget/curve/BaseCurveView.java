/*
 * Keeps an editable tone curve inside a fixed pixel rectangle. Anchor points are mapped to 0..1
 * coordinates, with y flipped, and passed to the Curves spline solver. The sampled values it
 * returns drive both the drawn path and a hit region used to detect taps on the line. A tap on the
 * line away from existing anchors may insert a new anchor, and every event is then offered to the
 * points in order until one handles it; a moved point triggers a recalculation and listener
 * callbacks. Points report press, release and drag-out removal back through PointListener, and a
 * removed point is parked until the finger returns or lifts.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.Curves;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCurveView implements CurvePoint.PointListener {

    /**
     * Both colors are resource ids, resolved to color ints only when the paints are set up in the
     * constructor.
     */
    private final int gridColor = R.color.fotor_curve_line_grid_color;
    private final int outlineColor = R.color.fotor_curve_line_outline_color;
    /**
     * Half the point drawable's intrinsic width; used as the touch radius, the clearance between
     * anchors and the padding around the bounds.
     */
    private final float anchorRadius;
    private final float gridWidth;
    private final float lineStrokeWidth;
    private final Paint gridPaint;
    private final Paint outlinePaint;
    /**
     * Area around the sampled curve plus a circle of anchorRadius at each sample, clipped to
     * bounds; rebuilt by onPointReleased and tested by isPointHit.
     */
    private final Region hitRegion;
    private final Path curvePath;
    private boolean modified = false;
    private final Context context;
    private List<CurvePoint> points;
    /**
     * Curve samples from the solver, one y in 0..1 for each evenly spaced x; rebuildCurvePath
     * returns early without them, and onPointReleased reads them directly.
     */
    private float[] values;
    private final RectF bounds;
    private final Curves splineSolver;
    private CurveListener listener;
    /**
     * Holds a point dragged out of the bounds and its old index; hasPendingPoint says whether it
     * may still be put back.
     */
    private final PendingPoint pendingPoint;
    private boolean hasPendingPoint;
    private List<CurvePoint> lastPoints;

    public BaseCurveView(Context context, RectF bounds) {
        this.context = context;
        Drawable tempDrawable = ContextCompat.getDrawable(context, CurvePoint.pointDrawableRes);
        anchorRadius = tempDrawable.getIntrinsicWidth() / 2f;
        this.bounds = bounds;
        gridWidth = context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_grid_width);
        // The outline is drawn first, with the inline stroke width plus the grid width.
        lineStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width) + gridWidth;
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(context, gridColor));
        gridPaint.setStrokeWidth(gridWidth);
        // Copies the grid paint's style, anti-aliasing and color, then overrides color and width.
        outlinePaint = new Paint(gridPaint);
        outlinePaint.setColor(ContextCompat.getColor(context, outlineColor));
        outlinePaint.setStrokeWidth(lineStrokeWidth);
        hitRegion = new Region();
        curvePath = new Path();
        // The solver only needs a context from this callback.
        BaseFilter.FilterCallback filterCallback = new BaseFilter.FilterCallback() {
            @Override
            public Context getContext() {
                return BaseCurveView.this.context;
            }
        };
        splineSolver = new Curves(filterCallback);
        // Order matters: initPointPositions needs the points and fills values, which
        // onPointReleased and rebuildCurvePath both read.
        createPoints();
        initPointPositions();
        onPointReleased();
        rebuildCurvePath();
        // The initial setup counts as unmodified.
        modified = false;
        pendingPoint = new PendingPoint();
    }

    /**
     * 判断手指的点是否落在了曲线上
     *
     * @param x x轴
     * @param y y轴
     * @return 若落在了曲线上，则返回true
     */
    private boolean isPointHit(float x, float y) {
        // Builds a region from a circle of anchorRadius around the touch and intersects it with
        // hitRegion; quickReject skips the op when their bounds cannot meet, and op returns true
        // only when the intersection is non-empty.
        Path tempPath = new Path();
        tempPath.addCircle(x, y, anchorRadius, Path.Direction.CW);
        Region area = new Region();
        RectF rangeF = new RectF();
        tempPath.computeBounds(rangeF, true);
        area.setPath(tempPath, new Region((int) rangeF.left, (int) rangeF.top, (int) rangeF.right, (int) rangeF.bottom));

        if (!area.quickReject(hitRegion) && area.op(hitRegion, Region.Op.INTERSECT)) {
            return true;
        }
        return false;
    }

    /**
     * 保留头尾两个锚点并清空之前的锚点
     */
    private void keepEndpoints() {
        if (this.points.size() < 2) {
            return;
        }

        // Both kept endpoints lose their changed flag, so a reset curve is not reported as
        // modified by notifyValuesChanged.
        CurvePoint pointA = this.points.get(0);
        pointA.setChanged(false);
        CurvePoint pointB = this.points.get(this.points.size() - 1);
        pointB.setChanged(false);
        this.points.clear();
        this.points.add(pointA);
        this.points.add(pointB);
    }

    /**
     * 根据锚点重新计算曲线
     */
    private void recalcCurve() {
        // Maps each pixel position into 0..1 inside bounds, with y flipped so the top edge is 1;
        // e.g. left 10, width 200 and x 110 give nx 0.5, and top 20, height 100 and y 20 give ny
        // 1. The pairs go to the solver as x0, y0, x1, y1, and so on.
        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float offsetY = bounds.top;
        final float offsetX = bounds.left;

        float[] values = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            CurvePoint point = points.get(i);
            float x = point.getPixelX();
            float y = point.getPixelY();

            float nx = (x - offsetX) / rectWidth;
            float ny = 1f - (y - offsetY) / rectHeight;

            point.setNormalized(nx, ny);
            values[i * 2] = nx;
            values[i * 2 + 1] = ny;
        }

        /* 将值传入曲线算法，重新获取每个点的值 */
        this.values = splineSolver.computeCurveValues(values);
        // The path and the value listener are refreshed here, but the hit region is only rebuilt
        // on release.
        rebuildCurvePath();
        notifyValuesChanged();
    }

    /**
     * 重新更新画笔Path
     */
    private void rebuildCurvePath() {
        // Places sample i at x = left + i/(n-1) * width, so the first and last samples sit on the
        // left and right edges, and y = top + (1 - value) * height; e.g. with 5 samples and width
        // 200 from left 10, sample 2 lands at x 110.
        curvePath.reset();
        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float offsetY = bounds.top;
        final float offsetX = bounds.left;
        Log.e("FotorCurveView", "drawCurvePath: rectWidth = " + rectWidth + ",rectHeight = " + rectHeight);
        int valueCount = 0;
        float xoff = 0;
        float xgap = 0;

        // Without samples the path stays empty after the reset.
        if (values == null) {
            return;
        }
        valueCount = values.length;
        xgap = 1f / (valueCount - 1);

        for (int i = 0; i < valueCount; i++) {
            float curvePointPixelY = values[i];
            xoff = ((i * xgap) * rectWidth) + offsetX;
            // curvePointPixelX holds the pixel y of the sample, at the top edge for value 1.
            float curvePointPixelX = (1f - curvePointPixelY) * (rectHeight) + offsetY;
            if (i == 0) {
                curvePath.moveTo(xoff, curvePointPixelX);
            } else {
                curvePath.lineTo(xoff, curvePointPixelX);
            }
        }
    }

    /**
     * 初始化锚点
     */
    private void createPoints() {
        // Always starts from exactly two points, both reporting to this view; their positions are
        // set later by initPointPositions.
        points = new ArrayList<CurvePoint>();
        for (int i = 0; i < 2; i++) {
            CurvePoint point = new CurvePoint(this.context, bounds);
            point.setListener(this);
            points.add(point);
        }

    }

    /**
     * 初始化每个锚点的位置
     */
    private void initPointPositions() {
        // Asks the solver for the identity curve through (0,0) and (1,1) and places the points on
        // its samples.
        values = splineSolver.computeCurveValues(new float[]{
                0, 0,
                1, 1
        });
        int valueCount = 0;
        if (values != null) {
            valueCount = values.length;
        }
        // Points are spread over the samples with step = valueCount / (points - 1); with two
        // points step equals valueCount, so point 0 reads sample 0 at x 0 and the last point is
        // forced onto the final sample at x 1.
        int pointCount = points.size() - 1;
        int step = valueCount / pointCount;

        for (int i = 0, cur = 0, count = points.size(); i < count; ++i) {
            if (i == pointCount) {
                cur = valueCount - 1;
            }
            float normalizedX = (1f / (valueCount - 1)) * cur;
            float normalizedY = values[cur];
            CurvePoint point = points.get(i);
            point.setListener(this);
            point.setNormalized(normalizedX, normalizedY);
            cur += step;
        }
    }

    /**
     * 在指定的位置前面添加一个锚点
     *
     * @param x     x轴
     * @param y     y轴
     * @param index 插入的位置
     */
    public void insertPoint(float x, float y, int index) {
        CurvePoint point = new CurvePoint(this.context, this.bounds);
        point.setListener(this);
        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float offsetY = bounds.top;
        final float offsetX = bounds.left;
        // Same pixel-to-normalized mapping as recalcCurve, and setNormalized maps it back, so the
        // point sits at (x, y); marking it changed makes the next value notification report the
        // curve as modified.
        float nx = (x - offsetX) / rectWidth;
        float ny = 1f - (y - offsetY) / rectHeight;
        point.setChanged(true);
        point.setNormalized(nx, ny);
        // index follows List.add, so the point goes before the one at that index, or at the end
        // when index equals the size.
        points.add(index, point);
        recalcCurve();
        notifyListener();
    }

    /**
     * 通知当前曲线发生了变化
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onCurveChanged();
        }
    }

    /**
     * 通知曲线值的变化
     */
    private void notifyValuesChanged() {
        if (listener != null) {
            // Coordinates are scaled from 0..1 to 0..255, e.g. a point at (0.5, 0.25) is reported
            // as (127.5, 63.75); isModified is true when any point carries the changed flag.
            float[] values = new float[points.size() * 2];
            boolean isModified = false;
            for (int i = 0; i < points.size(); i++) {
                CurvePoint point = points.get(i);
                values[i * 2] = point.getNormalizedPosition().x * 255;
                values[i * 2 + 1] = point.getNormalizedPosition().y * 255;
                if (point.isChanged()) {
                    isModified = true;
                }
            }
            // lastPoints refers to the same list object as points, so later edits show through it.
            lastPoints = points;
            listener.onCurveValuesChanged(isModified, values);
        }
    }

    public void drawCurve(Canvas canvas, boolean isPicSelected) {
        // The wide outline stroke is drawn first and the narrower grid-paint stroke over it,
        // leaving a border of the outline color on each side; anchors are drawn only when
        // isPicSelected is true.
        canvas.drawPath(curvePath, outlinePaint);
        canvas.drawPath(curvePath, gridPaint);
        Log.e("FotorCurveView", "line onDraw: rectWidth = " + bounds.width() + ",rectHeight = " + bounds.height());

        if (isPicSelected) {
            for (int i = 0; i < points.size(); i++) {
                CurvePoint point = points.get(i);
                point.draw(canvas);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch inside a square box of anchorRadius plus a dimension around any anchor rules
            // out inserting a new point.
            float distance = this.anchorRadius + this.context.getResources().getDimensionPixelSize(R.dimen.fotor_goart_prompt_title_margin_top);
            boolean moveClicked = true;
            for (int i = 0; i < this.points.size(); i++) {
                CurvePoint point = this.points.get(i);
                if (x >= point.getPixelX() - distance && x <= point.getPixelX() + distance && y >= point.getPixelY() - distance && y <= point.getPixelY() + distance) {
                    moveClicked = false;
                    break;
                }
            }

            //如果手指落在了锚点上，就不能在该点创建新的锚点
            if (isPointHit(x, y) && moveClicked && this.points.size() >= 2 && this.points.size() < 12) {

                // Insertion needs the touch on the curve's hit region, away from anchors, with 2
                // to 11 points. Three cases follow: left of the first anchor, right of the last,
                // or between two neighbours. Each needs a gap of at least 4 anchorRadius and moves
                // x so it stays 2 anchorRadius clear of its neighbours.
                CurvePoint startPoint = this.points.get(0);
                CurvePoint endPoint = this.points.get(this.points.size() - 1);
                if (x >= this.bounds.left && x < startPoint.getPixelX() - this.anchorRadius && startPoint.getPixelX() - this.bounds.left >= anchorRadius * 4) {
                    if (x > startPoint.getPixelX() - this.anchorRadius * 2) {
                        x = startPoint.getPixelX() - this.anchorRadius * 2;
                    }
                    insertPoint(x, y, 0);
                }

                if (x <= this.bounds.right && x > endPoint.getPixelX() + this.anchorRadius && this.bounds.right - endPoint.getPixelX() >= anchorRadius * 4) {
                    if (x < endPoint.getPixelX() + this.anchorRadius * 2) {
                        x = endPoint.getPixelX() + this.anchorRadius * 2;
                    }
                    insertPoint(x, y, this.points.size());
                }

                for (int i = 0; i < (this.points.size() - 1); i++) {
                    CurvePoint firstPoint = this.points.get(i);
                    CurvePoint secondPoint = this.points.get(i + 1);

                    // E.g. with anchorRadius 10 and neighbours at 100 and 160, the gap of 60
                    // passes; a touch at 115 lies inside 110..150 but below 120, so the new point
                    // is placed at 120.
                    if (x > firstPoint.getPixelX() + this.anchorRadius && x < secondPoint.getPixelX() - this.anchorRadius && secondPoint.getPixelX() - firstPoint.getPixelX() >= anchorRadius * 4) {
                        if ((x < firstPoint.getPixelX() + this.anchorRadius * 2) || (x > secondPoint.getPixelX() - this.anchorRadius * 2)) {
                            if (x < firstPoint.getPixelX() + this.anchorRadius * 2) {
                                x = firstPoint.getPixelX() + this.anchorRadius * 2;
                            } else if (x > secondPoint.getPixelX() - this.anchorRadius * 2) {
                                x = secondPoint.getPixelX() - this.anchorRadius * 2;
                            }
                        }

                        // The loop stops after one insertion; the dispatch below still offers this
                        // DOWN to the points, so a new point under the finger can be picked up for
                        // dragging at once.
                        insertPoint(x, y, i + 1);
                        break;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A point dragged out earlier is re-added at its old index, positioned at the finger,
            // once the finger comes back within the bounds grown by anchorRadius; it is still
            // dragging, so the dispatch below moves it on.
            if (this.hasPendingPoint) {
                if (x > this.bounds.left - this.anchorRadius && x < this.bounds.right + this.anchorRadius && y > this.bounds.top - this.anchorRadius && y < this.bounds.bottom + this.anchorRadius) {
                    float nx = (x - this.bounds.left) / this.bounds.width();
                    float ny = 1f - (y - this.bounds.top) / this.bounds.height();
                    this.pendingPoint.point.setNormalized(nx, ny);
                    this.points.add(this.pendingPoint.index, this.pendingPoint.point);
                    this.hasPendingPoint = false;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting outside the padded bounds discards the parked point for good.
            if (x < this.bounds.left - this.anchorRadius || x > this.bounds.right + this.anchorRadius || y < this.bounds.top - this.anchorRadius || y > this.bounds.bottom + this.anchorRadius) {
                if (this.hasPendingPoint) {
                    this.hasPendingPoint = false;
                }
            }

            // Every UP reports release to the listener, whether inside the bounds or not.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.listener.onCurveReleased();
            }

        }

        boolean hasChanged = false;
        boolean handled = false;
        // Offers the event to each point in order, with its neighbours' pixel positions for
        // clamping, and the first point that handles it ends the loop; the first and last points
        // are flagged as endpoints, which keeps them from being removed.
        for (int i = 0; i < this.points.size(); i++) {
            CurvePoint pointV1 = this.points.get(i);
            final float oldX = pointV1.getPixelX();
            final float oldY = pointV1.getPixelY();

            PointF prev = null;
            PointF next = null;
            if (i != 0) {
                CurvePoint prevPoint = this.points.get(i - 1);
                prev = new PointF(prevPoint.getPixelX(), prevPoint.getPixelY());
            }
            if (i != this.points.size() - 1) {
                CurvePoint nextPoint = this.points.get(i + 1);
                next = new PointF(nextPoint.getPixelX(), nextPoint.getPixelY());
            }
            if (pointV1.onTouchEvent(event, prev, next, i == 0 || i == this.points.size() - 1, i)) {
                handled = true;
                // Only a real position change marks the point and the view as modified and
                // triggers recalcCurve.
                if (oldX != pointV1.getPixelX() || oldY != pointV1.getPixelY()) {
                    pointV1.setChanged(true);
                    hasChanged = true;
                }

                break;
            }
        }
        if (hasChanged) {
            modified = true;
            recalcCurve();
        }

        // onCurveChanged fires on every event, handled or not.
        notifyListener();
        return handled;
    }

    public void reset() {
        // Returns to two default endpoints: keepEndpoints trims the list and initPointPositions
        // places them on the identity curve; then the hit region and path are rebuilt and both
        // listener callbacks fire.
        modified = false;
        lastPoints = null;
        keepEndpoints();
        initPointPositions();
        onPointReleased();
        rebuildCurvePath();
        notifyValuesChanged();
        notifyListener();
    }

    public void restorePoints(List<CurvePoint> points) {
        // A null or empty list resets. Otherwise the curve is recomputed from the normalized
        // positions the view's own points already hold, and setNormalized re-derives each pixel
        // position from them before the hit region, path and listeners are refreshed.
        if (points == null || points.size() == 0) {
            reset();
            return;
        }
        float[] values = new float[this.points.size() * 2];
        for (int i = 0; i < this.points.size(); i++) {
            CurvePoint point = this.points.get(i);
            float nx = point.getNormalizedPosition().x;
            float ny = point.getNormalizedPosition().y;
            point.setNormalized(nx, ny);
            values[i * 2] = nx;
            values[i * 2 + 1] = ny;
        }
        this.values = splineSolver.computeCurveValues(values);
        onPointReleased();
        rebuildCurvePath();
        notifyValuesChanged();
        notifyListener();
    }

    public void setLineColor(int color) {
        // Changes only the inner stroke; the outline keeps its color.
        gridPaint.setColor(color);
    }

    public void setListener(CurveListener listener) {
        this.listener = listener;
    }

    void scaleToBounds(RectF targetRect) {
        // The hit region is rebuilt first, from the unchanged samples and bounds. The scale is
        // this view's bounds width over targetRect's width, and each point's pixel position is
        // multiplied by it about the origin, e.g. 300 over 600 halves them.
        onPointReleased();
        float scale = this.bounds.width() / targetRect.width();
        if (this.points != null) {
            for (CurvePoint point : this.points) {
                point.scale(scale);
            }
        }
        rebuildCurvePath();
    }

    @Override
    public void onPointRemoved(CurvePoint point, int index) {
        // Calls for points not in the list are ignored.
        if (!this.points.contains(point)) {
            return;
        }

        // The point is parked with its index so onTouchEvent can put it back, then the curve is
        // recalculated without it.
        this.hasPendingPoint = true;
        this.pendingPoint.setIndex(index);
        this.pendingPoint.setPoint(point);
        this.points.remove(point);
        recalcCurve();
    }

    @Override
    public void onPointPressed(int index) {
        // Clears the pressed look on every point except the one at index, so only one anchor shows
        // as pressed.
        for (int i = 0; i < points.size(); i++) {
            if (i != index) {
                CurvePoint point = points.get(i);
                point.setPressed(false);
            }
        }
    }

    @Override
    public void onPointReleased() {
        // Rebuilds the line's touch area from the current samples: the sampled path plus one
        // circle of anchorRadius per sample, clipped to the bounds, with the same x/y mapping as
        // rebuildCurvePath.
        hitRegion.setEmpty();

        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float offsetY = bounds.top;
        final float offsetX = bounds.left;
        Path tempPath = new Path();
        Region clip = new Region();
        clip.set(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        int valueCount = values.length;
        float xgap = 1f / (valueCount - 1);

        for (int i = 0; i < valueCount; i++) {
            float f = values[i];
            float x = ((i * xgap) * rectWidth) + offsetX;
            float y = ((1f - f) * (rectHeight)) + offsetY;
            if (i == 0) {
                tempPath.moveTo(x, y);
                tempPath.addCircle(x, y, anchorRadius, Path.Direction.CW);
            } else {
                tempPath.lineTo(x, y);
                tempPath.addCircle(x, y, anchorRadius, Path.Direction.CW);
            }
        }
        hitRegion.setPath(tempPath, clip);
    }

    public void clearPoints() {
        // Empties the list without notifying the listener or touching values or the path.
        points.clear();
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * 获取该曲线的颜色
     */
    protected abstract int getLineColor();

    /**
     * 获取该曲线淡化后的颜色
     */
    protected abstract int getFadedLineColor();

    /**
     * Returns the resource id, not a resolved color.
     */
    protected int getGridColor() {
        return gridColor;
    }

    protected List<CurvePoint> getLastPoints() {
        return this.lastPoints;
    }

    interface CurveListener {

        /**
         * 曲线发生变化时回调
         */
        void onCurveChanged();

        /**
         * 锚点的值发生变化时回调，values为各锚点0-255范围的坐标
         */
        void onCurveValuesChanged(boolean isModified, float[] values);

        /**
         * 手指抬起时回调
         */
        void onCurveReleased();
    }

    /**
     * Slot for the point that was dragged out of the bounds, with the index it had.
     */
    private class PendingPoint {
        int index;
        CurvePoint point;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPoint(CurvePoint point) {
            this.point = point;
        }
    }

}
