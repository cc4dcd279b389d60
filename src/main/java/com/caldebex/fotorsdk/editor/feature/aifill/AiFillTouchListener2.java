/*
 * Delegates touches to AiFillFeature's static onInputTouchFor and returns that result unchanged,
 * which tells Android whether the touch event was consumed.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.MotionEvent;
import android.view.View;

public final class AiFillTouchListener2 implements View.OnTouchListener {
    public final AiFillFeature feature;

    public AiFillTouchListener2(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AiFillFeature.onInputTouchFor(this.feature, view, motionEvent);
    }
}
