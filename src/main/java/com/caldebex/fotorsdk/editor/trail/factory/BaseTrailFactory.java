/*
 * Base for trail factories that keeps the Context given at construction for subclasses to use.
 */
package com.caldebex.fotorsdk.editor.trail.factory;

import android.content.Context;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;

abstract class BaseTrailFactory<T extends TrailEntity> implements TrailFactory<T> {
    protected final Context context;

    BaseTrailFactory(final Context context) {
        this.context = context;
    }
}
