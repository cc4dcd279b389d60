/*
 * Glide bitmap listener attached to the fallback request that face-mimic items load from the video
 * URL. When that bitmap is ready and the item has a work id, it marks the id as loaded in the
 * adapter's map and calls the adapter's image-loaded listener if one is set. A failure does
 * nothing. Both callbacks return false, so Glide itself still shows the bitmap or the error.
 */
package com.caldebex.fotor.main.discover;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WorkPiblishSelectAdapter$FaceMimicLoadListener implements RequestListener<Bitmap> {
    /**
     * The item whose work id gets recorded.
     */
    final WorkEnablePublishResp item;
    /**
     * Its private map and listener are reached only through static accessors on
     * WorkPiblishSelectAdapter.
     */
    final WorkPiblishSelectAdapter adapter;

    WorkPiblishSelectAdapter$FaceMimicLoadListener(WorkEnablePublishResp workEnablePublishResp, WorkPiblishSelectAdapter workPiblishSelectAdapter) {
        this.item = workEnablePublishResp;
        this.adapter = workPiblishSelectAdapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide, which applies the request's own placeholder
        // or error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // A null work id records nothing and fires no callback, so isWorkLoaded stays false for
        // that item.
        if (this.item.getWorkId() != null) {
            WorkPiblishSelectAdapter.getLoadedWorkIds(this.adapter).put(this.item.getWorkId(), true);
            WorkPiblishSelectAdapter.OnImageLoadedListener listener = WorkPiblishSelectAdapter.getListener(this.adapter);
            if (listener != null) {
                listener.onImageLoaded();
            }
        }
        return false;
    }
}
