/*
 * Glide data fetcher, created by ColorModelLoader, that builds a solid ColorDrawable from a
 * ColorWrapper's colorString inside loadData itself. It hands the drawable to the callback, or
 * passes the parse exception to onLoadFailed.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.bumptech.glide.load.data.DataFetcher;

public class ColorDrawableFetcher implements DataFetcher<Drawable> {
    private final ColorWrapper colorWrapper;

    public ColorDrawableFetcher(ColorWrapper colorWrapper) {
        this.colorWrapper = colorWrapper;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Drawable> callback) {
        try {
            // Color.parseColor accepts forms like #RRGGBB, #AARRGGBB and a set of color names. Any
            // other string throws IllegalArgumentException, which the catch reports.
            Drawable drawable = new ColorDrawable(Color.parseColor(colorWrapper.colorString));
            callback.onDataReady(drawable);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    /**
     * Nothing is held open or still running once loadData returns, so there is nothing to clean up
     * or cancel.
     */
    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
