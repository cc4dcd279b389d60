/*
 * Loads the pictures of one album in the background and reports start, result and cancellation to
 * an optional PictureTaskListener, in the same way as AlbumLoadTask. The Picture passed in chooses
 * the query.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.List;

public class PictureLoadTask extends FotorAsyncTask<Void, Void, List<Picture>> {

    private Context context;
    /**
     * Read only in doInBackground, so it must be non-null.
     */
    private Picture picture;
    private PictureTaskListener listener;

    public PictureLoadTask(Context context, Picture picture) {
        this.context = context;
        this.picture = picture;
    }

    /**
     * Set this before execute so that onPreExecute can call onStart.
     */
    public void setListener(PictureTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(List<Picture> pictures) {
        if (listener != null) {
            listener.onResult(pictures);
        }
    }

    @Override
    protected List<Picture> doInBackground(Void... voids) {
        List<Picture> result = null;
        try {
            // album type 2: a real media store bucket
            if (picture.getAlbumType() == 2) {
                result = PictureQuery.getImagesInAlbum(context, picture.getAlbumId(), null);
            } else {
                // Any other album type uses getImages, which takes no album id.
                result = PictureQuery.getImages(context);
            }
        } catch (Exception e) {
            // On failure the exception is only printed, and null reaches onResult.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancel2();
        }
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
