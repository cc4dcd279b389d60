/*
 * Film grain panel with two bars on a 0 to 100 scale, grain amount first and grain thickness
 * second, whose positions are shown and reported unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.editor.R;

public class FilmGrainPanel extends DualSeekBarPanel {

    public FilmGrainPanel(@NonNull Context context, @Nullable ViewGroup parent,
                        @NonNull String panelKey) {
        super(context, parent, panelKey);
        // Runs after the base constructor has attached the bar listener, so this fires
        // onProgressChanged with 25; no ValueChangeListener can be set yet, so only the title
        // changes, to +25.
        setSecondProgress(25);
        setFirstProgress(0);
    }

    @Override
    int mapProgress(int progress) {
        return progress;
    }

    @Override
    int getMinProgress() {
        return 0;
    }

    @Override
    public int getInitialProgress() {
        return 0;
    }

    @Override
    int getMaxProgress() {
        return 100;
    }

    @Override
    int getTitleOneRes() {
        return R.string.fotor_adjust_film_grain;
    }

    @Override
    int getTitleTwoRes() {
        return R.string.fotor_adjust_film_grain_thickness;
    }
}
