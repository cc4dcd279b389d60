/*
 * Callbacks for scale, fling and drag gestures, each reporting positions or deltas as floats.
 */
package com.tradplus.ads;

interface GestureListener {
  void onScale(float scaleFactor, float focusX, float focusY);

  void onFling(float startX, float startY, float velocityX, float velocityY);

  void onDrag(float dx, float dy);
}
