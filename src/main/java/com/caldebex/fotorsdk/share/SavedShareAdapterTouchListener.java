/*
 * Stateless touch listener whose return value comes straight from SavedShareAdapter.onImageTouch,
 * so that method decides whether the event is consumed.
 */
package com.caldebex.fotorsdk.share;

import android.view.MotionEvent;
import android.view.View;

public final class SavedShareAdapterTouchListener implements View.OnTouchListener {

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SavedShareAdapter.onImageTouch(view, motionEvent);
    }
}
