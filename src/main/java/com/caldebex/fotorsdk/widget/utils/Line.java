package com.caldebex.fotorsdk.widget.utils;

import android.graphics.PointF;

/** An infinite line a·x + b·y + c = 0, through two points. */
public class Line {
    protected float a;
    protected float b;
    protected float c;

    public Line() {
    }

    public Line(PointF p1, PointF p2) {
        a = p2.y - p1.y;
        b = p1.x - p2.x;
        c = -(a * p1.x + b * p1.y);
    }

    /** The line through point at right angles to this one. */
    public Line perpendicular(PointF point) {
        Line line = new Line();
        line.a = -b;
        line.b = a;
        line.c = -(line.a * point.x + line.b * point.y);
        return line;
    }

    /** Where the two lines cross; null when they are parallel. */
    public PointF intersection(Line other) {
        float det = a * other.b - other.a * b;
        if (det == 0f) {
            return null;
        }
        float x = (b * other.c - other.b * c) / det;
        float y = (other.a * c - a * other.c) / det;
        return new PointF(x, y);
    }
}
