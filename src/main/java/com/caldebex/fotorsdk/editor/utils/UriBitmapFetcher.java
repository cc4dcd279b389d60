/*
 * Background task that decodes an image Uri through BitmapDecodeUtils, with target size 250 x 250
 * and the static context held by ToastUtils2. It hands the result to a Glide DataCallback as a
 * BitmapDrawable. When decoding yields null it reports a NullPointerException instead.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.bumptech.glide.load.data.DataFetcher;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Decodes uri and reports to callback from inside doInBackground itself, not from a later step.
 * The returned Unit.INSTANCE carries no result.
 */
public final class UriBitmapFetcher extends FotorAsyncTask<Void, Object, Unit> {
    private final Uri uri;
    private final DataFetcher.DataCallback<? super Drawable> callback;

    public UriBitmapFetcher(Uri uri, DataFetcher.DataCallback<? super Drawable> callback) {
        super();

        Intrinsics.checkNotNullParameter(uri, "model");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.uri = uri;
        this.callback = callback;
    }

    protected Unit doInBackground(Void... voids) {
        Intrinsics.checkNotNullParameter(voids, "params");
        Bitmap bitmap = BitmapDecodeUtils.decode(ToastUtils2.context, uri, 250, 250);
        LogUtils.d("doInBackground() called with: params = " + voids + "  end");
        // A null bitmap is the only failure signal checked here. Exceptions thrown by decode are
        // not caught in this method.
        if (null == bitmap) {
            callback.onLoadFailed(new NullPointerException("fetcher bitmap is null"));
        } else {
            callback.onDataReady(new BitmapDrawable(bitmap));
        }
        return Unit.INSTANCE;
    }
}
