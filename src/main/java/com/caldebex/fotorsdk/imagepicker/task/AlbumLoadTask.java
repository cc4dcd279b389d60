/*
 * Loads the album list in the background through PictureQuery.getAlbumList and reports start,
 * result and cancellation to an optional PictureTaskListener. Set the listener before executing,
 * because onPreExecute already reads it.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.List;

public class AlbumLoadTask extends FotorAsyncTask<Void, Void, List<Picture>> {

    private final Context context;
    /**
     * Optional; while it is null every callback is skipped.
     */
    private PictureTaskListener listener;

    public AlbumLoadTask(Context context) {
        this.context = context;
    }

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
            result = PictureQuery.getAlbumList(context, 0);
        } catch (Exception e) {
            com.tencent.bugly.crashreport.CrashReport.postCatchedException(e);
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
