/*
 * Turns a string into measured glyphs, then derives the line's width, height and baseline so a
 * caller can size the line and then draw it. The constructor must build glyphs before measuring,
 * because measuring only walks the glyph list. The provider's flags decide what is recomputed:
 * geometry when it reports an orientation change, spacing when it reports a letter-spacing change.
 * draw replays the same per-glyph advances and letter spacing that measure summed, so the two must
 * stay in step.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.List;

/**
 * One line split into per-code-point glyphs and measured once at construction. When isHorizontal()
 * is true, glyphs run horizontally. Otherwise they stack down a column, with CJK glyphs upright
 * and the others rotated 90 degrees.
 */
class TextLine {

    /**
     * Glyph start and end indexes are UTF-16 offsets into this string, so draw passes them
     * straight to Canvas.drawText.
     */
    private final String text;
    private final List<TextGlyph> glyphs;
    private final TextStyleProvider layoutConfig;

    /**
     * Farthest glyph reach along the line, rounded, without letter spacing.
     */
    private int contentWidth;
    /**
     * Extent across the line from the highest glyph top to the lowest bottom, always including the
     * origin at 0.
     */
    private int height;
    private int totalSpacing;
    /**
     * Distance from the line's leading cross edge to the drawing origin; draw uses it as the y of
     * the text baseline when horizontal and as the x shift of each glyph when vertical.
     */
    private int baseline;

    TextLine(@NonNull String text, @NonNull TextStyleProvider layoutConfig) {
        this.text = text;
        this.layoutConfig = layoutConfig;
        glyphs = new ArrayList<>();
        buildGlyphs();
        measure();
    }

