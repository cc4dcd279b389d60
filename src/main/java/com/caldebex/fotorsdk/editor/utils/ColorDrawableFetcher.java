package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.tradplus.ads.jy0;

/**
 * Builds a ColorDrawable from colorString synchronously inside loadData. It holds nothing to
 * release or cancel.
 */
public class ColorDrawableFetcher implements jy0<Drawable> {
    private final ColorWrapper colorWrapper;

    public ColorDrawableFetcher(ColorWrapper colorWrapper) {
        this.colorWrapper = colorWrapper;
    }

    @Override
    public void loadData(Priority priority, jy0.a<? super Drawable> callback) {
        try {
            Drawable drawable = new ColorDrawable(Color.parseColor(colorWrapper.colorString));
            callback.b(drawable);
        } catch (Exception e) {
            callback.a(e);
        }
    }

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
        // The drawable is built in memory and never fetched, so the source is reported as LOCAL.
        return DataSource.LOCAL;
    }
}
