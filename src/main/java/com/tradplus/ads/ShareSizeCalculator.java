/*
 * Computes tile sizes for items laid out in full-width rows, either two items sharing one height
 * or one item alone, with optional zero-height header and footer rows. calculateSizes extends the
 * superclass's sizes, rows and rowIndices lists up to upToPosition, and the delegate's aspect
 * ratios decide the shape of each row. contentWidth and the delegate must be set before it runs.
 */
package com.tradplus.ads;

import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.CeramicTileItem;
import com.caldebex.fotorsdk.manager.CeramicTileRow;

import java.util.ArrayList;
import java.util.List;

public class ShareSizeCalculator extends AdapterWrapper {

    private final float minRatio = 0.2f;
    private final float landscapeRatio = 9 / 16f;
    private final float maxRatioLimit = 2 / 3f;
    private final float minRatioLimit = 1 / 3f;
    private final int maxPerRow = 2;

    @Override
    protected void calculateSizes(int upToPosition) {
        // -1 marks an unset width; both checks throw before any list is touched.
        if (contentWidth == -1) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        } else if (sizeCalculatorDelegate == null) {
            throw new RuntimeException("Size calculator delegate is missing. Did you forget to set it?");
        }

        rowOffset = 0;
        int position = 0;
        // The next row index continues after the last one recorded, so rows already sized keep
        // their indices.
        if (rowIndices.size() > 0) {
            position = rowIndices.get(rowIndices.size() - 1) + 1;
        }

        boolean shouldAddHeader = hasHeader();
        boolean shouldAddFooter = hasFooter();

        // Resumes at sizes.size(), so positions sized by earlier calls are not recomputed.
        for (int i = sizes.size(); i <= upToPosition; i++) {
            if (shouldAddHeader && i == 0) {
                //add header row size
                rowIndices.add(position);
                rows.add(new CeramicTileRow(0, 1, 0));
                sizes.add(new CeramicTileItem(contentWidth, 0));

                ++position;
                continue;
            }

            if (i < itemCount - (shouldAddFooter ? 1 : 0)) {
                // When exactly one content item is left unsized, it gets a full-width 9:16 row: a
                // width of 1080 gives a height of 607.
                if (itemCount - sizes.size() - (shouldAddFooter ? 1 : 0) == 1) {
                    int height = (int) ((float) contentWidth * landscapeRatio);
                    rows.add(new CeramicTileRow(height, 1, i));
                    sizes.add(new CeramicTileItem(contentWidth, height));
                    rowIndices.add(position++);
                } else {
                    double ratio = 0;
                    for (int max = 0; max < maxPerRow; ++max) {
                        ratio += sizeCalculatorDelegate.getAspectRatio(i - (shouldAddHeader ? 1 : 0) + max);
                    }

                    // A pair shares the height at which their widths add up to the content width:
                    // ratios 1.5 and 1.0 on a width of 1000 give height 400 and widths 600 and
                    // 400.
                    int commonHeight = (int) ((double) contentWidth / ratio);
                    List<Integer> widths = new ArrayList<>();
                    for (int max = 0; max < maxPerRow; ++max) {
                        widths.add((int) (commonHeight * sizeCalculatorDelegate.getAspectRatio(i - (shouldAddHeader ? 1 : 0) + max) + 0.5));
                    }
                    // The pair is kept only when the first width lies strictly between 20% and 80%
                    // of the content width, which is 201 to 799 for a width of 1000.
                    if (widths.get(0) <= (int) (contentWidth * minRatio) || widths.get(0) >= (int) (contentWidth * (1 - minRatio))) {
                        // Widths too unbalanced for a shared row: one item in this row
                        double singleRatio = sizeCalculatorDelegate.getAspectRatio(i - (shouldAddHeader ? 1 : 0));
                        commonHeight = (int) ((double) contentWidth / singleRatio);
                        // A lone item keeps its own height only strictly between a third and two
                        // thirds of the width; otherwise it falls back to 9:16, so ratio 0.5 on
                        // 1000 gives 2000, which becomes 562.
                        if ((float) commonHeight >= (float) contentWidth * maxRatioLimit || (float) commonHeight <= (float) contentWidth * minRatioLimit) {
                            commonHeight = (int) (contentWidth * landscapeRatio);
                        }
                        rows.add(new CeramicTileRow(commonHeight, 1, i));
                        rowIndices.add(position++);
                        sizes.add(new CeramicTileItem(contentWidth, commonHeight));

                    } else {
                        rows.add(new CeramicTileRow(commonHeight, maxPerRow, i));
                        for (int max = 0; max < maxPerRow; ++max) {
                            sizes.add(new CeramicTileItem(widths.get(max), commonHeight));
                            rowIndices.add(position);
                        }
                        ++position;
                        // Both items share one row index, and the extra ++i skips the partner,
                        // which matches maxPerRow only while maxPerRow is 2.
                        ++i;
                    }
                }
            } else if (shouldAddFooter) {
                // The footer gets a zero-height, full-width row of its own.
                rowIndices.add(position);
                rows.add(new CeramicTileRow(0, 1, itemCount - 1));
                sizes.add(new CeramicTileItem(contentWidth, 0));
            }
        }
    }
}
