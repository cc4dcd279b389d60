package com.caldebex.fotorsdk.editor.feature.text;

import android.text.TextPaint;

/**
 * Supplies a text line's layout: its direction, letter spacing (and whether it is set), whether
 * the orientation changed since the last measure, plus the paint.
 */
interface TextStyleProvider {
    boolean isLetterSpacingChanged();
    boolean isHorizontal();
    boolean isOrientationChanged();
    boolean isVertical();
    int getLetterSpacingPx();
    TextPaint getTextPaint();
}
