/*
 * Routes each ValueAnimator frame to the static EditorState.onResizeAnimUpdate. The EditorState
 * captured at construction is passed with it, so that one handler can serve any state.
 */
package com.caldebex.fotorsdk.editor;

import android.animation.ValueAnimator;

public final class EditorResizeAnimationDelegate implements ValueAnimator.AnimatorUpdateListener {

    public final EditorState target;

    public EditorResizeAnimationDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        EditorState.onResizeAnimUpdate(target, animator);
    }
}
