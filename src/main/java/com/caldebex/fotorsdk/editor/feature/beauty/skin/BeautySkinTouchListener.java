/*
 * Routes touches to BeautySkinBaseFeature.onCompareTouch with the feature and the captured compare
 * button. The handler's boolean is returned unchanged, so it decides whether Android treats each
 * touch as consumed.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public final class BeautySkinTouchListener implements View.OnTouchListener {
    public final ImageButton compareView;
    public final BeautySkinBaseFeature feature;

    /**
     * The feature comes first and the button second, the reverse of the order the handler receives
     * them in.
     */
    public BeautySkinTouchListener(BeautySkinBaseFeature beautySkinBaseFeature, ImageButton imageButton) {
        this.feature = beautySkinBaseFeature;
        this.compareView = imageButton;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BeautySkinBaseFeature.onCompareTouch(this.feature, this.compareView, view, motionEvent);
    }
}
