/*
 * Contract between a trail screen and one feature for entity type T. It covers creating the
 * operation and draw panel views, binding an entity and views, forwarding lifecycle events,
 * switching between original and processed images, supplying render params and the preview, and
 * tracking an active state.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;
import com.caldebex.fotorsdk.filter.params.BaseParams;

public interface TrailFeature<T extends TrailEntity> {

    View createOperationView(final ViewGroup parent);

    void bindEntity(final T entity);

    View createDrawPanelView(final ViewGroup parent);

    void setCallback(final Callback callback);

    void bindViews();

    void onDestroy();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean isApplicable();

    void showOriginalImage();

    void showProcessedImage();

    BaseParams getParams();

    Bitmap getPreviewBitmap();

    void setSourceBitmap(final Bitmap sourceBitmap);

    boolean isActive();

    void deactivate();

    /**
     * Declares no methods, so implementations can only store a Callback.
     */
    interface Callback {
    }

}
