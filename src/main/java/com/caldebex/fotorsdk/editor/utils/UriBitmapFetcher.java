package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.tradplus.ads.jy0;
import com.tradplus.ads.up5;
import com.tradplus.ads.wi2;

/**
 * Decodes uri and reports to callback from inside doInBackground itself, not from a later step.
 * The returned up5.a carries no result.
 */
public final class UriBitmapFetcher extends FotorAsyncTask<Void, Object, up5> {
    private final Uri uri;
    private final jy0.a<? super Drawable> callback;

    public UriBitmapFetcher(Uri uri, jy0.a<? super Drawable> callback) {
        super();

        wi2.h(uri, "model");
        wi2.h(callback, "callback");

        this.uri = uri;
        this.callback = callback;
    }

    protected up5 doInBackground(Void... voids) {
        wi2.h(voids, "params");
        // Always decodes with 250 and 250, whatever size was requested, using the shared
        // ToastUtils2.context.
        Bitmap bitmap = BitmapDecodeUtils.decode(ToastUtils2.context, uri, 250, 250);
        LogUtils.d("doInBackground() called with: params = " + voids + "  end");
        // A null decode is passed on as a NullPointerException rather than thrown.
        if (null == bitmap) {
            callback.a(new NullPointerException("fetcher bitmap is null"));
        } else {
            callback.b(new BitmapDrawable(bitmap));
        }
        return up5.a;
    }
}
