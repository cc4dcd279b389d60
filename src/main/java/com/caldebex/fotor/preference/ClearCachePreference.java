/*
 * Settings row that shows how much space the image loader's disk cache uses and can empty it. The
 * first bind starts CacheSizeTask, which reports each file's length as progress; the total grows
 * in cacheSize and is redrawn as each length arrives. clearCache stops the count and runs
 * CacheClearTask. That task tells the ClearCacheListener when clearing starts and when it ends.
 */
package com.caldebex.fotor.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.Locale;

public class ClearCachePreference extends Preference {
    private FotorTextView sizeTextView;
    private CacheSizeTask sizeTask;
    private CacheClearTask clearTask;
    private ClearCacheListener listener;

    /**
     * Running byte total, shared by both tasks and read by updateSizeText.
     */
    private long cacheSize;

    @TargetApi(21)
    public ClearCachePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ClearCachePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearCachePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearCachePreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWidgetLayoutResource(R.layout.delete_cache_preference_layout);
    }

    private void updateSizeText() {
        // Bytes are shown as mebibytes with two decimals in English format, e.g. 3145728 bytes
        // gives 3.00 MB; sizeTextView must already be bound.
        sizeTextView.setText(String.format(Locale.ENGLISH, "%.2f MB", cacheSize / (1024f * 1024)));
    }

    public void cancelSizeTask() {
        if (sizeTask != null) sizeTask.cancel(true);
    }

    protected void bindSizeView(View itemView) {
        this.sizeTextView = (FotorTextView) itemView.findViewById(R.id.cache_size_textview);

        updateSizeText();

        // The count starts only once: sizeTask is never cleared, so later binds just show the
        // stored total, and a cancelled count is not restarted.
        if (sizeTask == null) {
            sizeTask = new CacheSizeTask();
            sizeTask.execute();
        }
    }

    public void setListener(ClearCacheListener listener) {
        this.listener = listener;
    }

    public void clearCache() {
        if (sizeTask != null) sizeTask.cancel(true);

        // Ignored while a clear is running; the field is reset when the task finishes or is
        // cancelled, which lets a later clear start.
        if (clearTask == null) {
            clearTask = new CacheClearTask();
            clearTask.execute();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        bindSizeView(holder.itemView);
    }

    public interface ClearCacheListener {
        void onClearStarted();

        void onClearFinished();
    }

    private class CacheSizeTask extends FotorAsyncTask<Void, Long, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Starts from zero so the progress updates add up to this run's total.
            cacheSize = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                ImageLoader imageLoader = ImageLoader.getInstance();
                File cacheDir = imageLoader.getDiskCache().getDirectory();
                // Only files directly in the cache directory are measured; listFiles gives null
                // when it is not a directory or cannot be read, leaving the total at 0.
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Checked before each file so cancelling from clearCache stops the count
                        // early.
                        if (isCancelled()) return null;
                        publishProgress(file.length());
                    }
                }
            } catch (Exception e) {
                // size stays as counted so far
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);

            cacheSize += values[0];
            updateSizeText();
        }
    }

    private class CacheClearTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                ImageLoader sInstance = ImageLoader.getInstance();
                sInstance.clearDiskCache();
            } catch (Exception e) {
                // failures while clearing are ignored
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Shows 0 after clearing without counting again.
            cacheSize = 0;
            updateSizeText();
            if (listener != null) listener.onClearFinished();
            clearTask = null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // onClearFinished is sent on cancellation as well, so each onClearStarted gets a
            // matching finish call.
            if (listener != null) listener.onClearFinished();
            clearTask = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (listener != null) listener.onClearStarted();
        }
    }
}
