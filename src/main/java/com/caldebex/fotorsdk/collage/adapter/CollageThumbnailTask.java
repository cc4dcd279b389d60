package com.caldebex.fotorsdk.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.caldebex.fotorsdk.collage.ImageInfoCache;
import com.caldebex.fotorsdk.collage.entity.ImageInfo;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasContainer;

/**
 * Makes the small copies (thumbnails, about width x height) of the chosen pictures that the
 * template previews are drawn with; pictures that have one are skipped. The listener hears the
 * start and the end (not a cancelled run's end).
 */
public class CollageThumbnailTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final int width;
    private final int height;
    private CollageThumbnailTaskListener listener;

    public CollageThumbnailTask(Context context, int width, int height) {
        this.context = context.getApplicationContext();
        this.width = width;
        this.height = height;
    }

    public void setListener(CollageThumbnailTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onTaskStarted();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ImageInfoCache cache = ImageInfoCache.getInstance();
        for (int i = 0; i < cache.size() && !isCancelled(); i++) {
            ImageInfo info = cache.getImage(i);
            if (info == null || info.getPicture() == null) {
                continue;
            }
            Bitmap thumb = info.getThumbnail();
            if (thumb == null || thumb.isRecycled()) {
                info.setThumbnail(CollageCanvasContainer.decode(context, info.getPicture(), Math.max(width, height)));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onTaskFinished();
        }
    }
}
