/*
 * Lists the pictures of one album in the background, choosing among four PictureQuery calls by two
 * switches: the task type (0 for images, anything else for videos) and whether the album's type is
 * 2. The optional selectedIds list is forwarded to each query, and start, result and cancellation
 * are relayed to a LoadCallback, which, like selectedIds, has to be set before the task runs.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.List;

/**
 * 加载某个相册的图片或视频列表
 */
public class PictureListTask extends FotorAsyncTask<Void, Void, List<Picture>> {

    private Context context;

    private Picture album;

    /**
     * 0 selects images; any other value selects videos. The two-argument constructor keeps 0.
     */
    private int type = 0;

    /**
     * Null unless setSelectedIds is called; passed unchanged to whichever query runs.
     */
    private List<String> selectedIds = null;

    private LoadCallback callback;

    public PictureListTask(Context context, Picture album) {
        this.context = context;
        this.album = album;
    }

    public PictureListTask(Context context, Picture album, int type) {
        this.context = context;
        this.album = album;
        this.type = type;
    }

    @Override
    protected List<Picture> doInBackground(Void... params) {
        // Stays null if album is null or any query throws, because every exception is caught
        // below.
        List<Picture> result = null;
        try {
            if (type == 0) {
                // Only an album whose type is 2 is queried by its album id. Any other album type
                // queries all images, and the album id is not used.
                if (album.getAlbumType() == 2) {
                    result = PictureQuery.getImagesInAlbum(context, album.getAlbumId(), selectedIds);
                } else {
                    result = PictureQuery.getImagesWithLimit(context, -1, selectedIds);
                }
            } else {
                // The album-type-2 rule used for images applies to videos too: otherwise all
                // videos are listed without the album id.
                if (album.getAlbumType() == 2) {
                    result = PictureQuery.getVideosInAlbum(context, album.getAlbumId(), selectedIds);
                } else {
                    result = PictureQuery.getVideos(context, selectedIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Picture> pictures) {
        // pictures can be null here after a failed query.
        if (callback != null) {
            callback.onResult(pictures);
        }
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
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
