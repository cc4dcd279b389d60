/*
 * Stateless singleton of path helpers: one builds a minimal closed contour at a point, the other
 * tests containment between two paths with Boolean path operations.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

public final class MaskPathHelper {
    public static final MaskPathHelper INSTANCE = new MaskPathHelper();

    private MaskPathHelper() {
    }

    // Builds a tiny closed triangle at the given point.
    public final Path createDotPath(float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        // For (10, 20) the corners are (10, 20), (10, 21) and (11, 21), a right triangle with
        // one-unit legs.
        path.lineTo(x, y + 1);
        path.lineTo(x + 1, y + 1);
        path.close();
        return path;
    }

    // True when smallPath lies entirely inside bigPath.
    public final boolean containsPath(Path bigPath, Path smallPath) {
        // Null arguments are rejected with an exception before any path work.
        Intrinsics.checkNotNullParameter(bigPath, "bigPath");
        Intrinsics.checkNotNullParameter(smallPath, "smallPath");

        // Copied because Path.op changes the path it is called on, which keeps bigPath unchanged.
        Path path = new Path(bigPath);
        path.op(smallPath, Path.Op.INTERSECT);
        // Leaves only the parts of smallPath outside bigPath; when smallPath is wholly inside, the
        // intersection equals smallPath and this XOR is empty, so the result is true.
        path.op(smallPath, Path.Op.XOR);
        return path.isEmpty();
    }
}
