/*
 * Glide bitmap listener attached to the main cover request built in
 * WorkPiblishSelectAdapter.loadImage. When the cover bitmap is ready and the item has a work id,
 * it marks that id as loaded in the adapter's map and calls the adapter's image-loaded listener if
 * one is set. A failure does nothing here. Both callbacks return false, so Glide still draws the
 * result or runs the error fallback.
 */
package com.caldebex.fotor.main.discover;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WorkPiblishSelectAdapter$PlainLoadListener implements RequestListener<Bitmap> {
    final WorkEnablePublishResp item;
    final WorkPiblishSelectAdapter adapter;

    WorkPiblishSelectAdapter$PlainLoadListener(WorkEnablePublishResp workEnablePublishResp, WorkPiblishSelectAdapter workPiblishSelectAdapter) {
        this.item = workEnablePublishResp;
        this.adapter = workPiblishSelectAdapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets the error request or error colour set in loadImage take over.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // An item with no work id is never marked, and nobody is notified about it.
        if (this.item.getWorkId() != null) {
            // The stored value is always true and only the key's presence matters, so putting the
            // same id again has no further effect.
            WorkPiblishSelectAdapter.getLoadedWorkIds(this.adapter).put(this.item.getWorkId(), true);
            WorkPiblishSelectAdapter.OnImageLoadedListener listener = WorkPiblishSelectAdapter.getListener(this.adapter);
            if (listener != null) {
                listener.onImageLoaded();
            }
        }
        return false;
    }
}
