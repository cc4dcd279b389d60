/*
 * Stateless seekbar progress converter that maps each raw progress value through
 * ColorSplashFeature.fromProgress.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.widget.NumberSeekbar;

public final class ColorSplashSeekbarMapper implements NumberSeekbar.ProgressConverter {
    @Override // com.caldebex.fotorsdk.widget.NumberSeekbar.ProgressConverter
    public int convert(int i) {
        return ColorSplashFeature.fromProgress(i);
    }
}
