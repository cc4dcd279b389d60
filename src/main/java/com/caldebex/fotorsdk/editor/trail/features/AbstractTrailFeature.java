/*
 * Holds the shared state of a trail feature: context, the two inflated views, the bound entity,
 * the source bitmap, the callback and an active flag. Each view is inflated on first request and
 * reused on every later call. bindEntity and setSourceBitmap store their value first and then call
 * the subclass hook, so the hook can read the new value through the getters. Lifecycle callbacks
 * are empty here, and the active flag starts true, is cleared by deactivate and is set again only
 * through activate.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;

abstract class AbstractTrailFeature<T extends TrailEntity> implements TrailFeature<T> {

    private final Context context;
    private View operationView;
    private View drawPanelView;

    private T entity;

    /**
     * True from construction, so a feature counts as active before any user action.
     */
    private boolean active = true;
    private Bitmap sourceBitmap;

    private Callback callback;

    AbstractTrailFeature(final Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    protected final LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    protected final View getOperationView() {
        return operationView;
    }

    protected abstract int getOperationLayoutId();

    protected final View getDrawPanelView() {
        return drawPanelView;
    }

    protected abstract int getDrawPanelLayoutId();

    protected final Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    protected T getEntity() {
        return entity;
    }

    protected abstract void onEntityChanged();

    protected abstract void onSourceBitmapChanged(final Bitmap sourceBitmap);

    protected final void activate() {
        active = true;
    }

    @Override
    public final View createOperationView(final ViewGroup parent) {
        // Inflates only once, without attaching to the parent; later calls return the same view
        // even when given another parent, and the caller adds it to a hierarchy.
        if (operationView == null) {
            operationView = getInflater().inflate(getOperationLayoutId(), parent, false);
        }
        return operationView;
    }

    @Override
    public final void bindEntity(final T entity) {
        // Assigns before the hook so getEntity inside onEntityChanged returns the new entity.
        this.entity = entity;
        onEntityChanged();
    }

    @Override
    public final View createDrawPanelView(final ViewGroup parent) {
        // Uses the same lazy pattern as the operation view, with the draw panel layout.
        if (drawPanelView == null) {
            drawPanelView = getInflater().inflate(getDrawPanelLayoutId(), parent, false);
        }
        return drawPanelView;
    }

    @Override
    public final void setCallback(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final void setSourceBitmap(final Bitmap sourceBitmap) {
        // Stores first so getSourceBitmap inside the hook already returns the new bitmap.
        this.sourceBitmap = sourceBitmap;
        onSourceBitmapChanged(sourceBitmap);
    }

    @Override
    public void onResume() {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    @Override
    public final void deactivate() {
        active = false;
    }
}
