/*
 * Orders DoubleExposurePackInfo items by casting both arguments and delegating to
 * DoubleExposureActivity.compare. Any other element type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

import java.util.Comparator;

public final class DoubleExposureComparator implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DoubleExposureActivity.compare((DoubleExposurePackInfo) obj, (DoubleExposurePackInfo) obj2);
    }
}
