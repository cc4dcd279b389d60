package com.caldebex.fotorsdk.widget;

import android.widget.SeekBar;

/**
 * Turns a drag on the picture into a seek bar value: a drag across the seek bar's width moves it
 * from one end to the other. Next to an {@link AdsorbSeekBar}'s snap value the result snaps to it.
 */
public class AbsorbHelper {

    /**
     * @param dx the scroll distance as the gesture detector gives it (positive when the finger
     *           moves left), so a drag to the right raises the value
     */
    public int computeProgress(SeekBar seekBar, float dx, float dy) {
        int max = seekBar.getMax();
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        if (width <= 0) return seekBar.getProgress();
        int progress = seekBar.getProgress() + Math.round(-dx / width * max);
        progress = Math.max(0, Math.min(max, progress));
        if (seekBar instanceof AdsorbSeekBar) {
            AdsorbSeekBar adsorbSeekBar = (AdsorbSeekBar) seekBar;
            if (Math.abs(progress - adsorbSeekBar.getAdsorbValue()) <= adsorbSeekBar.getADSORB_SIZE()) {
                progress = adsorbSeekBar.getAdsorbValue();
            }
        }
        return progress;
    }
}
