/*
 * Orders collage painters by ascending z-index, so sorting puts lower z-indexes first and equal
 * ones compare as 0.
 */
package com.caldebex.fotorsdk.collage.utils;

import com.caldebex.fotorsdk.collage.painter.ICollagePainter;

import java.util.Comparator;

public class ZIndexPainterComparator implements Comparator<ICollagePainter> {

    @Override
    public int compare(ICollagePainter o1, ICollagePainter o2) {
        int index1 = o1.getZIndex();
        int index2 = o2.getZIndex();

        // Comparing with < and > instead of subtracting keeps results correct even for z-indexes
        // near the int limits.
        if (index1 < index2) {
            return -1;
        } else if (index1 > index2) {
            return 1;
        }
        return 0;
    }
}
