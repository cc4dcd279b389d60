package com.caldebex.fotorsdk.widget.utils;

import android.graphics.PointF;

/** An immutable 2-D vector for the crop region math; every operation returns a new vector. */
public class Vector {
    private final float x;
    private final float y;

    public Vector() {
        this(0f, 0f);
    }

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The vector from one point to another. */
    public Vector(PointF from, PointF to) {
        this(to.x - from.x, to.y - from.y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vector add(Vector other) {
        return new Vector(x + other.x, y + other.y);
    }

    public Vector scale(float factor) {
        return new Vector(x * factor, y * factor);
    }

    public float dot(Vector other) {
        return x * other.x + y * other.y;
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    /** The projection of this vector on the direction of onto; zero when onto is zero. */
    public Vector project(Vector onto) {
        float lengthSquared = onto.dot(onto);
        if (lengthSquared == 0f) {
            return new Vector();
        }
        return onto.scale(dot(onto) / lengthSquared);
    }

    /** The point reached by moving point by this vector. */
    public PointF translate(PointF point) {
        return new PointF(point.x + x, point.y + y);
    }

    @Override
    public String toString() {
        return "Vector(" + x + ", " + y + ")";
    }
}
