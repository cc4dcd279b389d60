package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.QFileUtils;

import java.io.File;

/**
 * Saves an art screen's result: decodes the source picture at save size (never smaller than the
 * preview), renders the screen's filter on it off the main thread, writes it to the gallery and
 * reports the saved picture's Uri (or the failure) to the screen.
 */
public class ArtSaveTask extends AsyncTask<Void, Void, Uri> {
    /** Long side of a saved picture, unless the preview is larger. */
    private static final int SAVE_SIDE = 2048;

    /** The screen that waits for the saved picture. */
    public interface ArtResourceListener {
        void onSaveSuccess(Uri uri);

        void onSaveError();
    }

    private final Uri sourceUri;
    private final int previewSize;
    private final ArtBaseFilter renderer;
    private final ArtResourceListener listener;

    public ArtSaveTask(Uri sourceUri, int previewSize, ArtBaseFilter renderer, ArtResourceListener listener) {
        this.sourceUri = sourceUri;
        this.previewSize = previewSize;
        this.renderer = renderer;
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        Context context = Utils.getApp();
        try {
            int side = Math.max(previewSize, SAVE_SIDE);
            Bitmap source = BitmapDecodeUtils.decode(context, sourceUri, side, side);
            if (source == null) {
                return null;
            }
            Bitmap result = renderer.render(source);
            if (result == null) {
                return null;
            }
            String saved = QFileUtils.saveBitmap(context, result);
            if (TextUtils.isEmpty(saved)) {
                return null;
            }
            // A content Uri string on API 29+, a file path below it.
            return saved.startsWith("content:") ? Uri.parse(saved) : Uri.fromFile(new File(saved));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (listener == null) {
            return;
        }
        if (uri != null) {
            listener.onSaveSuccess(uri);
        } else {
            listener.onSaveError();
        }
    }
}
