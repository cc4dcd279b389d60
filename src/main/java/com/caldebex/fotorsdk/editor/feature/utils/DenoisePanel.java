/*
 * Two-slider panel for luminance and colour noise reduction: both bars run from 0 to 100, start at
 * 0 and report the raw progress as the value.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.R;

/**
 * 降噪面板，用于亮度/色彩降噪的调节
 */
public class DenoisePanel extends DoubleSeekPanel {

    public DenoisePanel(Context context, ViewGroup parent, String key) {
        super(context, parent, key);
    }

    @Override
    int getInitialValue() {
        return 0;
    }

    @Override
    public int getDefaultProgress() {
        return 0;
    }

    @Override
    int getMaxProgress() {
        return 100;
    }

    @Override
    int getFirstLabelRes() {
        return R.string.fotor_adjust_denoise_luminance;
    }

    @Override
    int getSecondLabelRes() {
        return R.string.fotor_adjust_denoise_color;
    }

    @Override
    int toValue(int progress) {
        return progress;
    }

    /**
     * Setting progress through the panel also redraws both titles with 0.
     */
    public void reset() {
        setFirstProgress(0);
        setSecondProgress(0);
    }
}
