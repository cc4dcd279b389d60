/*
 * Stateless touch listener whose consumed-or-not answer is exactly what
 * AbstractFeature.interceptTouch returns.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.MotionEvent;
import android.view.View;

public final class AbstractFeatureTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AbstractFeature.interceptTouch(view, motionEvent);
    }
}
