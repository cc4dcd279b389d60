/*
 * Adds geometry state to an editor item: scale, rotation in degrees, a center relative to the
 * bounds origin, bounds, a transform matrix, and two eight-float arrays of corner coordinates.
 * computeAngle turns two touch points into a signed rotation step around the pivot, setRotation
 * wraps a rotation value, and containsPoint hit-tests a point against the transformed corners.
 * containsPoint reads transformedPoints, which stay all zero until something writes them, and
 * subclasses render through drawItem.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.caldebex.fotorsdk.widget.utils.PolygonUtils;

/**
 * Item that can be moved, scaled and rotated; rotation is kept in degrees within [0, 360).
 */
public abstract class TransformableItem extends BaseItem {

    protected boolean visible;
    /**
     * Four corners stored as x,y pairs in order; transformedPoints holds the same corners after
     * transformation.
     */
    protected float[] cornerPoints;
    protected float[] transformedPoints;
    protected float scale;
    protected float rotation;
    /**
     * An offset from the bounds' top-left, since computeAngle adds bounds.left and bounds.top to
     * get the pivot.
     */
    protected PointF center = new PointF();
    protected RectF bounds = new RectF();
    protected Matrix transformMatrix = new Matrix();

    protected TransformableItem(Context context) {
        super(context);
        cornerPoints = new float[8];
        transformedPoints = new float[8];
        scale = 1.0f;
        rotation = 0.0f;
        visible = true;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns the signed angle in degrees from the vector pivot→(px,py) to pivot→(sx,sy); e.g.
     * with the pivot at the origin, p = (1,0) and s = (0,1) give dot 0, so acos gives 90°, and
     * cross 1 > 0 keeps it positive, returning 90.
     */
    protected float computeAngle(float px, float py, float sx, float sy)
    {
        // vectors from the pivot (center offset by the bounds origin) to both points
        float pivotX = center.x + bounds.left;
        float pivotY = center.y + bounds.top;
        float ax = px - pivotX;
        float ay = py - pivotY;
        float bx = sx - pivotX;
        float by = sy - pivotY;

        // cosine of the angle between the two vectors
        float c = (float) ((double) (ax * bx + ay * by) / (Math.sqrt(ax * ax + ay * ay) * Math.sqrt(bx * bx + by * by)));
        // Nearly parallel vectors return 0 directly instead of handing acos a cosine that rounding
        // may push just past 1.
        if (c > 0.999999f && c < 1.000001f) {
            return 0;
        }

        // the sign of the cross product gives the direction
        float cxsy = ax * by - ay * bx;
        // acos alone gives 0 to 180 degrees with no direction; the cross-product sign adds it, so
        // results fall in [-180, 180].
        float degree = (float) Math.acos(c);
        if (cxsy < 0)
        {
            degree = -degree;
        }
        degree = (float) Math.toDegrees(degree);
        return degree;
    }

    public void setRotation(float rotation) {
        // Wraps by 360 only once: -30 becomes 330 and 400 becomes 40.
        if(rotation < 0) {
            rotation += 360;
        } else if(rotation >= 360) {
            rotation -= 360;
        }
        this.rotation = rotation;
    }

    public abstract void drawItem(Canvas canvas, float x, float y);

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    protected boolean containsPoint(PointF point, PointF[] points) {
        // defaults to the transformed corner points
        if (points == null) {
            // Coordinates are truncated to whole numbers before the polygon test.
            points = new PointF[]{new PointF((int)transformedPoints[0], (int)transformedPoints[1]),
                    new PointF((int)transformedPoints[2], (int)transformedPoints[3]),
                    new PointF((int)transformedPoints[4], (int)transformedPoints[5]),
                    new PointF((int)transformedPoints[6], (int)transformedPoints[7])};
        }

        return PolygonUtils.isPointInPolygon(point, points);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Logs every new scale at error level under the tag "setScale".
        Log.e("setScale","scale = "+scale);
    }

    public void setBounds(RectF bounds) {
        // Bounds are copied on the way in and out, so changes to a caller's RectF do not alter
        // this item's bounds.
        this.bounds = new RectF(bounds);
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public RectF getBounds() {
        return new RectF(bounds);
    }

    public float getPositionX() {
        return positionX;
    }

    public float getRotation() {
        return rotation;
    }

    public float getPositionY() {
        return positionY;
    }
}
