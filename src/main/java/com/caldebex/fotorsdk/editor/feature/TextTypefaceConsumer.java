/*
 * AndroidX Consumer that binds a TextFeature and a TypefaceInfo. Its accept method casts the
 * argument to Boolean and calls onTypefaceChosen with the typeface and that flag.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.core.util.Consumer;

import com.caldebex.fotorsdk.entity.TypefaceInfo;

public final class TextTypefaceConsumer implements Consumer {

  public final TextFeature feature;
  public final TypefaceInfo typeface;

  public TextTypefaceConsumer(TextFeature feature, TypefaceInfo typeface) {
    this.feature = feature;
    this.typeface = typeface;
  }

  @Override
  public final void accept(Object obj) {
    feature.onTypefaceChosen(typeface, (Boolean) obj);
  }
}
