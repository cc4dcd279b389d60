/*
 * Shows the signed-in user's photos for one contest as a single list: this contest's pending
 * upload entities come first, then photos fetched from the server. Server pages are fetched by
 * cursor, and each response supplies the next cursor. Upload successes are posted to the main
 * thread, where the matching pending entity is swapped for a server photo at the front of the
 * server items. Any change that reaches mergeAndNotify rebuilds the combined list and reports it
 * to the listener. An optional LoaderCallback is told about the next finished request only, then
 * cleared.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;
import android.os.Handler;

import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPhotosLoader extends PageableContestLoader implements UploadManager.UploadResultListener {

    /**
     * Held in parseResponse, reset, onUploadSuccess and removePhoto while they change photoItems
     * or pendingUploads.
     */
    private final Object lock = new Object();

    /**
     * Built on the context's main looper, so upload results are applied on that thread.
     */
    private Handler mainHandler;

    /**
     * Upload entities of this contest that are still shown as pending; they come before photoItems
     * in the merged list.
     */
    private ArrayList<UploadEntity> pendingUploads;
    /**
     * Server photo ids in arrival order; photos from finished uploads are inserted at the front.
     */
    private ArrayList<ServerPhotoData> photoItems;
    /**
     * Count reported by the server, then raised by one for each finished upload and lowered by one
     * for each removed photo.
     */
    private int total = 0;
    /**
     * Becomes true only after a response that carries a photo list; reset clears it.
     */
    private boolean loaded;
    /**
     * Cleared right after it is invoked, so each setCallback covers only one request.
     */
    private LoaderCallback callback;

    public MyPhotosLoader(Context context, PhotoFilter filter, int contestId, PageType pageType) {
        super(context, filter, contestId, pageType);
        mainHandler = new Handler(context.getMainLooper());
        photoItems = new ArrayList<>();
        pendingUploads = new ArrayList<>();
        List<IUploader> uploaders = UploadManager2.getInstance().getUploadersForContest(contestId);
        if (uploaders != null) {
            for (IUploader uploader : uploaders) {
                // Inserting at index 0 reverses the order: uploaders [A, B] leave pendingUploads
                // as [B, A].
                pendingUploads.add(0, uploader.getUploadEntity());
            }
        }

        // reset() restores this same starting page state, and its cursor is what the first request
        // sends.
        pageData = new PageableData(-1, false);
    }

    /**
     * Without an active session this only clears loading, so neither the listener nor the callback
     * hears anything.
     */
    private void requestPhotos(final int cursor, final boolean isReload) {
        if (Session.getActiveSession() == null) {
            loading = false;
            return;
        }
        final String userToken = Session.getActiveSession().getAccessToken().access_token;
        cancel();
        request = FotorApi.fetchMyContestPhotosDefault(contestId, userToken, cursor, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestMyPhotosResponse response) {
                parseResponse(response, isReload);
                loading = false;
                if (callback != null) {
                    callback.onSuccess(response, userToken);
                    callback = null;
                }
            }

            @Override
            public void onFailure(String code) {
                loading = false;
                // An empty list is reported as null instead.
                if (photos != null && photos.size() == 0) {
                    photos = null;
                }
                if (listener != null) {
                    // Login-expired codes go to onMessage with the token that was used, instead of
                    // to onLoadFailed.
                    if (ResponseCodes.isLoginExpired(code)) {
                        listener.onMessage(MyPhotosLoader.this, userToken);
                    } else {
                        listener.onLoadFailed(MyPhotosLoader.this, photos, isLastPage(), code);
                    }
                }

                // The callback hears about every failure, including login expiry, and is then
                // cleared.
                if (callback != null) {
                    callback.onFailure(code, userToken);
                    callback = null;
                }
            }
        });
    }

    private void loadPage(boolean isReload) {
        // A normal load is dropped while another is running, but a reload always goes ahead and
        // resets state first.
        if (loading && !isReload) {
            return;
        }

        loading = true;
        if (isReload) {
            reset();
        }

        int cursor = pageData.getCurrentCursor();
        // After the server has signalled the end, no request is sent and the current list is
        // reported again as a success.
        if (pageData.isLastSection()) {
            if (listener != null) {
                listener.onLoadSuccess(this, photos, isLastPage());
            }
            loading = false;
        } else {
            requestPhotos(cursor, isReload);
        }
    }

    private void mergeAndNotify() {
        // A new list is built on each call. For example, pending [U] and items [P1, P2] give [U,
        // P1, P2].
        photos = new ArrayList<>();
        photos.addAll(pendingUploads);
        photos.addAll(photoItems);
        if (listener != null) {
            listener.onLoadSuccess(this, photos, isLastPage());
        }
    }

    private void parseResponse(ContestJsonObjects.ContestMyPhotosResponse response, boolean isReload) {
        if (response != null && response.data != null && response.data.data != null) {
            loaded = true;
            synchronized (lock) {
                ContestJsonObjects.ContestMyPhotosData data = response.data;
                List<ContestPhotoData> photoData = data.data;
                int nextId = data.nextId;
                // A nextId of 0 or less marks the end. After that, isLastPage is true and later
                // loads only report the list again.
                boolean endOfData = nextId <= 0;

                pageData.setCurrentCursor(nextId);
                pageData.setIsLastSection(endOfData);
                total = data.total;

                // A reload replaces the server items; otherwise the page is appended.
                if (isReload) {
                    photoItems.clear();
                }
                // Filtered photos are saved through sessionId, and photoItems keeps only their
                // ids.
                removeFiltered(photoData);
                sessionId.savePhotos(context, photoData);
                for (ContestPhotoData photo : photoData) {
                    photoItems.add(new ServerPhotoData(photo.id));
                }

                // Drop uploads that have completed
                Iterator<UploadEntity> iterator = pendingUploads.iterator();
                while (iterator.hasNext()) {
                    UploadEntity entity = iterator.next();
                    if (entity.getStatus() == UploadEntity.Status.COMPLETION) {
                        iterator.remove();
                    }
                }
            }

            // Runs outside the lock, after both lists have been updated.
            mergeAndNotify();
        }
    }

    /**
     * Keeps pendingUploads, so pending entries still show after a reset.
     */
    public void reset() {
        synchronized (lock) {
            photoItems.clear();
        }
        photos = null;
        pageData = new PageableData(-1, false);
        total = 0;
        loaded = false;
    }

    /**
     * Returns the live list, which the lock-holding methods here keep changing.
     */
    public ArrayList<ServerPhotoData> getPhotoItems() {
        return photoItems;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Starts a normal load right away. If one is already running, the callback is answered by that
     * request instead. If the end has been reached, no request is made and the callback stays set.
     */
    public void setCallback(LoaderCallback callback) {
        this.callback = callback;
        loadPage(false);
    }

    @Override
    public boolean isLastPage() {
        return pageData.isLastSection();
    }

    @Override
    protected void doLoad(boolean isReload) {
        loadPage(isReload);
    }

    @Override
    public void onUploadSuccess(final IUploader uploader, final UploadResult result) {
        if (uploader == null) {
            return;
        }

        // Lists and the listener are touched on the main thread, whatever thread reports the
        // upload.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Acts only while the entity is still pending; if parseResponse has already
                // dropped it as completed, nothing changes.
                int index = pendingUploads.indexOf(uploader.getUploadEntity());
                if (index >= 0) {
                    synchronized (lock) {
                        pendingUploads.remove(index);
                        photoItems.add(0, new ServerPhotoData(result.id));
                        sessionId.savePhoto(context, result);

                        total++;
                        mergeAndNotify();
                    }
                }
            }
        });
    }

    @Override
    public void onUploadError(IUploader uploader, String error) {

    }

    @Override
    protected boolean isPhotosUninitialized() {
        return !loaded;
    }

    @Override
    public void removePhoto(int photoId) {
        synchronized (lock) {
            Object item = removePhotoById(photoItems, photoId);
            if (item != null) {
                total--;
                mergeAndNotify();
            }
        }
    }

    @Override
    public void release() {
        if (pendingUploads == null) {
            pendingUploads = new ArrayList<>();
        }
        pendingUploads.clear();
        List<IUploader> uploaders = UploadManager2.getInstance().getUploadersForContest(contestId);
        if (uploaders != null) {
            for (IUploader uploader : uploaders) {
                if (uploader != null && uploader.getUploadEntity() != null) {
                    pendingUploads.add(0, uploader.getUploadEntity());
                }
            }
        }

        Iterator<UploadEntity> iterator = pendingUploads.iterator();
        while (iterator.hasNext()) {
            UploadEntity entity = iterator.next();
            if (entity != null && entity.getStatus() == UploadEntity.Status.COMPLETION) {
                iterator.remove();
            }
        }

        mergeAndNotify();
    }

    @Override
    public void refresh() {
        loadPage(false);
    }

    /**
     * Both methods also receive the access token that the request used.
     */
    public interface LoaderCallback {

        public void onSuccess(ContestJsonObjects.ContestMyPhotosResponse response, String userToken);

        public void onFailure(String errorCode, String userToken);
    }
}
