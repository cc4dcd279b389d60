/*
 * Handles touch-down on BgRemoverCanvasView: it selects or deselects the person area, resets the
 * target matrix from the draw matrix, and redraws; single taps are always consumed.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BgRemoverCanvasGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BgRemoverCanvasView canvasView;
    BgRemoverCanvasGestureListener(BgRemoverCanvasView canvasView) {
        super();
        this.canvasView = canvasView;
    }

    @Override
    public boolean  onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The path's exact bounds, truncated to ints, form the clip that Region.setPath needs, so
        // the region covers the whole outline.
        RectF rectF = new RectF();
        canvasView.getPersonRectDstPath().computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(canvasView.getPersonRectDstPath(), new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        // In free mode every touch selects the person, wherever it lands.
        if (canvasView.isFreeMode()) {
            BgRemoverCanvasView.setPersonRectEnabledStatic(canvasView, true);
        } else {
            // only a touch inside the person outline selects it
            if (region.contains((int) e.getX(), (int) e.getY())) {
                BgRemoverCanvasView.setPersonRectEnabledStatic(canvasView, true);
            } else {
                BgRemoverCanvasView.setPersonRectEnabledStatic(canvasView, false);
            }
        }
        // Resets the target matrix to what is drawn, so a following gesture starts from the
        // on-screen state.
        canvasView.getTargetMatrix().set(canvasView.getTargetDrawMatrix());
        canvasView.invalidate();
        return super.onDown(e);
    }

    @Override
    public boolean  onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
