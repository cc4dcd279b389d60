/*
 * Splits a string into one measured entry per code point and lays those entries out as a single
 * line of text, either horizontal or as a vertical column. The constructor first measures each
 * code point into a TextLineLayout holding its clamped bounds, tight glyph bounds, advance and a
 * full-width flag. It then runs measure(), which fills contentLength, baseline, thickness and
 * spacingLength from that list. draw() walks the same list in order, moving the canvas by each
 * entry's getSpan() plus style.getMaxLines() between characters. In vertical style, entries whose
 * isVertical() is true are drawn upright and centred in their advance, while the others are
 * rotated 90 degrees.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.List;

class TextLineLayout2 {

    /**
     * One entry per code point, in text order; measure() and draw() both treat index 0 as the
     * first character when applying its left-bearing shift.
     */
    private final List<TextLineLayout> characters;
    private final String text;

    private final TextLayoutProvider style;
    /**
     * Furthest reach along the line without gaps; getLength() adds spacingLength to it.
     */
    private int contentLength;
    private int spacingLength;
    /**
     * Extent across the line from the lowest top to the highest bottom, set by computeBounds().
     */
    private int thickness;
    /**
     * Offset across the line at which glyphs are placed; draw() reads it but only measure() sets
     * it.
     */
    private int baseline;

    TextLineLayout2(String text, TextLayoutProvider style) {
        this.text = text;
        this.style = style;
        characters = new ArrayList<>();
        // The order matters, because measure() reads the list that measureCharacters() fills.
        measureCharacters();
        measure();
    }

    /**
     * Steps by code point, so a surrogate pair stays one entry. Each entry's bounds is widened to
     * at least the font's ascent..descent, while textBounds keeps the tight glyph box. For
     * example, with ascent -28, descent 7 and a glyph box from -20 to 0, bounds becomes -28..7.
     */
    private void measureCharacters() {
        Paint.FontMetrics metrics = style.getTextPaint().getFontMetrics();
        float topAscent = metrics.ascent;
        float bottomDescent = metrics.descent;
        int start = 0;
        while (start < text.length()) {
            int codePoint = Character.codePointAt(text, start);
            int end = start + Character.charCount(codePoint);
            Rect bounds = new Rect();
            style.getTextPaint().getTextBounds(text, start, end, bounds);
            // The copy is taken before clamping, so draw() can still centre on the real ink.
            Rect textBounds = new Rect(bounds);
            // Ascent is negative (above the baseline), so a smaller value is higher; the box is
            // only ever grown here, never shrunk.
            if (topAscent < bounds.top) {
                bounds.top = Math.round(topAscent);
            }
            if (bottomDescent > bounds.bottom) {
                bounds.bottom = Math.round(bottomDescent);
            }
            float length = style.getTextPaint().measureText(text, start, end);
            boolean fullWidth = isFullWidthBlock(codePoint);
            TextLineLayout character = new TextLineLayout(start, end, bounds, textBounds, length, fullWidth, style);
            characters.add(character);
            start = end;
        }
    }

    /**
     * Returns true for code points in the listed CJK, Hangul, kana, symbol and form blocks, and
     * for any code point in 0x1F600..0x1FFFF whatever its block. In CJK Symbols and Punctuation,
     * only code points outside 0x3008..0x3011 and 0x3014..0x301F count. For example, 0x3000
     * returns true while 0x3010 returns false.
     */
    private static boolean isFullWidthBlock(int codePoint) {
        UnicodeBlock ub = Character.UnicodeBlock.of(codePoint);
        return UnicodeBlock.HANGUL_JAMO.equals(ub)
                || UnicodeBlock.ENCLOSED_ALPHANUMERICS.equals(ub)
                || UnicodeBlock.MISCELLANEOUS_SYMBOLS.equals(ub)
                || UnicodeBlock.DINGBATS.equals(ub)
                || UnicodeBlock.HIRAGANA.equals(ub)
                || UnicodeBlock.KATAKANA.equals(ub)
                || UnicodeBlock.BOPOMOFO.equals(ub)
                || UnicodeBlock.KANBUN.equals(ub)
                || UnicodeBlock.BOPOMOFO_EXTENDED.equals(ub)
                || UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS.equals(ub)
                || UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(ub)
                || UnicodeBlock.HANGUL_SYLLABLES.equals(ub)
                || UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS.equals(ub)
                || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(ub)
                || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(ub)
                || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B.equals(ub)
                || UnicodeBlock.CJK_COMPATIBILITY.equals(ub)
                || UnicodeBlock.CJK_COMPATIBILITY_FORMS.equals(ub)
                || UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(ub)
                || UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT.equals(ub)
                || UnicodeBlock.CJK_RADICALS_SUPPLEMENT.equals(ub)
                || (UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION.equals(ub)
                && !inRangeWithLength(codePoint, 0x3008, 10)  // brackets 〈 … 】
                && !inRangeWithLength(codePoint, 0x3014, 12)) // brackets, wave dash and quotes 〔 … 〟
                || UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS.equals(ub)
                || UnicodeBlock.KANGXI_RADICALS.equals(ub)
                || UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS.equals(ub)
                | UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C.equals(ub)
                || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D.equals(ub)
                || UnicodeBlock.CJK_STROKES.equals(ub)
                || UnicodeBlock.HANGUL_JAMO_EXTENDED_A.equals(ub)
                || UnicodeBlock.HANGUL_JAMO_EXTENDED_B.equals(ub)
                || UnicodeBlock.VERTICAL_FORMS.equals(ub)
                || UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS.equals(ub)
                || inRange(codePoint, 0x1F600, 0x20000)
                || UnicodeBlock.ENCLOSED_IDEOGRAPHIC_SUPPLEMENT.equals(ub);

    }

    /**
     * Half-open: start is included and end is excluded.
     */
    private static boolean inRange(int codePoint, int start, int end) {
        return codePoint >= start && codePoint < end;
    }

    /**
     * Covers start through start + length - 1; for example, (0x3008, 10) covers 0x3008..0x3011.
     */
    private static boolean inRangeWithLength(int codePoint, int start, int length) {
        return inRange(codePoint, start, start + length);
    }

    /**
     * Both extremes start at 0, so the span always includes the baseline. For example, tops of -28
     * and -30 with bottoms of 7 and 5 give -30..7 and a thickness of 37. Rotated characters in
     * vertical style use their top and bottom like horizontal text; upright ones are measured
     * across the column instead.
     */
    private void computeBounds() {
        Paint.FontMetrics metrics = style.getTextPaint().getFontMetrics();
        int topExtra = 0, bottomExtra = 0;
        for (int i = 0; i < characters.size(); i++) {
            TextLineLayout character = characters.get(i);
            Rect bounds = character.getBounds();
            int topDiff, bottomDiff;
            if (style.isHorizontal()) {
                topDiff = bounds.top;
                bottomDiff = bounds.bottom;
            } else if (character.isVertical()) {
                // Centres the glyph in its advance: an advance of 40 and a width of 30 give 5, so
                // offsetBounds spans 5..35.
                float horizontalAlign = (character.getLength() - bounds.width()) * 0.5f;
                RectF offsetBounds = new RectF(bounds);
                offsetBounds.offsetTo(horizontalAlign, 0);
                if (bounds.width() < character.getLength()) {
                    float center = metrics.descent;
                    // A glyph narrower than its advance takes the whole advance, ending at
                    // descent; with descent 7 and advance 40 this gives -33..7.
                    topDiff = Math.round(center - character.getLength());
                    bottomDiff = Math.round(center);
                } else {
                    // Here the glyph is at least as wide as its advance, so its centred horizontal
                    // edges are flipped across descent. For example, advance 30, width 34 and
                    // descent 7 give left -2 and right 32, hence -25..9.
                    topDiff = Math.round(metrics.descent - offsetBounds.right);
                    bottomDiff = Math.round(metrics.descent - offsetBounds.left);
                }
            } else {
                topDiff = bounds.top;
                bottomDiff = bounds.bottom;
            }
            if (topDiff < topExtra) {
                topExtra = topDiff;
            }
            if (bottomDiff > bottomExtra) {
                bottomExtra = bottomDiff;
            }
        }
        thickness = bottomExtra - topExtra;
    }

    /**
     * One gap of getMaxLines() between each adjacent pair, e.g. 5 characters with a value of 4
     * give 16; an empty line returns 0 rather than a negative count.
     */
    private void computeSpacing() {
        if (characters.isEmpty()) {
            spacingLength = 0;
        } else {
            spacingLength = (characters.size() - 1) * style.getMaxLines();
        }
    }

    /**
     * save/restore around the whole line leaves the caller's matrix unchanged, while the
     * translations inside accumulate from one character to the next. When shouldDrawBorder is set,
     * the outline is drawn before the fill so that the fill paints over it.
     */
    void draw(Canvas canvas, TextPaint paint, TextPaint outlinePaint, boolean shouldDrawBorder) {
        canvas.save();
        if (style.isHorizontal()) {
            for (int i = 0; i < characters.size(); i++) {
                TextLineLayout character = characters.get(i);
                float horizontalAlign = baseline;
                Rect bounds = character.getBounds();
                if (i == 0) {
                    // Cancels the first glyph's left bearing, matching the offset measure()
                    // subtracts, so drawn and measured lengths agree.
                    canvas.translate(-bounds.left, 0);
                }
                if (shouldDrawBorder) {
                    canvas.drawText(text, character.getIndex(), character.getColumn(),
                            0, horizontalAlign, outlinePaint);
                }
                canvas.drawText(text, character.getIndex(), character.getColumn(), 0, horizontalAlign, paint);
                // Advances by the character's span plus the same gap computeSpacing() counts.
                canvas.translate(character.getSpan() + style.getMaxLines(), 0);
            }
        } else {
            Paint.FontMetrics metrics = style.getTextPaint().getFontMetrics();
            // Cross-axis position for upright glyphs, derived from the baseline chosen for
            // vertical style in measure().
            float verticalAlign = baseline - metrics.descent;
            for (int i = 0; i < characters.size(); i++) {
                TextLineLayout character = characters.get(i);
                // Upright glyphs get their own save/restore, so the cross shift does not build up.
                // The glyph is drawn at y = |textBounds.top| so its ink starts at the current
                // position. x = -left + horizontalAlign centres the ink: left 2, width 30 and
                // advance 40 give x 3, with the ink at 5..35.
                if (character.isVertical()) {
                    Rect textBounds = character.getTextBounds();
                    int verticalOffset = Math.abs(textBounds.top);
                    canvas.save();
                    canvas.translate(verticalAlign, 0);
                    float horizontalAlign = (character.getLength() - textBounds.width()) * 0.5f;

                    if (shouldDrawBorder) {
                        canvas.drawText(text, character.getIndex(), character.getColumn(),
                                -textBounds.left + horizontalAlign, verticalOffset, outlinePaint);
                    }
                    canvas.drawText(text, character.getIndex(), character.getColumn(),
                            -textBounds.left + horizontalAlign, verticalOffset, paint);
                    canvas.restore();
                } else {
                    Rect bounds = character.getBounds();
                    int verticalOffset = Math.abs(bounds.top);
                    if (i == 0) {
                        // Same first-glyph bearing shift as horizontal text, applied down the
                        // column because these glyphs are rotated.
                        canvas.translate(0, -bounds.left);
                    }
                    canvas.save();
                    // Shifts across, then rotates 90 degrees so the glyph's baseline runs down the
                    // column; the restore undoes both before the shared advance below.
                    canvas.translate(baseline + verticalOffset, 0);
                    canvas.rotate(90);
                    if (shouldDrawBorder) {
                        canvas.drawText(text, character.getIndex(), character.getColumn(), 0, verticalOffset, outlinePaint);
                    }
                    canvas.drawText(text, character.getIndex(), character.getColumn(), 0, verticalOffset, paint);
                    canvas.restore();
                }
                canvas.translate(0, character.getSpan() + style.getMaxLines());
            }
        }
        canvas.restore();
    }

    int getThickness() {
        return thickness;
    }

    /**
     * Only meaningful after measure() has run.
     */
    int getLength() {
        return contentLength + spacingLength;
    }

    /**
     * contentLength, baseline and thickness are recomputed only inside the isBoldEnabled() branch,
     * and spacingLength only when isItalicEnabled() is true; otherwise the earlier values remain.
     * Example, horizontal: a first bounds.left of 2 gives an offset of -2, an extent of 20 reaches
     * 18, and a span of 22 moves the offset to 20. A second extent of 19 then reaches 39.
     */
    void measure() {
        if (style.isBoldEnabled()) {
            Paint.FontMetrics metrics = style.getTextPaint().getFontMetrics();
            float topAscent = metrics.ascent;
            float bottomDescent = metrics.descent;
            contentLength = 0;
            baseline = 0;
            if (style.isHorizontal()) {
                // Horizontal text starts from the ascent height, and vertical text from the
                // descent, each as a positive distance.
                baseline = Math.abs(Math.round(topAscent));
            } else {
                baseline = Math.abs(Math.round(bottomDescent));
            }
            float offset = 0;
            for (int i = 0; i < characters.size(); i++) {
                TextLineLayout character = characters.get(i);
                Rect bounds = character.getBounds();
                if (i == 0) {
                    if (style.isHorizontal()) {
                        offset -= bounds.left;
                    } else if (!character.isVertical()) {
                        offset -= bounds.left;
                    }
                }
                float extent = offset + character.getExtent();
                // Keeps the furthest reach rather than a sum, so a short last character cannot
                // shrink the result.
                if (extent > contentLength) {
                    contentLength = Math.round(extent);
                }
                int wb = 0;
                // Raises the baseline to fit the tallest ink: |top| for horizontal glyphs,
                // |bottom| for rotated ones; upright glyphs leave it unchanged.
                if (style.isHorizontal()) {
                    wb = Math.abs(bounds.top);
                } else if (!character.isVertical()) {
                    int tempBaseline = Math.abs(bounds.bottom);
                    wb = tempBaseline;
                }
                if (wb > baseline) {
                    baseline = wb;
                }
                offset += character.getSpan();
            }
            // Runs after the loop, since it reads the same bounds.
            computeBounds();
        }
        if (style.isItalicEnabled()) {
            computeSpacing();
        }
    }
}
