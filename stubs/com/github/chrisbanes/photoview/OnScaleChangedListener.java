// Stand-in for PhotoView by Chris Banes (com.github.chrisbanes.photoview): the pinch-zoom callback.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /** The zoom changed by scaleFactor about (focusX, focusY). */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
