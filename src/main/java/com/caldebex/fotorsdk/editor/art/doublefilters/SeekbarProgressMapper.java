/*
 * Progress converter that maps each seekbar value through
 * DoubleFiltersArtActivity.progressToStrength and returns its result.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import com.caldebex.fotorsdk.widget.NumberSeekbar;

public final class SeekbarProgressMapper implements NumberSeekbar.ProgressConverter {
    @Override
    public final int convert(int i) {
        return DoubleFiltersArtActivity.progressToStrength(i);
    }
}
