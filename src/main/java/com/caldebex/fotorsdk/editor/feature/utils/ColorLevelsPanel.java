/*
 * Two-slider panel for the white and black colour levels: both bars run from 0 to 200 and report
 * the offset from the centre 100, giving values from -100 to 100.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.R;

/**
 * 用于Color Levels使用的两个滑条面板
 */

public class ColorLevelsPanel extends DoubleSeekPanel {

    public ColorLevelsPanel(Context context, ViewGroup parent, String key) {
        super(context, parent, key);
        // Both bars snap to the centre progress of 100, which maps to value 0.
        firstSeekBar.setNeedAbsorb(true);
        firstSeekBar.setAdsorbValue(DEFAULT_PROGRESS);
        secondSeekBar.setNeedAbsorb(true);
        secondSeekBar.setAdsorbValue(DEFAULT_PROGRESS);
    }

    @Override
    int getInitialValue() {
        return 0;
    }

    @Override
    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    final static int DEFAULT_PROGRESS = 100;

    @Override
    int getMaxProgress() {
        return DEFAULT_PROGRESS * 2;
    }

    @Override
    int getFirstLabelRes() {
        return R.string.fotor_adjust_color_levels_white;
    }

    @Override
    int getSecondLabelRes() {
        return R.string.fotor_adjust_color_levels_black;
    }

    @Override
    int toValue(int progress) {
        // E.g. progress 150 gives 50, and progress 0 gives -100.
        return progress - getDefaultProgress();
    }
}
