/*
 * AndroidX Consumer that casts each accepted value to Bitmap and passes it to onUpscaled on the
 * TonyEnhanceFeature.EnhanceTask given at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;

public final class TonyEnhanceBitmapConsumer implements Consumer {

  public final TonyEnhanceFeature.EnhanceTask enhancer;

  public TonyEnhanceBitmapConsumer(TonyEnhanceFeature.EnhanceTask enhancer) {
    this.enhancer = enhancer;
  }

  @Override
  public final void accept(Object obj) {
    enhancer.onUpscaled((Bitmap) obj);
  }
}
