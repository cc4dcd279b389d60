/*
 * Loads the album list for one album type in the background through PictureQuery.getAlbumList and
 * relays the task's start, result and cancellation to a LoadCallback. Any exception during the
 * query is posted to CrashReport and turned into a null result.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.tencent.bugly.crashreport.CrashReport;
import java.util.List;

public class AlbumPicturesTask extends FotorAsyncTask<Void, Void, List<Picture>> {

    private final Context context;
    /**
     * Raw LoadCallback; set it before the task starts, or onPreExecute is not reported to it.
     */
    private LoadCallback callback;
    private int albumType;

    public AlbumPicturesTask(Context context, int type) {
        this.context = context;
        albumType = type;
    }

    @Override
    protected List<Picture> doInBackground(Void... params) {
        List<Picture> result = null;
        try {
            result = PictureQuery.getAlbumList(context, albumType);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * pictures may be null when the query failed, so callbacks must handle null.
     */
    @Override
    protected void onPostExecute(List<Picture> pictures) {
        if (callback != null) {
            callback.onResult(pictures);
        }
    }

    public void setCallback(LoadCallback callback) {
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
