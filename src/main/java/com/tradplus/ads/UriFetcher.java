/*
 * Base DataFetcher that opens a content Uri through the subclass's openData and hands the result
 * to the callback, keeping it so cleanup can pass it to writeData. Subclasses supply both openData
 * and writeData, and only a FileNotFoundException from opening is reported as a load failure.
 */
package com.tradplus.ads;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A base class for loading resource using {@link ContentResolver}
 *
 * @param <T> The type of data that will be loaded for the resource.
 */
public abstract class UriFetcher<T> implements DataFetcher<T> {
    private final ContentResolver contentResolver;
    private final Uri uri;
    /**
     * Assigned by loadData and read only by cleanup; it is not assigned when openData throws.
     */
    private T data;

    public UriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    protected abstract void writeData(T data) throws IOException;

    /**
     * There is nothing to interrupt, since loadData opens the data synchronously.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void cleanup() {
        // Runs writeData only on data that was opened, and swallows its IOException so cleanup
        // never throws one.
        if (data != null) {
            try {
                writeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            data = openData(uri, contentResolver);
            // onDataReady is inside the try, so a FileNotFoundException thrown from the callback
            // itself is also reported through onLoadFailed.
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            // The failure is logged only when the LocalUriFetcher tag is loggable at DEBUG, while
            // onLoadFailed runs either way.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    protected abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
