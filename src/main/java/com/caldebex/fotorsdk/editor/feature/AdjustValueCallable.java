/*
 * Kotlin Function0 that binds an AdjustFeature and a key at construction; invoke calls the
 * feature's setScriptKey with that key and returns its result.
 */
package com.caldebex.fotorsdk.editor.feature;

import kotlin.jvm.functions.Function0;

public final class AdjustValueCallable implements Function0 {

  public final AdjustFeature feature;
  public final String key;

  public AdjustValueCallable(AdjustFeature feature, String key) {
    this.feature = feature;
    this.key = key;
  }

  @Override
  public final Object invoke() {
    return feature.setScriptKey(key);
  }
}
