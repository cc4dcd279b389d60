package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes a picture from a uri off the main thread, upright and fitted within maxSize on each side,
 * and reports start, result (with the picture's stored size) or failure to its listener on the
 * main thread.
 */
public class LoadImageTask extends FotorAsyncTask<Void, Void, Bitmap> {

    public interface OnLoadImageListener {
        void onLoadStart();

        void onLoadComplete(Bitmap bitmap, android.graphics.drawable.Drawable drawable, ImageSize imageSize);

        void onLoadError(String message);
    }

    private final Context mContext;
    private final Uri mUri;
    private final int mMaxSize;
    private final ImageSize mImageSize = new ImageSize();
    private OnLoadImageListener mListener;
    private String mError;

    public LoadImageTask(Context context, Uri uri, int maxSize) {
        this.mContext = context == null ? null : context.getApplicationContext();
        this.mUri = uri;
        this.mMaxSize = maxSize;
    }

    public void setOnLoadListener(OnLoadImageListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onLoadStart();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (mContext == null || mUri == null) {
            mError = "no picture to load";
            return null;
        }
        try {
            Bitmap bitmap = BitmapDecodeUtils.decode(mContext, mUri, mMaxSize, mMaxSize, mImageSize);
            if (bitmap == null) {
                mError = "can't decode " + mUri;
            }
            return bitmap;
        } catch (OutOfMemoryError | RuntimeException e) {
            mError = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mListener == null) {
            return;
        }
        if (bitmap != null) {
            // No backdrop drawable: the editor lays the one it is given over the whole content
            // layer, where the picture itself, stretched, covered the shown picture and the tools.
            mListener.onLoadComplete(bitmap, null, mImageSize);
        } else {
            mListener.onLoadError(mError);
        }
    }
}
