/*
 * Adapter that lets a ValueAnimator drive one view. The view is fixed at construction, and it and
 * the animator are the only values handed to the static handler on each frame.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Forwards animation frames for the held view to EditorState.setTopMarginStaticTwo.
 */
public final class ViewAnimationUpdateDelegate implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ViewAnimationUpdateDelegate(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        EditorState.setTopMarginStaticTwo(view, animator);
    }
}
