/*
 * Film grain panel with two sliders: the first sets grain amount and the second sets grain
 * thickness. Both run from 0 to 100, and progress is passed through as the value unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.R;

public class FilmGrainFeature extends DoubleSeekPanel {

    {
        // Instance initializers run after the DoubleSeekPanel constructor returns, so
        // secondSeekBar already exists here.
        setSecondProgress(25);
        setFirstProgress(0);
        // Makes the thickness slider snap to 25, its default.
        secondSeekBar.setNeedAbsorb(true);
        secondSeekBar.setAdsorbValue(25);
    }

    public FilmGrainFeature(Context context, ViewGroup parent, String key) {
        super(context, parent, key);
    }

    /**
     * Must stay in step with the initializer values above, or a reset would give different
     * defaults than a new panel.
     */
    public void resetDefaults() {
        setSecondProgress(25);
        setFirstProgress(0);
    }

    @Override
    int getMaxProgress() {
        return 100;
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
    int getFirstLabelRes() {
        return R.string.fotor_adjust_film_grain;
    }

    @Override
    int getSecondLabelRes() {
        return R.string.fotor_adjust_film_grain_thickness;
    }

    @Override
    int toValue(int progress) {
        return progress;
    }
}
