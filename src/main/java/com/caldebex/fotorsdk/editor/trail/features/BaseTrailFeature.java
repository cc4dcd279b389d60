/*
 * Holds the state shared by trail features: the context, the bound entity, the source bitmap, an
 * enabled flag and two lazily inflated views. Public setters store the value first and then call a
 * subclass hook (onEntityBound, onBitmapChanged), so the hook can already read the new value
 * through the getters. Lifecycle callbacks do nothing by default.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.editor.trail.entity.ResEntity;

abstract class BaseTrailFeature<T extends ResEntity> implements TrailFeature<T> {
    private final Context context;
    /**
     * Starts true; any caller can disable the feature, but only subclasses can enable it again.
     */
    private boolean enabled = true;
    private T entity;
    private Bitmap bitmap;
    private View operationView;
    private View drawPanelView;

    BaseTrailFeature(Context context) {
        this.context = context;
    }

    @Override
    public final View inflateOperationView(ViewGroup container) {
        // Inflated once and cached, so later calls return the same view even when given another
        // container. attachToRoot is false, so the caller must add the view itself.
        if (operationView == null) {
            operationView = getInflater().inflate(getOperationLayout(), container, false);
        }
        return operationView;
    }

    @LayoutRes
    protected abstract int getOperationLayout();

    @Override
    public final void bindEntity(T entity) {
        // Stored before the hook runs so onEntityBound sees the new entity through getEntity.
        this.entity = entity;
        onEntityBound();
    }

    protected abstract void onEntityBound();

    @Override
    public void onStart() {
        // default do nothing.
    }

    @Override
    public void onStop() {
        // default do nothing.
    }

    @Override
    public void onPause() {
        // default do nothing.
    }

    @Override
    public void onResume() {
        // default do nothing.
    }

    @Override
    public final void setCallback(Callback listener) {
    }

    @Override
    public final View inflateDrawPanel(ViewGroup container) {
        if (drawPanelView == null) {
            drawPanelView = getInflater().inflate(getDrawPanelLayout(), container, false);
        }
        return drawPanelView;
    }

    @LayoutRes
    protected abstract int getDrawPanelLayout();

    @Override
    public final void setBitmap(Bitmap bitmap) {
        // Stored first so onBitmapChanged and later getBitmap calls see the same bitmap.
        this.bitmap = bitmap;
        onBitmapChanged(bitmap);
    }

    protected abstract void onBitmapChanged(Bitmap bitmap);

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void disable() {
        this.enabled = false;
    }

    protected final void enable() {
        enabled = true;
    }

    protected final Context getHostContext() {
        return context;
    }

    protected final LayoutInflater getInflater() {
        // Looks the inflater up again on each call rather than caching it.
        return LayoutInflater.from(context);
    }

    @Nullable
    protected final View getOperationView() {
        // Null until inflateOperationView has run.
        return operationView;
    }

    @Nullable
    protected final View getDrawPanelView() {
        return drawPanelView;
    }

    @Nullable
    protected T getEntity() {
        return entity;
    }

    protected final Bitmap getBitmap() {
        return bitmap;
    }
}
