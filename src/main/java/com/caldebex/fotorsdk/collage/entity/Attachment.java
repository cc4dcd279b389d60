package com.caldebex.fotorsdk.collage.entity;

import android.graphics.Rect;

/**
 * A decoration a collage template draws over its slots (Gson, from the template JSON): an image
 * from the template's assets, a text, or a filled / stroked colour rectangle, placed by rect (in
 * template pixels), turned by angle (degrees) and stacked by zIndex.
 */
public class Attachment {

    public enum Type {
        Image, Text, ColorDrawable
    }

    public enum ColorDrawableType {
        Fill, Stroke
    }

    private Type type;
    private Rect rect;
    private String source;
    private String text;
    private String typeface;
    private float textSize;
    private String color;
    private ColorDrawableType colorDrawableType;
    private float strokeWidth;
    private int angle;
    private int zIndex;

    public Attachment() {
    }

    public Attachment(Attachment other) {
        this.type = other.type;
        this.rect = other.rect != null ? new Rect(other.rect) : null;
        this.source = other.source;
        this.text = other.text;
        this.typeface = other.typeface;
        this.textSize = other.textSize;
        this.color = other.color;
        this.colorDrawableType = other.colorDrawableType;
        this.strokeWidth = other.strokeWidth;
        this.angle = other.angle;
        this.zIndex = other.zIndex;
    }

    public Type getType() {
        return type;
    }

    public Rect getRect() {
        return rect;
    }

    /** Asset path of an image attachment. */
    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    /** Font file name in the template's assets; empty for the default font. */
    public String getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Colour as "#RRGGBB" / "#AARRGGBB". */
    public String getColor() {
        return color;
    }

    public ColorDrawableType getColorDrawableType() {
        return colorDrawableType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getAngle() {
        return angle;
    }

    public int getzIndex() {
        return zIndex;
    }
}
