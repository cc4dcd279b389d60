package com.caldebex.fotorsdk.collage.entity;

/**
 * A guide line of a collage template (Gson, from the template JSON), drawn while a tool is
 * checked: from (startX, startY) to (endX, endY) in template pixels.
 */
public class Axis {
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public Axis() {
    }

    public Axis(Axis other) {
        this.startX = other.startX;
        this.startY = other.startY;
        this.endX = other.endX;
        this.endY = other.endY;
    }
}
