/*
 * Pairs the effect-group trail feature with its operator: createFeature gives a BlendTrailFeature
 * and createOperator an EffectTrailOperator, both built on the inherited context. Each call
 * returns a new instance, so nothing is shared between features or operators.
 */
package com.caldebex.fotorsdk.editor.trail.factory;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectGroup;
import com.caldebex.fotorsdk.editor.trail.features.BlendTrailFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.operators.EffectTrailOperator;
import com.caldebex.fotorsdk.editor.trail.operators.TrailOperator;

/**
 * Effect Trail Feature Factory.
 */
class EffectTrailFactory extends BaseTrailFactory<TrailEffectGroup> {
    EffectTrailFactory(Context context) {
        super(context);
    }

    @Override
    public TrailFeature<TrailEffectGroup> createFeature() {
        return new BlendTrailFeature(context);
    }

    @Override
    public TrailOperator<TrailEffectGroup> createOperator() {
        return new EffectTrailOperator(context);
    }
}
