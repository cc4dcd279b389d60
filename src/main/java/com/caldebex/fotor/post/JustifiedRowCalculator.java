/*
 * Extends the cached layout until cell index idx has a size, filling rows of one or two cells
 * across contentWidth. Each pass of the loop appends one row: a zero-height header cell, a
 * zero-height trailing footer cell, a full-width cell, or a pair whose widths follow their aspect
 * ratios at a shared height. Each cell added gets a Cell and a rowStarts entry holding its row
 * number, and each row gets one Segment. Aspect ratios come from ratioDelegate, at an index
 * shifted down by one when the header flag reserves index 0.
 */
package com.caldebex.fotor.post;

import com.caldebex.fotorsdk.manager.Cell;
import com.caldebex.fotorsdk.manager.Segment;
import com.caldebex.fotorsdk.manager.ViterbiBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out items in justified rows of up to two columns.
 */

public class JustifiedRowCalculator extends ViterbiBase {

    @Override
    protected void extendTo(int idx) {
        if (contentWidth == -1) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        }

        if (ratioDelegate == null) {
            throw new RuntimeException(
                    "Size calculator delegate is missing. Did you forget to set it?");
        }

        int size = cells.size();

        // Resumes numbering after the row of the last laid-out cell, so repeated calls keep
        // extending the same rows.
        int rowIndex = 0;
        if (rowStarts.size() > 0) {
            rowIndex = rowStarts.get(rowStarts.size() - 1) + 1;
        }

        while (size <= idx) {
            boolean singleLine = false;
            if (isHeaderShouldLastLine() && size == 0) {
                // Header takes a full-width row of zero height
                singleLine = true;
                rowStarts.add(rowIndex);
                segments.add(new Segment(0, 1, 0));
                cells.add(new Cell(contentWidth, 0));
                rowIndex++;
            } else if (size >= columnCount - (isFooterShouldLastLine() ? 1 : 0)) {
                singleLine = true;
                // Once size reaches columnCount, less one when the footer flag is set, only a
                // footer cell may follow; it takes the last index with zero height, and rowIndex
                // is not advanced after it.
                if (isFooterShouldLastLine()) {
                    rowStarts.add(rowIndex);
                    segments.add(new Segment(0, 1, columnCount - 1));
                    cells.add(new Cell(contentWidth, 0));
                }
            } else if (columnCount - cells.size() - (isFooterShouldLastLine() ? 1 : 0) == 1) {
                // A single remaining item gets a full-width 16:9 row
                int height = (int) (contentWidth * (9f / 16f));
                segments.add(new Segment(height, 1, size));
                cells.add(new Cell(contentWidth, height));
                rowStarts.add(rowIndex);
                size++;
                rowIndex++;
                continue;
            }
            if (singleLine) {
                size++;
                continue;
            }

            double weightSum = 0;

            for (int i = 0; i < 2; i++) {
                double ratio = ratioDelegate.getAspectRatio(size - (isHeaderShouldLastLine() ? 1 : 0) + i);
                weightSum += ratio;
            }
            // A shared row height makes both widths proportional to their ratios: with
            // contentWidth 1000 and ratios 1.5 and 0.5, height is 500 and widths round to 750 and
            // 250.
            double ideal = contentWidth / weightSum;
            int height = (int) (ideal);

            List<Integer> widths = new ArrayList<Integer>();
            for (int i = 0; i < 2; i++) {
                widths.add((int) (height * ratioDelegate.getAspectRatio(size - (isHeaderShouldLastLine() ? 1 : 0) + i) + 0.5));
            }
            int min = (int) (0.20f * contentWidth);
            int max = (int) (0.80f * contentWidth);
            // The pair is kept only when the first width lies strictly between 20% and 80% of
            // contentWidth (200 and 800 here, so 750 passes); otherwise only the first item is
            // placed alone on a full-width row.
            if (widths.get(0) > min && widths.get(0) < max) {
                segments.add(new Segment(height, 2, size));
                for (int i = 0; i < 2; i++) {
                    cells.add(new Cell(widths.get(i), height));
                    rowStarts.add(rowIndex);
                }
                size += 2;
                rowIndex++;
            } else {
                double ratio = ratioDelegate.getAspectRatio(size - (isHeaderShouldLastLine() ? 1 : 0) + 0);
                int originalHeight = (int) (contentWidth / ratio);

                // Solo heights outside a third to two thirds of the width fall back to 16:9, e.g.
                // ratio 4 at width 1000 gives 250, which is replaced by 562.
                if (originalHeight <= 0.33333334f * contentWidth || originalHeight >= 0.6666667f * contentWidth) {
                    originalHeight = (int) (contentWidth * (9f / 16f));
                }
                segments.add(new Segment(originalHeight, 1, size));
                cells.add(new Cell(contentWidth, originalHeight));
                rowStarts.add(rowIndex);
                size++;
                rowIndex++;
            }
        }
    }

}
