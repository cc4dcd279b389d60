/*
 * Runnable queued by SeekBarListener after a release; running it lowers the slider view's brush
 * flag to false.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

public final class SliderResetTask implements Runnable {
    public final EyeSliderView sliderView;

    public SliderResetTask(EyeSliderView sliderView) {
        this.sliderView = sliderView;
    }

    @Override
    public final void run() {
        SeekBarListener.resetBrushView(sliderView);
    }
}
