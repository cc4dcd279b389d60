package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;

/**
 * Renders the source through an ArtBaseFilter in the background and hands the bitmap to the
 * callback on the main thread (null when rendering failed).
 */
public class ArtRenderTask extends FotorAsyncTask<Void, Void, Bitmap> {

    public interface ArtActionCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    private final Bitmap source;
    private final ArtBaseFilter filter;
    private final ArtActionCallback callback;

    public ArtRenderTask(Bitmap source, ArtBaseFilter filter, ArtActionCallback callback) {
        this.source = source;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            return filter.render(source);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
