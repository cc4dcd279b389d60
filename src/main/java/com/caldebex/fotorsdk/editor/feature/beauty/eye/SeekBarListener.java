/*
 * Turns seek bar events into the slider view's LiveData. Each progress change is copied to the
 * real-time value. On release, the brush flag is raised and a task is queued to lower it 500 ms
 * later. The progress is then snapped to the nearer end of its 25-wide range, set on the bar and
 * published.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.widget.SeekBar;

import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ThumbCenterVerticalSeekBar bar;

    SeekBarListener(EyeSliderView sliderView, ThumbCenterVerticalSeekBar bar) {
        this.sliderView = sliderView;
        this.bar = bar;
    }

    final EyeSliderView sliderView;

    public static void resetBrushView(EyeSliderView sliderView) {
        hideBrushView(sliderView);
    }

    private static final void hideBrushView(EyeSliderView sliderView) {
        // postValue hands the value to the main thread, so observers see false on a later
        // main-loop pass, not at once.
        sliderView.getBrushViewObserver().postValue(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // This uses getProgress() and ignores the fromUser flag. The bar.setProgress call in
        // onStopTrackingTouch can also arrive here, so the real-time value finishes on the snapped
        // stop.
        sliderView.getProgressRealTimeObserver().setValue(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sliderView.getBrushViewObserver().setValue(true);
        final var progress = seekBar.getProgress();
        // SliderResetTask posts false after 500 ms, so the brush flag stays true for about half a
        // second after each release.
        seekBar.postDelayed(new SliderResetTask(sliderView), 500L);

        // Snap the progress to the nearer end of the range it falls in.
        int realProgress = seekBar.getProgress();
        int endIndex = 0;
        // Example: 37 falls in (25,50) and is 12 from 25 against 13 from 50, so it snaps to 25,
        // while 38 snaps to 50. The value 25 matches range 0 first and stays 25. A value outside
        // 0..100 matches no range, so endIndex stays 0.
        if (realProgress <= sliderView.getRangList().get(0).getSecond() && sliderView.getRangList().get(0).getFirst() <= realProgress) {
            endIndex = (sliderView.isLeft2(sliderView.getRangList().get(0).getFirst(), sliderView.getRangList().get(0).getSecond(), progress)) ? sliderView.getRangList().get(0).getFirst() : sliderView.getRangList().get(0).getSecond();
        } else
        if (realProgress <= sliderView.getRangList().get(1).getSecond() && sliderView.getRangList().get(1).getFirst() <= realProgress) {
            endIndex = (sliderView.isLeft2(sliderView.getRangList().get(1).getFirst(), sliderView.getRangList().get(1).getSecond(), progress)) ? sliderView.getRangList().get(1).getFirst() : sliderView.getRangList().get(1).getSecond();
        } else
        if (realProgress <= sliderView.getRangList().get(2).getSecond() && sliderView.getRangList().get(2).getFirst() <= realProgress) {
            endIndex = (sliderView.isLeft2(sliderView.getRangList().get(2).getFirst(), sliderView.getRangList().get(2).getSecond(), progress)) ? sliderView.getRangList().get(2).getFirst() : sliderView.getRangList().get(2).getSecond();
        } else
        if (realProgress <= sliderView.getRangList().get(3).getSecond() && sliderView.getRangList().get(3).getFirst() <= realProgress) {
            endIndex = (sliderView.isLeft2(sliderView.getRangList().get(3).getFirst(), sliderView.getRangList().get(3).getSecond(), progress)) ? sliderView.getRangList().get(3).getFirst() : sliderView.getRangList().get(3).getSecond();
        }

        bar.setProgress(endIndex);
        // The bar moves at once, but observers of the snapped progress get it only after the
        // main-thread post.
        sliderView.getProgressObserver().postValue(endIndex);
    }

}
