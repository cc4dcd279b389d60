/*
 * Drives one trial: it loads the picked image, downloads the resource, binds it to the feature,
 * then handles save, share, collect or apply. onCreate asks the view to load the image with this
 * object as listener. onLoadComplete hands the bitmap to the feature and starts the download,
 * whose callbacks toggle loading and then either bind the entity and set the title or show the
 * error dialog. The feature and operator come from one factory and share the entity type T, and
 * the view is the only route back to the UI.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;
import com.caldebex.fotorsdk.editor.trail.factory.TrailFactory;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeature;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.editor.trail.operators.TrailOperator;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.utils.ImageSize;
import com.caldebex.fotorsdk.utils.LoadImageTask;

import java.util.Collections;
import java.util.List;

class TrailPresenterImpl<T extends TrailEntity> implements TrailPresenter, LoadImageTask.OnLoadImageListener, TrailFeature.Callback {
    private final TrailFeature<T> feature;
    private final TrailOperator<T> operator;
    private final TrailView view;
    private final Uri uri;
    private final TrailParams params;

    <F extends TrailFactory<T>> TrailPresenterImpl(TrailView view, F factory, TrailParams params, Uri uri) {
        this.view = view;
        this.feature = factory.createFeature();
        this.feature.setCallback(this);
        this.operator = factory.createOperator();
        this.uri = uri;
        this.params = params;
    }

    private void applyOperation() {
        // Used both after the image loads and by retryLoad. A retry downloads the resource again
        // without reloading the image.
        operator.download(params.getResItemId(), new TrailOperator.Listener<T>() {
            @Override
            public void onSuccess(T t) {
                view.hideLoading();
                // The entity is bound only after onLoadComplete has set the source bitmap.
                feature.bindEntity(t);
                view.showTitle(t.getTitle());
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
                // The error dialog's Retry leads back here through retryLoad.
                view.showError();
            }

            @Override
            public void onStart() {
                view.showLoading();
            }
        });
    }

    @Override
    public TrailFeatureType getType() {
        return params.getType();
    }

    @Override
    public void collectResource() {
        operator.collect(params.getResItemId());
        // Success is shown straight after the collect call, without waiting for any result from
        // the operator.
        view.showCollectSuccess();
    }

    @Override
    public void onCreate() {
        view.startLoadImage(uri, this);
    }

    @Override
    public void onDestroy() {
        feature.onDestroy();
        operator.onDestroy();
    }

    @Override
    public void onLoadComplete(Bitmap bitmap, Drawable drawable, ImageSize size) {
        feature.setSourceBitmap(bitmap);
        applyOperation();

    }

    @Override
    public void onLoadError(String errorMsg) {
        view.hideLoading();
        view.showFileCorrupted();
    }

    @Override
    public void onLoadStart() {
        view.showLoading();
    }

    @Override
    public void onPause() {
        feature.onPause();
    }

    @Override
    public void onResume() {
        feature.onResume();
    }

    @Override
    public void onSaveClick() {
        // The save carries exactly one params entry, taken from the feature's current state and
        // applied to the original Uri rather than to the preview.
        List<BaseParams> params = Collections.singletonList(feature.getParams());
        view.startSave(uri, params);
    }

    @Override
    public void onStart() {
        feature.onStart();
    }

    @Override
    public void onStop() {
        feature.onStop();
    }

    @Override
    public void shareResult() {
        // Sharing is skipped silently when the feature has no preview bitmap.
        Bitmap previewBitmap = feature.getPreviewBitmap();
        if (previewBitmap != null) {
            view.shareBitmap(previewBitmap);
        }
    }

    @Override
    public void onApplyClick() {
        feature.deactivate();
        // The save button is offered only when the operator reports the resource as not installed.
        view.showFinMenu(!operator.isInstalled(params.getResItemId()));
    }

    @Override
    public TrailFeature<T> getFeature() {
        return feature;
    }

    @Override
    public int getResItemId() {
        return params.getResItemId();
    }

    @Override
    public boolean hasChanges() {
        // Unsaved work is judged only by whether the feature is active.
        return feature.isActive();
    }

    @Override
    public void retryLoad() {
        applyOperation();
    }

    @Override
    public void release() {
        // Unlike onDestroy, this closes any progress and stops only the operator, leaving the
        // feature untouched.
        view.hideLoading();
        operator.onDestroy();
    }

}
