/*
 * Runs an ArtModelLoader over one bitmap as a FotorAsyncTask and hands the outcome to an
 * ArtResultCallback from onPostExecute. doInBackground reads only params[0] and the Uri given at
 * construction. It uses processBitmapWithUri when the loader allows async work, processBitmap when
 * it does not, and processWithoutCutout when cutout is disabled.
 */
package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;
import android.net.Uri;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;

public class ArtProcessTask extends FotorAsyncTask<Bitmap, Void, ArtProcessResult> {

    private final ArtResultCallback callback;
    private final ArtModelLoader processor;
    private final Uri uri;

    public ArtProcessTask(ArtModelLoader processor, Uri uri, ArtResultCallback callback) {
        this.processor = processor;
        this.callback = callback;
        this.uri = uri;
    }
    @Override
    protected ArtProcessResult doInBackground(Bitmap... params) {
        ArtProcessResult result;
        Bitmap bitmap = params[0];

        try {
            //1.抠图
            if(processor.isCutoutEnabled()) {
                boolean isAsyncAllowed = processor.isAsyncAllowed();
                if(isAsyncAllowed) {
                    result = processor.processBitmapWithUri(bitmap, uri);
                    // Only the Uri path records the source bitmap on the result. A null result
                    // there, or an exception on any path, falls back to processWithoutCutout.
                    if(result != null) {
                        result.sourceBitmap = bitmap;
                    } else {
                        result = processor.processWithoutCutout(bitmap, uri);
                    }
                } else {
                    result = processor.processBitmap(bitmap);
                }
            } else {
                result = processor.processWithoutCutout(bitmap, uri);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return processor.processWithoutCutout(bitmap, uri);
        }
    }

    @Override
    protected void onPostExecute(ArtProcessResult result) {
        callback.onArtResultReturned(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public interface ArtResultCallback {

        void onArtResultReturned(ArtLayer layer);
    }
}