    // CJK punctuation counts as CJK except for the bracket ranges U+3008..U+3011 and U+3014..U+301F.
    private static boolean isCjkCharacter(int codePoint) {
        boolean isCjkKanaChar;
        final Character.UnicodeBlock cub = Character.UnicodeBlock.of(codePoint);
        isCjkKanaChar = UnicodeBlock.HANGUL_JAMO.equals(cub)
                        || UnicodeBlock.ENCLOSED_ALPHANUMERICS.equals(cub)
                        || UnicodeBlock.MISCELLANEOUS_SYMBOLS.equals(cub)
                        || UnicodeBlock.DINGBATS.equals(cub)
                        || UnicodeBlock.HIRAGANA.equals(cub)
                        || UnicodeBlock.KATAKANA.equals(cub)
                        || UnicodeBlock.BOPOMOFO.equals(cub)
                        || UnicodeBlock.KANBUN.equals(cub)
                        || UnicodeBlock.BOPOMOFO_EXTENDED.equals(cub)
                        || UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS.equals(cub)
                        || UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(cub)
                        || UnicodeBlock.HANGUL_SYLLABLES.equals(cub)
                        || UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS.equals(cub)

                        || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(cub)
                        || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(cub)
                        || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B.equals(cub)
                        || UnicodeBlock.CJK_COMPATIBILITY.equals(cub)
                        || UnicodeBlock.CJK_COMPATIBILITY_FORMS.equals(cub)
                        || UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(cub)
                        || UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT.equals(cub)
                        || UnicodeBlock.CJK_RADICALS_SUPPLEMENT.equals(cub)
                        || (UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION.equals(cub) && !inRangeWithLength(codePoint, 0x3008, 10)
                                                                                     && !inRangeWithLength(codePoint, 0x3014, 12))

                        || UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS.equals(cub)
                        || UnicodeBlock.KANGXI_RADICALS.equals(cub)
                        || UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS.equals(cub);
        // The block constants tested here sit behind a KITKAT check, so on older releases these
        // blocks and the U+1F600..U+1FFFF range are never treated as CJK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isCjkKanaChar |= UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C.equals(cub)
                             || UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D.equals(cub)
                             || UnicodeBlock.CJK_STROKES.equals(cub)
                             || UnicodeBlock.HANGUL_JAMO_EXTENDED_A.equals(cub)
                             || UnicodeBlock.HANGUL_JAMO_EXTENDED_B.equals(cub)
                             || UnicodeBlock.VERTICAL_FORMS.equals(cub)
                             || UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS.equals(cub)
                             || inRange(codePoint, 0x1f600, 0x20000)
                             || UnicodeBlock.ENCLOSED_IDEOGRAPHIC_SUPPLEMENT.equals(cub);
        }
        return isCjkKanaChar;
    }

    /**
     * Half-open test: start is included and limit is not, so inRange(c, 0x1f600, 0x20000) covers
     * U+1F600 through U+1FFFF.
     */
    private static boolean inRange(int codePoint, int start, int limit) {
        return codePoint >= start && codePoint < limit;
    }

    /**
     * Converts a start and count into the half-open range [start, start + length); start 0x3014
     * with length 12 stops before 0x3020.
     */
    private static boolean inRangeWithLength(int codePoint, int start, int length) {
        return inRange(codePoint, start, (start + length));
    }

    /**
     * Walks the string one code point at a time, so a surrogate pair becomes one glyph spanning
     * two chars. For each it records the tight text bounds, a copy stretched vertically to cover
     * the font's ascent and descent, and the measured advance width.
     */
    private void buildGlyphs() {
        final TextPaint textPaint = layoutConfig.getTextPaint();
        final Paint.FontMetrics metrics = textPaint.getFontMetrics();
        final float top = metrics.ascent;
        final float bottom = metrics.descent;

        for (int index = 0; index < text.length(); ) {
            int codePoint = Character.codePointAt(text, index);
            int endPoint = (index + Character.charCount(codePoint));
            Rect bounds = new Rect();
            layoutConfig.getTextPaint().getTextBounds(text, index, endPoint, bounds);

            // The copy is taken before stretching, so paddedBounds keeps the raw ink box while
            // bounds grows; with ascent -28, descent 7 and ink from -20 to 0, bounds becomes
            // -28..7 and paddedBounds stays -20..0.
            Rect paddedBounds = new Rect(bounds);
            if (top < bounds.top) {
                bounds.top = Math.round(top);
            }
            if (bottom > bounds.bottom) {
                bounds.bottom = Math.round(bottom);
            }

            float advanceWidth = layoutConfig.getTextPaint().measureText(text, index, endPoint);

            TextGlyph glyph = new TextGlyph(index, endPoint, bounds, paddedBounds, advanceWidth, isCjkCharacter(codePoint), layoutConfig);
            glyphs.add(glyph);
            // Advancing by charCount rather than 1 keeps the loop from starting a glyph on a low
            // surrogate.
            index = endPoint;
        }
    }

    /**
     * Takes the span from the minimum top to the maximum bottom over all glyphs, starting both at
     * 0 so the origin is always inside; an empty line gets height 0.
     */
    private void computeHeight() {
        int top = 0;
        int bottom = 0;
        final TextPaint textPaint = layoutConfig.getTextPaint();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        for (int index = 0; index < glyphs.size(); index += 1) {
            TextGlyph glyph = glyphs.get(index);
            Rect rect = glyph.getBounds();

            int rectTop;
            int rectBottom;

            // Horizontal text and rotated non-CJK glyphs use the stretched bounds directly;
            // upright CJK glyphs in a vertical line instead span along the column, measured up
            // from the descent.
            if ((layoutConfig.isHorizontal()) || !glyph.isCjk()) {
                rectTop = rect.top;
                rectBottom = rect.bottom;
            } else {
                // Centring offset of the ink inside the advance width; it is negative when the ink
                // is wider than the advance.
                float halfWidth = (glyph.getWidth() - rect.width()) * 0.5F;

                RectF offset = new RectF(rect);
                offset.offsetTo(halfWidth, 0);

                // Ink narrower than the advance uses the full advance width, e.g. width 30 and
                // descent 7 give top -23 and bottom 7.
                if (rect.width() < glyph.getWidth()) {
                    rectTop = Math.round(metrics.descent - glyph.getWidth());
                    rectBottom = Math.round(metrics.descent);
                } else {
                    rectTop = Math.round(metrics.descent - offset.right);
                    rectBottom = Math.round(metrics.descent - offset.left);
                }
            }
            
            top = rectTop < top ? rectTop : top;
            bottom = rectBottom > bottom ? rectBottom : bottom;
        }

        height = bottom - top;
    }

    private void computeSpacing() {
        if (glyphs.isEmpty()) {
            totalSpacing = 0;
        } else {
            // One gap between each pair of neighbours: 5 glyphs at 4 px spacing give 16.
            totalSpacing = layoutConfig.getLetterSpacingPx() * (glyphs.size() - 1);
        }
    }

    int getHeight() {
        return height;
    }

    /**
     * Draws glyphs one by one, moving the canvas by advance plus letter spacing between them, as
     * measure summed. The outer save and final restore leave the caller's canvas state unchanged;
     * when onShadow is true each glyph is drawn first with shadowPaint so the main paint lands on
     * top.
     */
    void draw(final Canvas canvas, final TextPaint paint, final TextPaint shadowPaint, boolean onShadow) {
        canvas.save();

        if (layoutConfig.isHorizontal()) {
            for (int index = 0; index < glyphs.size(); index += 1) {
                TextGlyph glyph = glyphs.get(index);
                int yOffset = baseline;
                final Rect rect = glyph.getBounds();

                // Shifting by the first glyph's left bearing puts its ink at x = 0, the same
                // offset measure subtracts from the advance.
                if (index == 0) {
                    canvas.translate(-rect.left, 0.0F);
                }

                if (onShadow) {
                    canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), 0.0F, yOffset, shadowPaint);
                }
                canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), 0.0F, yOffset, paint);
                canvas.translate(glyph.getAdvance() + layoutConfig.getLetterSpacingPx(), 0.0F);
            }
        } else {
            final TextPaint textPaint = layoutConfig.getTextPaint();
            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            final float half = (baseline - metrics.descent);
            for (int index = 0; index < glyphs.size(); index++) {
                TextGlyph glyph = glyphs.get(index);
                // Both branches push their own save, which the restore after the branch pops, so
                // per-glyph shifts and the rotation don't accumulate; only the advance translate
                // carries to the next glyph.
                if (glyph.isCjk()) {
                    Rect rect = glyph.getPaddedBounds();
                    float yOffset = Math.abs(rect.top);
                    canvas.save();
                    canvas.translate(half, 0.0F);

                    // Centres the ink in the advance width, and drawing at y = |top| puts the
                    // ink's top at the current position down the column.
                    float halfWidth = (glyph.getWidth() - rect.width()) * 0.5F;

                    if (onShadow) {
                        canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), -rect.left + halfWidth, yOffset, shadowPaint);
                    }

                    canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), -rect.left + halfWidth, yOffset, paint);
                } else {
                    Rect bounds = glyph.getBounds();
                    int yOffset = Math.abs(bounds.top);

                    // Only a first non-CJK glyph is pulled up by its left bearing, mirroring
                    // measure, which subtracts the bearing in the same case.
                    if (index == 0) {
                        canvas.translate(0, -bounds.left);
                    }
                    canvas.save();
                    // Moves across the column then rotates 90 degrees clockwise, so the glyph's
                    // baseline runs down the column and its advance becomes the step to the next
                    // glyph.
                    canvas.translate(baseline + yOffset, 0.0F);
                    canvas.rotate(90.0F);

                    if (onShadow) {
                        canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), 0, yOffset, shadowPaint);
                    }
                    canvas.drawText(text, glyph.getStartIndex(), glyph.getEndIndex(), 0, yOffset, paint);
                }

                canvas.restore();
                // In vertical mode getAdvance gives the raw ink height for CJK glyphs and the
                // advance width for others.
                canvas.translate(0.0F, glyph.getAdvance() + layoutConfig.getLetterSpacingPx());
            }
        }

        canvas.restore();
    }

    /**
     * Returns the line width in pixels.
     * 
     * @return <tt>int</tt> Represents the pixel width.
     */
    int getWidth() {
        // Width includes the inter-glyph spacing, which stays 0 unless isLetterSpacingChanged() is set.
        return contentWidth + totalSpacing;
    }

    /**
     * Width, baseline and height are recomputed only when isOrientationChanged() is true;
     * otherwise they keep their previous values, which are 0 right after construction. Spacing is
     * likewise recomputed only when isLetterSpacingChanged() is true.
     */
    void measure() {
        if (layoutConfig.isOrientationChanged()) {
            Paint.FontMetrics metrics = layoutConfig.getTextPaint().getFontMetrics();
            float top = metrics.ascent;
            float bottom = metrics.descent;
            float advance = 0.0F;
            contentWidth = 0;
            baseline = 0;

            // The starting baseline is the ascent's magnitude for horizontal text and the
            // descent's for vertical text, before any glyph can raise it.
            baseline = Math.abs(layoutConfig.isHorizontal() ? Math.round(top) : Math.round(bottom));
            for (int i = 0; i < glyphs.size(); i += 1) {
                TextGlyph glyph = glyphs.get(i);
                Rect bounds = glyph.getBounds();

                // The first glyph's left bearing is subtracted so the width starts at its ink,
                // except for an upright CJK glyph in a vertical line.
                if (i == 0 && (layoutConfig.isHorizontal() || !glyph.isCjk())) {
                    advance -= bounds.left;
                }
                // Width is the farthest reach of any glyph, not the final advance: a first glyph
                // with left 2, right 18 and advance 20, then a second with right 17, reach 16 and
                // then 35.
                float contentWidth = advance + glyph.getExtent();

                if (contentWidth > this.contentWidth) {
                    this.contentWidth = Math.round(contentWidth);
                }

                // Horizontally the baseline grows to the tallest stretched top; vertically a
                // rotated glyph's bottom sets it, and an upright CJK glyph contributes nothing.
                int height = layoutConfig.isHorizontal() ?
                             Math.abs(bounds.top) :
                             (glyph.isCjk() ? 0 : Math.abs(bounds.bottom));
                if (height > baseline) {
                    baseline = height;
                }
                advance += glyph.getAdvance();
            }
            computeHeight();
        }

        if (layoutConfig.isLetterSpacingChanged()) {
            computeSpacing();
        }
    }

}
