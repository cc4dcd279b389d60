/*
 * Centres a rectangle of one aspect ratio inside another at the largest size that fits, like a
 * letterbox. fitRectFInside does the float math and fitRectInside wraps it for integer rects. The
 * result is measured from the origin (0,0), not from the outer rect's own left/top, so callers
 * with an offset outer rect must add that offset themselves.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class AspectRatioUtils {

    public static final AspectRatioUtils INSTANCE = new AspectRatioUtils();

    private AspectRatioUtils() {
    }

    public static final Rect fitRectInside(Rect outRect, Rect innerRect) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(innerRect, "innerRect");
        RectF fitRectFInside = fitRectFInside(new RectF(outRect), new RectF(innerRect));
        // Each edge is cast to int, which truncates toward zero, so fractional centring offsets
        // are dropped rather than rounded.
        return new Rect((int) fitRectFInside.left, (int) fitRectFInside.top, (int) fitRectFInside.right, (int) fitRectFInside.bottom);
    }

    public static final RectF fitRectFInside(RectF outRect, RectF innerRect) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(innerRect, "innerRect");
        float outAspect = outRect.width() / outRect.height();
        float innerAspect = innerRect.width() / innerRect.height();
        float fitWidth = outRect.width();
        // Starts by assuming the full outer width fits, which holds when the inner shape is
        // relatively wider than the outer one.
        float fitHeight = fitWidth / innerAspect;
        // Example: outer 200x100 (aspect 2) and inner 100x100 (aspect 1). The first guess is
        // 200x200, but 1 < 2, so height becomes 100 and width 100. Then left is 50 and top is 0,
        // giving (50, 0, 150, 100).
        if (innerAspect < outAspect) {
            fitHeight = outRect.height();
            fitWidth = fitHeight * innerAspect;
        }
        float left = (outRect.width() - fitWidth) * 0.5f;
        float top = (outRect.height() - fitHeight) * 0.5f;
        return new RectF(left, top, fitWidth + left, fitHeight + top);
    }
}
