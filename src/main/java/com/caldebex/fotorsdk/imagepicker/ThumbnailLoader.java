/*
 * Loads square thumbnails of Picture entries into ImageAware views through a singleton, using
 * Universal Image Loader's memory cache and a disk cache reached through UilFileCacheProxy.
 * display picks a MIN or MEDIUM square size. loadInto builds a cache key from the image path and
 * that size, binds the key to the view's id, and either shows a cached bitmap at once or starts a
 * LoadTask. The task decodes from the disk cache or the source file, fills both caches, and
 * delivers only if the view is still bound to the same key. loadingTasks keeps one running task
 * per key.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThumbnailLoader {
    private static final String TAG = ThumbnailLoader.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Shared instance, created lazily by getInstance and dropped by clearMemory.
     */
    private static ThumbnailLoader instance;
    private Context appContext;
    private int minSize;
    private int mediumSize;

    /**
     * Maps each view's ImageAware id to the cache key it currently expects; every access
     * synchronizes on the array itself.
     */
    private final SparseArray<String> imagePaths = new SparseArray<String>();
    /**
     * One running LoadTask per cache key; a second request for a key that is still loading is
     * dropped in loadInto.
     */
    private final Map<String, LoadTask> loadingTasks = Collections.synchronizedMap(new HashMap<String, LoadTask>());

    private ThumbnailLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ThumbnailLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailLoader(context);

            // Sizes are fractions of the longer screen side, fixed at creation: on a 1080x1920
            // screen baseSize is 1920, minSize 576 and mediumSize 1536. Only the first caller's
            // context is kept, as its application context.
            int baseSize = Math.max(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
            instance.minSize = (int) (baseSize * 0.3);
            instance.mediumSize = (int) (baseSize * 0.8);
        }
        return instance;
    }

    /**
     * MIN and any other type fall back to the minSize square.
     */
    private com.nostra13.universalimageloader.core.assist.ImageSize getImageSize(Thumbnail type) {
        com.nostra13.universalimageloader.core.assist.ImageSize viewSize = null;
        switch (type) {
        case MEDIUM:
            viewSize = new com.nostra13.universalimageloader.core.assist.ImageSize(mediumSize, mediumSize);
            break;
        case MIN:
        default:
            viewSize = new com.nostra13.universalimageloader.core.assist.ImageSize(minSize, minSize);
            break;
        }
        return viewSize;
    }

    private void loadInto(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, Picture picture, int defaultResId,
                          LoadListener callback, com.nostra13.universalimageloader.core.assist.ImageSize viewSize) {
        // The key combines path and square size, so the same picture at MIN and MEDIUM is cached
        // and loaded separately. Binding it first lets a running task for an older key see that
        // this view was reused.
        String key = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(picture.getImagePath(), viewSize);
        bindPath(imageAware, key);

        Bitmap bmp = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().get(key);
        // onLoadStart fires before the cache check, on both the hit and the miss path; the wrapped
        // view must be an ImageView or null for this cast.
        if (callback != null) {
            callback.onLoadStart((ImageView) imageAware.getWrappedView(), picture);
        }

        if (bmp == null) {
            // A request for a key that is already loading returns here, so this view gets no image
            // from this call; the running task delivers only to its own view.
            if (loadingTasks.containsKey(key)) {
                logger.error("load bitmap task is already running."
                        + "key->" + key);
                return;
            }
            // Clears the old image so a recycled view does not show another picture while
            // decoding.
            imageAware.setImageBitmap((Bitmap) null);
            LoadTask task = new LoadTask(imageAware, key, picture, defaultResId, viewSize.getWidth(), viewSize.getHeight(),
                    callback);
            task.execute(new Bitmap[0]);
            loadingTasks.put(key, task);
        } else {
            imageAware.setImageBitmap(bmp);
            if (callback != null) {
                callback.onLoaded((ImageView) imageAware.getWrappedView(), picture, bmp);
            }
        }
    }

    // True when the view has since been bound to a different image key.
    private boolean isReusedFor(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, String imageKey) {
        return !imageKey.equals(getBoundPath(imageAware));
    }

    /**
     * Looks up only the MEDIUM-size key, so a picture loaded only at MIN size is not found here.
     */
    public File getCacheFile(Picture picture) {
        String key = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(picture.getImagePath(), getImageSize(Thumbnail.MEDIUM));
        return UilFileCacheProxy.getCachedFile(key);
    }

    String getBoundPath(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware) {
        synchronized (imagePaths) {
            return imagePaths.get(imageAware.getId());
        }
    }

    /**
     * Cancels running tasks with interruption and forgets all view bindings, so a task that still
     * finishes sees its view as reused and reports onLoadCancelled; exceptions are swallowed.
     */
    public void cancelAll() {
        try {
            for (Map.Entry<String, LoadTask> entry : loadingTasks.entrySet()) {
                entry.getValue().cancel(true);
            }

            loadingTasks.clear();
            synchronized (imagePaths) {
                imagePaths.clear();
            }
        } catch (Exception ignore) {
        }
    }

    public void display(com.nostra13.universalimageloader.core.imageaware.ImageAware view, Picture picture, int defaultResId,
                        Thumbnail type, LoadListener callback) {
        loadInto(view, picture, defaultResId, callback, getImageSize(type));
    }

    void bindPath(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, String path) {
        synchronized (imagePaths) {
            imagePaths.put(imageAware.getId(), path);
        }
    }

    public enum Thumbnail {
        MIN, MEDIUM
    }

    /**
     * Only drops the static reference: the next getInstance builds a new loader with freshly
     * measured sizes, and this object's tasks and bindings are left as they are.
     */
    public void clearMemory() {
        logger.info("======clearMemory=====");
        instance = null;
    }

    /**
     * Called after a successful delivery, so the binding does not outlive the load.
     */
    void unbind(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware) {
        synchronized (imagePaths) {
            imagePaths.remove(imageAware.getId());
        }
    }

    /**
     * Clears the singleton slot only while it still points at this object, so a newer instance is
     * kept.
     */
    @Override
    protected void finalize() throws Throwable {
        logger.info("======finalize=====");
        if (instance == this) {
            clearMemory();
        }
        super.finalize();
    }

    /**
     * onLoaded may receive a null bitmap when decoding failed; onLoadCancelled reports a view that
     * was collected or rebound before delivery.
     */
    public interface LoadListener {
        void onLoadStart(View view, Picture pic);

        void onLoaded(View view, Picture pic, Bitmap bitmap);

        void onLoadCancelled(View view, Picture pic);
    }

    private class LoadTask extends FotorAsyncTask {
        private com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware;
        private Picture picture;
        private int placeholderRes;
        private LoadListener callback;
        /**
         * Holds the cache key built in loadInto, not a file path; it is the key for the memory
         * cache, the disk cache and loadingTasks.
         */
        private String path;
        private int reqWidth;
        private int reqHeight;

        public LoadTask(com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, String key, Picture picture,
                        int placeholderRes, int reqWidth, int reqHeight, LoadListener callback) {
            this.imageAware = imageAware;
            this.picture = picture;
            this.placeholderRes = placeholderRes;
            this.callback = callback;
            this.path = key;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        /**
         * A collected view is checked first, then a view rebound to another key; each case reports
         * onLoadCancelled without touching the view.
         */
        private void deliver(Bitmap bmp) {
            if (imageAware.isCollected()) {
                logger.info("ImageAware is GC ,so cancel. ");
                if (callback != null) {
                    callback.onLoadCancelled(imageAware.getWrappedView(), picture);
                }

            } else if (isReusedFor(imageAware, path)) {
                logger.info("ImageAware is reused for another image. ");
                if (callback != null) {
                    callback.onLoadCancelled(imageAware.getWrappedView(), picture);
                }

            } else {

                // A failed decode shows the placeholder, or no drawable when placeholderRes is 0.
                if (bmp == null) {
                    imageAware.setImageDrawable(placeholderRes != 0 ? androidx.core.content.ContextCompat.getDrawable(appContext, placeholderRes) : null);
                } else {
                    imageAware.setImageBitmap(bmp);
                }

                // The binding is removed before onLoaded runs, so a listener that rebinds the view
                // is not affected by it.
                unbind(imageAware);
                if (callback != null) {
                    callback.onLoaded(imageAware.getWrappedView(), picture, bmp);
                }
            }
        }

        protected Bitmap decodeInBackground(Bitmap... params) {
            Bitmap bmp = null;
            // Skips decoding when the view is gone or already wants another key, returning null;
            // deliver then reports the cancellation.
            if (!imageAware.isCollected() && !isReusedFor(imageAware, path)) {
                // The disk copy is decoded with orientation 0, the source file with
                // picture.getOrientation().
                File tmpFile = UilFileCacheProxy.getCachedFile(path);
                if (tmpFile != null && tmpFile.exists()) {
                    bmp = BitmapDecodeUtils.decode(appContext, Uri.fromFile(tmpFile), reqWidth, reqHeight, null, 0);
                }
                if (bmp == null) {
                    Uri muri = Uri.fromFile(new File(picture.getImagePath()));
                    bmp = BitmapDecodeUtils.decode(appContext, muri, reqWidth, reqHeight, null,
                            picture.getOrientation());
                }

                if (bmp != null) {
                    // Writes to the disk cache only when no cached file existed, so a bitmap read
                    // from the cache is not written back.
                    if (tmpFile == null || !tmpFile.exists()) {
                        UilFileCacheProxy.cacheImage(path, bmp);
                    }
                }

            } else {
                logger.info("task was canceled");
            }

            return bmp;
        }

        protected void finish(Bitmap result) {
            if (result != null) {
                // Putting the result in the memory cache lets the next loadInto for this key show
                // it without starting a task.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().put(path, result);
            }
            deliver(result);

            // The key is removed only after delivery, so until then a repeat request for it is
            // still treated as running.
            loadingTasks.remove(path);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeInBackground((Bitmap[]) params);
        }

        @Override
        protected void onCancelled() {
            // Collections.synchronizedMap locks on the map itself, so the check and the remove
            // happen as one step, and a newer task registered under the same key keeps its entry.
            synchronized (loadingTasks) {
                if (loadingTasks.get(path) == this) {
                    loadingTasks.remove(path);
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            finish((Bitmap) result);
        }

        @Override
        protected void onPreExecute() {
            // Sets the placeholder only when the view shows nothing yet; with placeholderRes 0 the
            // image is just cleared.
            ImageView imageView = (ImageView) imageAware.getWrappedView();
            if (imageView != null && imageView.getDrawable() == null) {
                if (placeholderRes == 0) {
                    imageAware.setImageBitmap((Bitmap) null);
                } else {
                    imageAware.setImageDrawable(placeholderRes != 0 ? androidx.core.content.ContextCompat.getDrawable(appContext, placeholderRes) : null);
                }
            }
        }

    }
}
