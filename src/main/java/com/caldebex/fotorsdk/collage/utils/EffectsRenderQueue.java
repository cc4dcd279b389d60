/*
 * Renders effect requests one at a time on a background task through one shared EffectFilter, and
 * hands each filled target bitmap to its request's listener. enqueue copies the params into a
 * RenderRequest, stores it under its tag and starts a worker if none is scheduled. The worker
 * takes requests oldest first, loads each one's settings into the params object the filter was
 * built with, renders, and publishes the request so that onProgressUpdate fires the callback. When
 * the worker ends it starts a new one if requests arrived late; cancel stops the worker or clears
 * the queue and releases the filter.
 */
package com.caldebex.fotorsdk.collage.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.libcge.CGEImageProcessor;

import java.util.LinkedHashMap;

public class EffectsRenderQueue implements BaseFilter.FilterCallback {
    private class RenderRequest {
        EffectsParams params;
        CGEImageProcessor.ResultListener callback;
        Bitmap sourceBitmap;
        Bitmap targetBitmap;
        PackDataSource.AssetSource plugin;

        RenderRequest(EffectsParams params, CGEImageProcessor.ResultListener callback, Bitmap sourceBitmap, Bitmap targetBitmap, PackDataSource.AssetSource plugin) {
            this.callback = callback;
            this.sourceBitmap = sourceBitmap;
            this.targetBitmap = targetBitmap;
            // The params are copied into a fresh EffectsParams through setFrom rather than held by
            // reference.
            this.params = new EffectsParams();
            this.params.setFrom(params);
            this.plugin = plugin;
        }

        /**
         * Only params is set by the constructor itself; if any other field is null, renderRequest
         * skips the request and its callback never fires.
         */
        boolean isComplete() {
            return params != null &&
                    callback != null &&
                    sourceBitmap != null &&
                    targetBitmap != null &&
                    plugin != null;
        }
    }

    /**
     * No input and no result; the progress value is the request that has just finished rendering.
     */
    private class RenderTask extends FotorAsyncTask<Void, RenderRequest, Void> {
        private void renderRequest(RenderRequest request) {
            if (request.isComplete()) {
                // The filter was built with this same params object, so the request's settings
                // reach it by being copied in here.
                params.setFrom(request.params);
                renderer.resetState(false);
                renderer.setSource(request.sourceBitmap);
                renderer.setDestBitmap(request.targetBitmap);
                renderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(EffectsRenderQueue.this.getContext(), request.plugin, AssetsLevel.MEDIUM));
                renderer.process();
                // The callback is not called from this loop; it is delivered through
                // onProgressUpdate.
                publishProgress(request);
            }
        }

        @Override
        protected Void doInBackground(Void... param) {
            RenderRequest request;
            // Cancellation is checked only between requests, so a render already in process runs
            // to its end.
            while (!isCancelled() && !isQueueEmpty()) {
                request = takeRequest();
                renderRequest(request);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // currentTask must be null before startWorker, or it would not create a task for
            // requests added after the loop found the queue empty.
            currentTask = null;
            if (!isQueueEmpty()) {
                startWorker();
            }
        }

        @Override
        protected void onProgressUpdate(RenderRequest... values) {
            super.onProgressUpdate(values);
            // publishProgress is always given exactly one request, so index 0 is the only value.
            RenderRequest request = values[0];
            if (request.callback != null) {
                request.callback.onResult(request.targetBitmap);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled worker drops every pending request and releases the filter through
            // clearQueue.
            currentTask = null;
            clearQueue();
        }
    }

    private Context context;
    private EffectsParams params;
    /**
     * Keyed by tag and guarded by its own monitor; iteration follows the order in which each tag
     * was first inserted.
     */
    private final LinkedHashMap<String, RenderRequest> pendingRequests = new LinkedHashMap<>();
    private final FotorAsyncTask.SerialExecutor serialExecutor;
    private EffectFilter renderer;

    /**
     * Non-null while a worker is scheduled or running; set by startWorker and cleared when that
     * worker finishes or is cancelled.
     */
    private RenderTask currentTask;

    public EffectsRenderQueue(Context context) {
        this.serialExecutor = new FotorAsyncTask.SerialExecutor();
        this.context = context;
        params = new EffectsParams();
        renderer = new EffectFilter(this, null, null, params, AssetsLevel.MEDIUM);
    }

    private void startWorker() {
        // Creates a task only when none exists, so requests enqueued while a worker runs are
        // picked up by that worker's loop.
        if (currentTask == null) {
            currentTask = new RenderTask();
            currentTask.executeOnExecutor(serialExecutor);
        }
    }

    private boolean isQueueEmpty() {
        synchronized (pendingRequests) {
            return pendingRequests.isEmpty();
        }
    }

    private void clearQueue() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
        renderer.release();
    }

    private RenderRequest takeRequest() {
        RenderRequest request = null;
        // The oldest key is read and removed under one lock, so no other thread sees the request
        // between get and remove. Returns null if the map is empty.
        synchronized (pendingRequests) {
            if (!pendingRequests.isEmpty()) {
                String key = pendingRequests.keySet().iterator().next();
                request = pendingRequests.get(key);
                pendingRequests.remove(key);
            }
        }
        return request;
    }

    private void addRequest(String tag, RenderRequest request) {
        if (request == null) {
            return;
        }
        synchronized (pendingRequests) {
            // Putting an existing tag replaces its queued request but keeps that tag's place in
            // the order.
            pendingRequests.put(tag, request);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void cancel() {
        // With a worker, cancel(true) leads to onCancelled, which clears the queue; without one,
        // the queue is cleared and the filter released at once.
        if (currentTask != null) {
            currentTask.cancel(true);
        } else {
            clearQueue();
        }
    }

    /**
     * Example: enqueue "a", then "b", then "a" again before the worker takes "a"; the worker
     * renders the second "a" first, then "b", and the first "a" callback never fires.
     */
    public void enqueue(String tag, EffectsParams params, CGEImageProcessor.ResultListener callback, Bitmap sourceBitmap, Bitmap targetBitmap, PackDataSource.AssetSource plugin) {
        RenderRequest request = new RenderRequest(params, callback, sourceBitmap, targetBitmap, plugin);
        addRequest(tag, request);
        startWorker();
    }
}
