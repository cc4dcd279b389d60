package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Rect;

/**
 * Measured metrics for one code point of a TextLine. It covers the char range [startIndex,
 * endIndex). bounds is widened vertically to the font's ascent and descent, while paddedBounds
 * keeps the ink box as measured.
 */
class TextGlyph {

    private final int startIndex;
    private final int endIndex;
    private final float width;
    private final Rect paddedBounds;
    private final Rect bounds;
    private final boolean cjk;
    private final TextStyleProvider layoutConfig;

    TextGlyph(int startIndex, int endIndex, final Rect bounds, final Rect paddedBounds, float advanceWidth, boolean cjk, TextStyleProvider layoutConfig) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.width = advanceWidth;

        // Copied so the caller can reuse or change its rects without affecting this glyph.
        this.bounds = new Rect(bounds);
        this.paddedBounds = new Rect(paddedBounds);
        this.cjk = cjk;
        this.layoutConfig = layoutConfig;
    }

    /**
     * Returns the extent of this glyph along the line. CJK glyphs use the height of
     * {@link #getPaddedBounds()} when the layout config is visible.
     * 
     * @return - The glyph extent.
     */
    int getExtent() {
        if (layoutConfig.isVertical()) {
            // When visible, CJK glyphs step by their ink height instead of their right edge.
            return isCjk() ? paddedBounds.height() : bounds.right;
        } else {
            return bounds.right;
        }
    }

    /**
     * Returns the advance of this glyph along the line.
     * 
     * @return <tt>float</tt> Represents the advance of the character.
     */
    float getAdvance() {
        if (layoutConfig.isVertical()) {
            return isCjk() ? paddedBounds.height() : width;
        } else {
            return width;
        }
    }

    int getEndIndex() {
        return endIndex;
    }

    float getWidth() {
        return width;
    }

    Rect getPaddedBounds() {
        return paddedBounds;
    }

    Rect getBounds() {
        return bounds;
    }

    int getStartIndex() {
        return startIndex;
    }

    boolean isCjk() {
        return cjk;
    }
 
}
