package com.tradplus.ads;

import android.view.View;

/**
 * Interface to make determinations of whether a given view can be shown or hidden on the screen.
 */
public interface ViewVisibilityPolicy {
  /**
   * Implementation should return true if it is ok to make this view visible.
   */
  boolean canShow(View view);

  /**
   * Implementation should return true if it is ok to make this view hidden.
   */
  boolean canHide(View view);
}
