/*
 * Asks PictureQuery.getImagesWithLimit for a limit of 10 images with no selected ids in the
 * background, and reports start, result and cancellation to a typed LoadCallback.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.List;

public class RecentPicturesTask extends FotorAsyncTask<Void, Void, List<Picture>> {
    private final Context context;
    private LoadCallback<List<Picture>> callback;

    public RecentPicturesTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<Picture> doInBackground(Void... params) {
        List<Picture> result = null;
        try {
            // Passes null selected ids, unlike PictureListTask which forwards its own list; a
            // thrown exception leaves result null.
            result = PictureQuery.getImagesWithLimit(context, 10, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Picture> pictures) {
        // The callback must be set before this point and must accept a null list.
        if (callback != null) {
            callback.onResult(pictures);
        }
    }

    public void setCallback(LoadCallback<List<Picture>> callback) {
        this.callback = callback;
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onCancelled();
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onPreExecute();
        }
    }
}
