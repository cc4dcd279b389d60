/*
 * Stores a name and a float animatable property. When asked for content, it returns a
 * TrimPathModifierContent built from the drawable, the layer and itself. The composition argument
 * is not passed on.
 */
package com.tradplus.ads;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class TrimPathModifier implements ContentFactory {

    private final String name;
    private final AnimatableProperty<Float, Float> animatable;

    public TrimPathModifier(String name, AnimatableProperty<Float, Float> animatable) {
        this.name = name;
        this.animatable = animatable;
    }

    @Override
    public ContentItem createContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return new TrimPathModifierContent(drawable, layer, this);
    }

    public AnimatableProperty<Float, Float> getAnimatable() {
        return animatable;
    }

    public String getName() {
        return name;
    }
}
