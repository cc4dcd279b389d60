/*
 * Delegates touches to the held painter's handleTouch and returns its result, so the painter
 * decides whether each event is consumed.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.view.MotionEvent;
import android.view.View;

public final class SkinPainterTouchListener implements View.OnTouchListener {
    public final SkinPainter painter;

    public SkinPainterTouchListener(SkinPainter skinPainter) {
        this.painter = skinPainter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.painter.handleTouch(view, motionEvent);
    }
}
