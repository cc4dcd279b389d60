/*
 * Keeps an editable tone curve: control points in screen coordinates inside a drawing rectangle, a
 * sampled curve that the solver builds from their normalized positions, and the drawn path and
 * touch region built from those samples. Touch input goes through onTouchEvent. A down that lands
 * on the curve away from every point inserts a new point; otherwise the event goes to the points
 * in order. When a point actually moves, recalculateCurve normalizes every point, runs the solver,
 * rebuilds the path and reports 0..255 values to the listener. The touch region is rebuilt only in
 * onPointReleased, so during a drag it still follows the old curve.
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
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.AlgorithmRunner;
import com.caldebex.fotorsdk.filter.ImageFilter;

import java.util.ArrayList;
import java.util.List;

public abstract class CurveView implements CurvePoint.PointListener {
    /**
     * Both fields hold color resource ids, not colors. The constructor resolves them with
     * ContextCompat.getColor, and getGridColor returns the id as it is.
     */
    private final int gridColor = R.color.fotor_curve_line_grid_color;
    private final int outlineColor = R.color.fotor_curve_line_outline_color;

    private final Paint gridPaint;
    private final Paint outlinePaint;
    private final float gridWidth;
    private final float outlineWidth;

    private final Path curvePath;
    private final Region region;
    /**
     * Half the point drawable's intrinsic width. It serves as the touch radius, as the thickness
     * of the curve's hit region, and as the spacing unit when new points are inserted.
     */
    private final float pointRadius;

    private final AlgorithmRunner curveSolver;

    /**
     * Points are kept in left-to-right order by index, and the first and last entries are the end
     * points. savedPoints is assigned this same list object in notifyValuesChanged, so later edits
     * show through it.
     */
    private List<CurvePoint> points;
    private List<CurvePoint> savedPoints;

    /**
     * Curve samples from the solver. Sample i maps to normalized x = i/(len-1), and its value is
     * the normalized y.
     */
    private float[] curveValues;

    private final Context context;
    private CurveListener listener;
    private final RectF bounds;

    /**
     * Holds a point removed through onPointRemoved together with its old index. pendingAdd marks
     * it as waiting to be reinserted on a later ACTION_MOVE.
     */
    private final PendingPoint pendingPoint;
    private boolean pendingAdd;

    /**
     * Set to true only when a touch really moves a point. The constructor and resetCurve clear it.
     */
    private boolean changed = false;

    public CurveView(Context context, RectF drawBounds) {
        this.context = context;
        pointRadius = ContextCompat.getDrawable(context, CurvePoint.pointDrawableRes).getIntrinsicWidth() / 2f;
        bounds = drawBounds;

        gridWidth = this.context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_grid_width);
        // The outline stroke is wider than the grid stroke by the inline width. It is drawn
        // first, under the same path.
        outlineWidth = gridWidth + this.context.getResources().getDimensionPixelSize(R.dimen.fotor_curve_view_inline_stroke_width);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(this.context, gridColor));
        gridPaint.setStrokeWidth(gridWidth);

        // Copying gridPaint keeps its stroke style and anti-aliasing, so the two paints differ
        // only in color and width.
        outlinePaint = new Paint(gridPaint);
        outlinePaint.setColor(ContextCompat.getColor(this.context, outlineColor));
        outlinePaint.setStrokeWidth(outlineWidth);

        region = new Region();
        curvePath = new Path();

        curveSolver = new AlgorithmRunner(new ImageFilter.ContextProvider() {
            @Override
            public Context getContext() {
                return CurveView.this.context;
            }
        });

        // The order matters. initDefaultPoints fills curveValues from the identity pair
        // (0,0),(1,1), and onPointReleased and rebuildPath both read curveValues. changed is then
        // cleared so setup does not count as an edit.
        createPoints();
        initDefaultPoints();
        onPointReleased();
        rebuildPath();
        changed = false;

        pendingPoint = new PendingPoint();
    }

    /**
     * 判断触摸事件是否在曲线上
     *
     * @param x x
     * @param y y
     * @return boolean
     */
    private boolean isTouchingCurve(float x, float y) {
        // Turns a circle of pointRadius around the touch into a Region clipped to its own bounds.
        // Region.op with INTERSECT keeps the overlap with the curve region and returns true when
        // that overlap is non-empty. quickReject skips that work when the bounds cannot overlap.
        Path touchPath = new Path();
        touchPath.addCircle(x, y, pointRadius, Path.Direction.CW);
        Region touchRegion = new Region();
        RectF touchRegionRect = new RectF();
        touchPath.computeBounds(touchRegionRect, true);
        touchRegion.setPath(touchPath, new Region((int) touchRegionRect.left, (int) touchRegionRect.top, (int) touchRegionRect.right, (int) touchRegionRect.bottom));
        return !touchRegion.quickReject(region) && touchRegion.op(region, Region.Op.INTERSECT);
    }

    private void removeInnerPoints() {
        // With at least two points, only the first and last are kept and their modified flags are
        // cleared. With fewer points the list is left as it is.
        if (points.size() >= 2) {
            CurvePoint start = points.get(0);
            start.setModified(false);
            CurvePoint end = points.get(points.size() - 1);
            end.setModified(false);
            points.clear();
            points.add(start);
            points.add(end);
        }
    }

    /**
     * Example: bounds left 100, top 50, width 400, height 200, and a point at (300,100). The point
     * normalizes to x = (300-100)/400 = 0.5 and y = 1-(100-50)/200 = 0.75, because y is flipped so
     * that higher on screen means a larger value. The pairs are passed to the solver flattened as
     * x0,y0,x1,y1.
     */
    private void recalculateCurve() {
        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float rectTop = bounds.top;
        final float rectLeft = bounds.left;

        float[] normalizedPoints = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            CurvePoint point = points.get(i);
            final float localPointX = point.getX();
            final float localPointY = point.getY();
            final float normalizedX = (localPointX - rectLeft) / rectWidth;
            final float normalizedY = 1f - (localPointY - rectTop) / rectHeight;
            point.setNormalizedPoint(normalizedX, normalizedY);

            normalizedPoints[i * 2] = normalizedX;
            normalizedPoints[i * 2 + 1] = normalizedY;
        }
        // The path is rebuilt before the listener is notified, so the listener sees a drawn curve
        // that matches the values. The hit region is left as it is here.
        curveValues = curveSolver.process(normalizedPoints);

        rebuildPath();

        notifyValuesChanged();
    }

    /**
     * Sample i is mapped to x = left + i/(len-1)·width and y = top + (1-value)·height. With 256
     * samples, sample 255 lands on the right edge. If curveValues is null, the path stays empty.
     */
    private void rebuildPath() {
        curvePath.reset();

        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float rectTop = bounds.top;
        final float rectLeft = bounds.left;

        Log.e("FotorCurveView", "drawCurvePath: rectWidth = " + rectWidth + ",rectHeight = " + rectHeight);

        if (curveValues == null) {
            return;
        }
        final int len = curveValues.length;

        final float x_step = 1f / (len - 1);

        for (int i = 0; i < len; i++) {
            final float x = i * x_step * rectWidth + rectLeft;
            final float y = (1f - curveValues[i]) * rectHeight + rectTop;
            if (i == 0) {
                curvePath.moveTo(x, y);
            } else {
                curvePath.lineTo(x, y);
            }
        }
    }

    /**
     * Builds exactly two points, which become the end points. Their positions are set later by
     * initDefaultPoints.
     */
    private void createPoints() {
        points = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            CurvePoint point = new CurvePoint(context, bounds);
            point.setListener(this);
            points.add(point);
        }
    }

    /**
     * Places the points evenly along the sample indices, and the last point is always pinned to
     * the final sample. Example with 256 samples and 2 points: step = 256/1 = 256. Point 0 takes
     * index 0 (x = 0, y = curveValues[0]), and point 1 is forced to index 255 (x = 1). Only
     * normalized positions are set here.
     */
    private void initDefaultPoints() {
        int curve_points = points.size();
        curveValues = curveSolver.process(new float[]{
                0.0f, 0.0f,
                1.0f, 1.0f,
        });
        int curve_len = 0;
        if (curveValues != null) {
            curve_len = curveValues.length;
        }
        int step_index = 0;
        int step = curve_len / (curve_points - 1);
        for (int i = 0; i < curve_points; i++) {
            if (i == (curve_points - 1)) {
                step_index = curve_len - 1;
            }

            final float curve_step = 1f / (curve_len - 1);
            float x = step_index * curve_step;
            float y = curveValues[step_index];

            CurvePoint point = points.get(i);
            point.setListener(this);
            point.setNormalizedPoint(x, y);

            step_index += step;
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onCurveFinished();
        }
    }

    /**
     * Each point goes out as a pair of values scaled by 255, so (0.5, 0.75) becomes (127.5,
     * 191.25). The flag passed to the listener is true if any point is marked modified; this local
     * variable hides the changed field. Nothing happens, and savedPoints is not updated, when no
     * listener is set.
     */
    private void notifyValuesChanged() {
        if (listener != null) {
            float[] values = new float[points.size() * 2];
            boolean changed = false;
            for (int i = 0; i < points.size(); i++) {
                CurvePoint point = points.get(i);
                values[i * 2] = point.getNormalizedPoint().x * 255.f;
                values[i * 2 + 1] = point.getNormalizedPoint().y * 255.f;

                if (point.isModified()) {
                    changed = true;
                }
            }
            savedPoints = points;
            listener.onCurveChanged(changed, values);
        }
    }

    @Override
    public void onPointReleased() {
        // The region is the union of the sampled polyline and a circle of pointRadius at every
        // sample, clipped to the bounds cut down to whole pixels. The circles give the curve a
        // touch tolerance about one point radius wide on each side.
        region.setEmpty();

        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float rectTop = bounds.top;
        final float rectLeft = bounds.left;

        Path regionPath = new Path();
        Region clip = new Region();
        clip.set(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        final int len = curveValues.length;

        final float x_step = 1f / (len - 1);

        for (int i = 0; i < len; i++) {
            final float x = i * x_step * rectWidth + rectLeft;
            final float y = (1f - curveValues[i]) * rectHeight + rectTop;
            if (i == 0) {
                regionPath.moveTo(x, y);
            } else {
                regionPath.lineTo(x, y);
            }
            regionPath.addCircle(x, y, pointRadius, Path.Direction.CW);
        }

        region.setPath(regionPath, clip);
    }

    /**
     * The caller picks the index so that the list stays in x order. The point is marked modified,
     * so the next notification reports a user change. recalculateCurve then works out every
     * point's normalized value again from getX/getY.
     */
    public void addPoint(float touchX, float touchY, int index) {
        CurvePoint newPoint = new CurvePoint(context, bounds);
        newPoint.setListener(this);
        final float rectWidth = bounds.width();
        final float rectHeight = bounds.height();
        final float rectTop = bounds.top;
        final float rectLeft = bounds.left;
        final float normalizedX = (touchX - rectLeft) / rectWidth;
        newPoint.setModified(true);
        newPoint.setNormalizedPoint(normalizedX, 1f - (touchY - rectTop) / rectHeight);
        points.add(index, newPoint);
        recalculateCurve();
        notifyFinished();
    }


    @Override
    public void onPointSelected(int index) {
        for (int i = 0; i < points.size(); i++) {
            if (i != index) {
                final CurvePoint point = points.get(i);
                point.setPressed(false);
            }
        }
    }

    /**
     * The wider outline stroke is drawn first and the grid stroke over it on the same path. The
     * outline therefore shows as a border around the thinner line. Points are drawn on top only
     * when hasPoint is true.
     */
    public void draw(final Canvas canvas, boolean hasPoint) {
        canvas.drawPath(curvePath, outlinePaint);
        canvas.drawPath(curvePath, gridPaint);

        Log.e("FotorCurveView", "line onDraw: rectWidth = " + bounds.width() + ",rectHeight = " + bounds.height());

        if (hasPoint) {
            for (int i = 0; i < points.size(); i++) {
                CurvePoint point = points.get(i);
                point.draw(canvas);
            }
        }
    }

    /**
     * 边界改变时，重新计算曲线区域和路径，并按比例缩放各点的位置.
     *
     * @param newRect newRect
     */
    void resizeToBounds(RectF newRect) {
        // The region is rebuilt from the current bounds before scaling. newRect supplies only its
        // width for the ratio, and bounds is not reassigned here. Example: a width going from 400
        // to 800 gives a pointScale of 0.5.
        onPointReleased();
        final float dimmedLeftX = bounds.width();
        final float dimmedRightX = newRect.width();
        final float pointScale = dimmedLeftX / dimmedRightX;

        if (points != null) {
            for (CurvePoint point : points) {
                point.scale(pointScale);
            }
        }
        rebuildPath();
    }

    public void setListener(CurveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPointRemoved(CurvePoint which, int index) {
        // Callbacks for points already removed from the list are ignored. Otherwise the point and
        // its index are parked so a later ACTION_MOVE can put it back, and the curve is recomputed
        // without it.
        if (!points.contains(which)) {
            return;
        }
        pendingAdd = true;
        pendingPoint.setIndex(index);
        pendingPoint.setPoint(which);
        points.remove(which);
        recalculateCurve();
    }

    public void setCurvePoints(List<CurvePoint> oldPoints) {
        // A null or empty list resets the curve to its default. Otherwise the curve is recomputed
        // from the current points' stored normalized positions, then the region, path and both
        // notifications follow.
        if (oldPoints == null || oldPoints.size() == 0) {
            resetCurve();
        } else {
            float[] normalizedPoints = new float[points.size() * 2];
            for (int i = 0; i < points.size(); i++) {
                CurvePoint point = points.get(i);
                final float normalizedX = point.getNormalizedPoint().x;
                final float normalizedY = point.getNormalizedPoint().y;
                point.setNormalizedPoint(normalizedX, normalizedY);
                normalizedPoints[i * 2] = normalizedX;
                normalizedPoints[i * 2 + 1] = normalizedY;
            }
            curveValues = curveSolver.process(normalizedPoints);

            onPointReleased();
            rebuildPath();
            notifyValuesChanged();
            notifyFinished();
        }
    }

    /**
     * On ACTION_DOWN, a touch inside the square of half-size minDistance around any point is left
     * to the points. A new point is inserted only when the touch hits the curve and there are 2 to
     * 11 points. After the action branch, the event is offered to the points.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        boolean handled = false;
        boolean dirty = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float minDistance = pointRadius +
                    context.getResources().getDimensionPixelSize(R.dimen.fotor_goart_prompt_title_margin_top);

            boolean isFirst = true;
            for (int i = 0; i < points.size(); i++) {
                final CurvePoint point = points.get(i);
                if (x >= point.getX() - minDistance && x <= point.getX() + minDistance &&
                        y >= point.getY() - minDistance && y <= point.getY() + minDistance) {
                    isFirst = false;
                    break;
                }
            }
            // There are three insertion cases: left of the first point, right of the last point,
            // or between two neighbours. Each case needs a gap of at least 4 radii, and newX is
            // clamped to stay 2 radii from the neighbour. Example with radius 10 and neighbours at
            // 100 and 200: the gap of 100 is at least 40, and a touch at 115 is moved to 120.
            if (isTouchingCurve(x, y) && isFirst && points.size() >= 2 && points.size() < 12) {
                CurvePoint tempFirstPoint = points.get(0);
                CurvePoint tempEndPoint = points.get(points.size() - 1);
                if (x >= bounds.left && x < tempFirstPoint.getX() - pointRadius &&
                        tempFirstPoint.getX() - bounds.left >= pointRadius * 4) {
                    float newX = x;
                    if (x > (tempFirstPoint.getX() - pointRadius * 2)) {
                        newX = tempFirstPoint.getX() - pointRadius * 2;
                    }
                    addPoint(newX, y, 0);
                }
                if (x <= bounds.right && x > tempEndPoint.getX() + pointRadius && bounds.right - tempEndPoint.getX() >= pointRadius * 4) {
                    float newX = x;
                    if (x < tempEndPoint.getX() + pointRadius * 2) {
                        newX = tempEndPoint.getX() + pointRadius * 2;
                    }
                    addPoint(newX, y, points.size());
                }

                for (int i = 0; i < points.size() - 1; i++) {
                    CurvePoint leftPoint = points.get(i);
                    CurvePoint rightPoint = points.get(i + 1);
                    if (x > leftPoint.getX() + pointRadius &&
                            x < rightPoint.getX() - pointRadius &&
                            rightPoint.getX() - leftPoint.getX() >= pointRadius * 4) {
                        float newX = x;
                        if (x < leftPoint.getX() + pointRadius * 2) {
                            newX = leftPoint.getX() + pointRadius * 2;
                        } else if (x > rightPoint.getX() - pointRadius * 2) {
                            newX = rightPoint.getX() - pointRadius * 2;
                        }
                        addPoint(newX, y, i + 1);
                        break;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A parked point returns at its old index, placed at the touch position, once a move
            // stays within the bounds widened by pointRadius on every side.
            if (pendingAdd) {
                if (x > bounds.left - pointRadius && x < bounds.right + pointRadius && y > bounds.top - pointRadius && y < bounds.bottom + pointRadius) {
                    final float normalizeX = (x - bounds.left) / bounds.width();
                    final float normalizeY = 1f - (y - bounds.top) / bounds.height();
                    pendingPoint.point.setNormalizedPoint(normalizeX, normalizeY);
                    points.add(pendingPoint.index, pendingPoint.point);
                    pendingAdd = false;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger outside the widened bounds drops the parked point, so it stays
            // removed.
            if (x < bounds.left - pointRadius || x > bounds.right + pointRadius || y < bounds.top - pointRadius || y > bounds.bottom + pointRadius) {
                if (pendingAdd) {
                    pendingAdd = false;
                }
            }
        }

        // Each point gets its neighbours' positions (null at either end) and whether it is an end
        // point. The first point that consumes the event stops the loop. Comparing its position
        // before and after the call tells a real drag from a press, and only a real drag marks it
        // modified.
        for (int i = 0; i < points.size(); i++) {
            final CurvePoint point = points.get(i);
            final float localPointX = point.getX();
            final float localPointY = point.getY();
            PointF left = null;
            PointF right = null;
            if (i != 0) {
                final CurvePoint leftPoint = points.get(i - 1);
                left = new PointF(leftPoint.getX(), leftPoint.getY());
            }
            if (i != (points.size() - 1)) {
                final CurvePoint rightPoint = points.get(i + 1);
                right = new PointF(rightPoint.getX(), rightPoint.getY());
            }
            if (point.onTouchEvent(event, left, right,
                    (i == 0 || i == points.size() - 1), i)) {
                if (!(localPointX == point.getX() && localPointY == point.getY())) {
                    point.setModified(true);
                    dirty = true;
                }
                handled = true;
                break;
            }
        }

        // Only a real move recomputes the curve. notifyFinished still fires for every event,
        // whether or not anything moved.
        if (dirty) {
            changed = true;
            recalculateCurve();
        }
        notifyFinished();

        return handled;
    }


    public void clearPoints() {
        // Empties the list completely, end points included.
        points.clear();
    }

    public void setGridColor(int value) {
        gridPaint.setColor(value);
    }

    public boolean isChanged() {
        return changed;
    }

    protected abstract int getLineColor();

    protected abstract int getDimmedColor();

    protected int getGridColor() {
        return gridColor;
    }

    /**
     * 重置曲线参数，如设置changed为false等
     */
    public void resetCurve() {
        // Trimming to the end points comes first so that initDefaultPoints places exactly those
        // two points. Their modified flags have been cleared, so the listener receives false as
        // the user-action flag.
        changed = false;
        savedPoints = null;
        removeInnerPoints();
        initDefaultPoints();
        onPointReleased();
        rebuildPath();
        notifyValuesChanged();
        notifyFinished();
    }

    protected List<CurvePoint> getSavedPoints() {
        return savedPoints;
    }

    /**
     * Holds the removed point and its index between onPointRemoved and its reinsertion or drop in
     * onTouchEvent.
     */
    private class PendingPoint {
        CurvePoint point;
        int index;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPoint(CurvePoint point) {
            this.point = point;
        }
    }

    /**
     * onCurveFinished follows each touch event, insertion and reset. onCurveChanged carries the
     * any-point-modified flag and the point pairs scaled to 0..255.
     */
    interface CurveListener {
        void onCurveFinished();

        void onCurveChanged(boolean isUserAction, float[] values);
    }
}
