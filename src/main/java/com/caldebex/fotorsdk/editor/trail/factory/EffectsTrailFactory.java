/*
 * Effects-trail factory that builds its operator and feature from the Context stored by the base
 * class. Each call returns a new instance, so callers must keep their own references.
 */
package com.caldebex.fotorsdk.editor.trail.factory;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectHolder;
import com.caldebex.fotorsdk.editor.trail.features.EffectBlendFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.operators.TrailEffectOperator;
import com.caldebex.fotorsdk.editor.trail.operators.TrailOperator;

class EffectsTrailFactory extends BaseTrailFactory<TrailEffectHolder> {

    EffectsTrailFactory(final Context context) {
        super(context);
    }

    @Override
    public TrailOperator<TrailEffectHolder> createOperator() {
        // The operator works on TrailEffectHolder, the same entity type as the feature below.
        return new TrailEffectOperator(context);
    }

    @Override
    public TrailFeature<TrailEffectHolder> createFeature() {
        // Returns the blend variant, which adds a seek bar and scroll-gesture control over effect
        // strength.
        return new EffectBlendFeature(context);
    }

}
