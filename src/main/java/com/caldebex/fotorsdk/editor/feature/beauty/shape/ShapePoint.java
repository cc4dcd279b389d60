package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.tradplus.ads.wi2;

/**
 * One coordinate pair, kept as strings so they go into the script text without reformatting.
 */
public final class ShapePoint {
    private final String x;
    private final String y;

    public ShapePoint(String x, String y) {
        wi2.h(x, "x");
        wi2.h(y, "y");
        this.x = x;
        this.y = y;
    }

    public final String toScriptString() {
        // For example, x "0.4" and y "0.6" give "point 0.4 0.6".
        return "point " + this.x + ' ' + this.y;
    }
}
