/*
 * Gesture callbacks for AiBackgroundCanvasView. Each touch-down tests the point against the view's
 * mask path to decide whether touching is enabled, then commits the transform. Single taps are
 * consumed.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class CanvasGestureListener extends GestureDetector.SimpleOnGestureListener {

    final AiBackgroundCanvasView canvasView;

    CanvasGestureListener(AiBackgroundCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        RectF rf = new RectF();
        // The path is turned into a Region clipped to its own bounds so containment can be tested;
        // the bounds and the touch point are truncated to int.
        AiBackgroundCanvasView.getMaskPath(canvasView).computeBounds(rf, true);
        Region region = new Region();
        Region mainRegion = new Region((int) rf.left, (int) rf.top, (int) rf.right,
                (int) rf.bottom);
        region.setPath(AiBackgroundCanvasView.getMaskPath(canvasView), mainRegion);
        AiBackgroundCanvasView.setTouchEnabledAccessor(canvasView, region.contains((int) e.getX(), (int) e.getY()));
        AiBackgroundCanvasView.commitTransformAccessor(canvasView);
        // SimpleOnGestureListener.onDown returns false.
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
