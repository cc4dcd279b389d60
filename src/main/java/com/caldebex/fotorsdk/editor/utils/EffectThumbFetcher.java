/*
 * A Glide DataFetcher that produces a thumbnail Bitmap for an effect by running a
 * ThumbnailRenderTask on the wrapper, reported to Glide as a local data source.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.bumptech.glide.load.data.DataFetcher;

public class EffectThumbFetcher implements DataFetcher<Bitmap>, INonProguard {

    private final FxThumbWrapper wrapper;

    public EffectThumbFetcher(FxThumbWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {
        // With no thumb source the load fails at once, and the error message carries the wrapper's
        // id.
        if (wrapper.getThumbSource() == null) {
            callback.onLoadFailed(new NullPointerException("bitmap is null" + wrapper.getId()));
            return;
        }
        ThumbnailRenderTask task = new ThumbnailRenderTask(wrapper, callback);
        // The task gets the callback and delivers the result through it. cancel and cleanup do
        // nothing, so a render that has started is not stopped.
        task.execute();
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
