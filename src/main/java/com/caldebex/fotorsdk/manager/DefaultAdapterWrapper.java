package com.caldebex.fotorsdk.manager;

/**
 * Fills each row with tiles until the row, stretched to the content width, is no taller than a
 * third of the width; the row's height is then held to the adapter's minimum height for it, if it
 * gives one. Header and footer take full-width rows of their set heights.
 */
public class DefaultAdapterWrapper extends AdapterWrapper {

    @Override
    protected void calculateSizes(int upToPosition) {
        if (contentWidth == -1) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        } else if (sizeCalculatorDelegate == null) {
            throw new RuntimeException("Size calculator delegate is missing. Did you forget to set it?");
        }
        boolean header = hasHeader();
        boolean footer = hasFooter();
        int dataEnd = itemCount - (footer ? 1 : 0);
        int maxRowHeight = Math.max(1, contentWidth / 3);
        int row = rowIndices.isEmpty() ? 0 : rowIndices.get(rowIndices.size() - 1) + 1;
        int i = sizes.size();
        while (i <= upToPosition && i < itemCount) {
            if (header && i == 0) {
                addRow(row++, i, new int[]{contentWidth}, headerHeight);
                i++;
                continue;
            }
            if (i >= dataEnd) {
                addRow(row++, i, new int[]{contentWidth}, footerHeight);
                i++;
                continue;
            }
            int dataStart = i - (header ? 1 : 0);
            double ratioSum = 0;
            int count = 0;
            int height;
            do {
                ratioSum += sizeCalculatorDelegate.getAspectRatio(dataStart + count);
                count++;
                height = (int) (contentWidth / ratioSum);
            } while (height > maxRowHeight && i + count < dataEnd);
            int minimum = sizeCalculatorDelegate.getMinimumHeight(dataStart, count);
            if (minimum > 0 && height > minimum) {
                height = minimum;
            }
            int[] widths = new int[count];
            int used = 0;
            for (int k = 0; k < count; k++) {
                widths[k] = k == count - 1 && height == (int) (contentWidth / ratioSum)
                        ? contentWidth - used
                        : (int) (height * sizeCalculatorDelegate.getAspectRatio(dataStart + k));
                used += widths[k];
            }
            addRow(row++, i, widths, height);
            i += count;
        }
    }

    private void addRow(int row, int firstPosition, int[] widths, int height) {
        rows.add(new CeramicTileRow(height, widths.length, firstPosition));
        for (int width : widths) {
            sizes.add(new CeramicTileItem(width, height));
            rowIndices.add(row);
        }
    }
}
