/*
 * Adds position, bounds, rotation, scale, an enabled flag and a matrix to BaseWidget for widgets
 * that can be moved, rotated and scaled. computeAngle measures the signed turn between two touch
 * points around the widget's origin, position plus the top-left of bounds. containsPoint hit-tests
 * a point against four corners. Bounds are copied in and out, so callers never share the stored
 * RectF.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.caldebex.fotorsdk.widget.utils.PolygonUtils;

public abstract class TransformableWidget extends BaseWidget {

    protected PointF position;
    protected RectF bounds;
    /**
     * Four x,y pairs in eight floats; containsPoint reads transformedCorners when no corners are
     * given.
     */
    protected float[] transformedCorners;
    protected float[] corners;

    protected float rotation;
    protected float scale;
    protected boolean enabled;

    protected Matrix matrix;

    protected TransformableWidget(Context context) {
        super(context);

        this.position = new PointF();
        this.bounds = new RectF();
        this.transformedCorners = new float[8];
        this.corners = new float[8];

        this.matrix = new Matrix();

        this.scale = 1f;
        this.rotation = 0f;
        this.enabled = true;
    }

    protected float computeAngle(float x1, float y1,
                              float x2, float y2) {
        // Both points are turned into vectors from the origin at position plus bounds.left and
        // bounds.top.
        float ax = x1 - (this.position.x + this.bounds.left),
                ay = y1 - (this.position.y + this.bounds.top),
                bx = x2 - (this.position.x + this.bounds.left),
                by = y2 - (this.position.y + this.bounds.top);

        float op = ax * bx + ay * by;
        double oa = Math.sqrt(ax * ax + ay * ay);
        double ob = Math.sqrt(bx * bx + by * by);

        // The cosine of the angle is the dot product divided by both lengths. If either point lies
        // on the origin a length is zero and the result is NaN.
        float result = (float) (op / (oa * ob));
        float det = ax * by - bx * ay;

        // Cosines within 1e-6 of 1 return 0, so rounding just above 1 never reaches acos, which
        // would give NaN.
        if (result > 0.999999f && result < 1.000001f) {
            return 0f;
        }

        // The sign comes from the cross product. Example: a = (1,0) and b = (0,1) give cosine 0,
        // det 1 and +90; b = (0,-1) gives det -1 and -90.
        if (det < 0) {
            return (float) -Math.toDegrees(Math.acos(result));
        } else {
            return (float) Math.toDegrees(Math.acos(result));
        }
    }

    /**
     * Corners are four x,y pairs. When none are given, the transformed corners are used, truncated to
     * whole pixels.
     */
    protected boolean containsPoint(PointF point, PointF[] corners) {
        if (corners == null) {

            // The (int) casts truncate toward zero, so 10.7 becomes 10 and -3.4 becomes -3.
            corners = new PointF[]{new PointF((int) this.transformedCorners[0], (int) this.transformedCorners[1]),
                    new PointF((int) this.transformedCorners[2], (int) this.transformedCorners[3]),
                    new PointF((int) this.transformedCorners[4], (int) this.transformedCorners[5]),
                    new PointF((int) this.transformedCorners[6], (int) this.transformedCorners[7])};
        }
        return PolygonUtils.isPointInPolygon(point, corners);
    }

    public abstract void drawContent(Canvas canvas, float centerX, float centerY);

    public RectF getBounds() {
        // Returns a copy, so callers can change it without moving the widget.
        return new RectF(bounds);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setRotation(float rotation) {
        // Only one full turn is added or taken away: -30 becomes 330 and 370 becomes 10, but 730
        // becomes 370. Inputs from -360 up to 720 end in the 0 to 360 range.
        if (rotation < 0f) {
            rotation += 360f;
        } else if (rotation >= 360f) {
            rotation -= 360f;
        }

        this.rotation = rotation;
    }

    public void setBounds(RectF bounds) {
        // The rectangle is copied, so the caller can reuse its own RectF afterwards.
        this.bounds = new RectF(bounds);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Every call writes the new scale to the log at error level.
        Log.e("setScale", "scale = " + this.scale);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }
}
