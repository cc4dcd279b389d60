package com.caldebex.fotorsdk.editor.feature;

import com.tradplus.ads.ww1;

public final class AdjustValueCallable implements ww1 {

  public final AdjustFeature feature;
  public final String key;

  public AdjustValueCallable(AdjustFeature feature, String key) {
    this.feature = feature;
    this.key = key;
  }

  @Override
  public final Object invoke() {
    // invoke returns whatever setPendingKey returns for the key captured here.
    return AdjustFeature.setPendingKey(feature, key);
  }
}
