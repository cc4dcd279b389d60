/*
 * Routes each ValueAnimator frame to the static EditorState.onPanelAnimUpdate. The EditorState
 * captured at construction is passed first, so that one static handler can serve any state.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.ValueAnimator;

public final class EditorAnimatorUpdateDelegate implements ValueAnimator.AnimatorUpdateListener {

    public final EditorState target;

    public EditorAnimatorUpdateDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        EditorState.onPanelAnimUpdate(target, animator);
    }
}
