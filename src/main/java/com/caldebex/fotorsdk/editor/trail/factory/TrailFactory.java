/*
 * Creates a matched operator and feature for one trail entity type T, so both always work on the
 * same entity class.
 */
package com.caldebex.fotorsdk.editor.trail.factory;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.operators.TrailOperator;

public interface TrailFactory<T extends TrailEntity> {

    TrailOperator<T> createOperator();

    TrailFeature<T> createFeature();
}
