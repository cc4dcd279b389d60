package com.caldebex.fotorsdk.collage.svgutils;

/** One shape of an SVG file, with the size of the file's drawing area. */
public class SVGElement {
    private final float width;
    private final float height;
    private final SVGPath path;

    public SVGElement(float width, float height, SVGPath path) {
        this.width = width;
        this.height = height;
        this.path = path;
    }

    public SVGElement(SVGElement other) {
        this(other.width, other.height, other.path);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SVGPath getPath() {
        return path;
    }
}
