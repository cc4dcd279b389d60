/*
 * Resizes the cut-out painter's brush from the slider and shows a size preview while the slider is
 * held. A touch fades the preview in and a release fades it out, each over 200 ms. The listener
 * reads the activity's flags, painter and preview fields directly, so it must be attached only
 * after initView has set them.
 */
package com.caldebex.fotorsdk.editor.art;

import android.view.View;
import android.widget.SeekBar;

class BrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final IBaseArtActivity activity;

    BrushSeekBarListener(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
        // Only user drags count, and only after the cut-out result and the resource list have both
        // arrived; the setProgress calls in initView and resetState pass fromUser false and change
        // nothing here.
        if (fromUser && (activity.processing && activity.listLoaded)) {
            activity.personPainter.setPaintSizeByProgress(p);
            activity.brushSizeDisplayer.setBrushSize(activity.personPainter.getPaintSize());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.brushSizeDisplayer.animate()
                .alpha(1)
                .setDuration(200)
                .withStartAction(this::showBrushDisplayer)
                .start();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.brushSizeDisplayer.animate()
                .alpha(0)
                .setDuration(200)
                .withEndAction(this::hideBrushDisplayer)
                .start();
    }

    private void showBrushDisplayer() {
        activity.brushSizeDisplayer.setVisibility(View.VISIBLE);
    }

    private void hideBrushDisplayer() {
        activity.brushSizeDisplayer.setVisibility(View.GONE);
    }
}
