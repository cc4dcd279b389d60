package com.caldebex.fotorsdk.editor.feature.cutout;

import android.widget.PopupWindow;

/**
 * When the ratio popup is dismissed, turns the captured feature's ratio arrow back.
 */
public final class AiBackgroundDismissListener implements PopupWindow.OnDismissListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundDismissListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // Turns the ratio arrow back (180 -> 360 degrees over 300 ms).
        android.widget.ImageView arrow = this.feature.getRatioArrow();
        if (arrow != null) {
            android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(arrow, "rotation", 180f, 360f);
            android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
            animatorSet.play(animator);
            animatorSet.setDuration(300L);
            animatorSet.start();
        }
    }
}
