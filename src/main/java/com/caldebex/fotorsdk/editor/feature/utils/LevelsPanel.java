/*
 * Color levels panel with white and black bars on a 0 to 200 scale that start centered at 100 and
 * show and report offsets from that center.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.editor.R;

public class LevelsPanel extends DualSeekBarPanel {

    public LevelsPanel(@NonNull Context context, @Nullable ViewGroup parent,
                       @NonNull String panelKey) {
        super(context, parent, panelKey);
    }

    @Override
    int mapProgress(int progress) {
        // Centers the range on zero: position 0 gives -100, 100 gives 0 and 150 gives +50, so
        // listeners receive values from -100 to 100.
        return progress - getInitialProgress();
    }

    @Override
    int getMinProgress() {
        return 0;
    }

    @Override
    public int getInitialProgress() {
        return 100;
    }

    @Override
    int getMaxProgress() {
        return 200;
    }

    @Override
    int getTitleOneRes() {
        return R.string.fotor_adjust_color_levels_white;
    }

    @Override
    int getTitleTwoRes() {
        return R.string.fotor_adjust_color_levels_black;
    }

}
