/*
 * Holds one point as two unparsed coordinate strings and renders it as a script fragment. For x
 * "0.3" and y "0.7", toScriptString returns "point 0.3 0.7".
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import kotlin.jvm.internal.Intrinsics;

public final class ShapePoint {
    private final String x;
    private final String y;

    public ShapePoint(String x, String y) {
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(y, "y");
        this.x = x;
        this.y = y;
    }

    public final String toScriptString() {
        return "point " + this.x + ' ' + this.y;
    }
}
