// Stand-in for PhotoView by Chris Banes (com.github.chrisbanes.photoview): the single-tap callback.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    /** A single tap on the view at (x, y). */
    void onViewTap(View view, float x, float y);
}
