package com.caldebex.fotorsdk.editor.feature.text;

import android.text.TextPaint;

/**
 * Supplies the stroke, shadow, state and alignment flags plus the paint for text.
 */
interface TextStyleProvider {
    boolean isStroked();
    boolean isShadowed();
    boolean isEnabled();
    boolean isVisible();
    int getAlignment();
    TextPaint getTextPaint();
}
