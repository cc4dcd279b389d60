package com.caldebex.fotorsdk.collage.svgutils;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** The path data ("d") of one SVG shape. */
public class SVGPath {
    private final String pathData;

    public SVGPath(String pathData) {
        this.pathData = pathData;
    }

    public String getPathData() {
        return pathData;
    }

    /** A new android Path drawn from the data; empty when the data can't be read. */
    public Path createAndroidPath() {
        Path path = null;
        try {
            path = PathParser.createPathFromPathData(pathData);
        } catch (RuntimeException ignored) {
        }
        return path != null ? path : new Path();
    }
}
