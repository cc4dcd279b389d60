package com.caldebex.fotorsdk.services;

import android.os.Bundle;

/**
 * One background load run by PluginService.loadAsync: onPreExecute on the calling thread,
 * doInBackground on a worker, onPostExecute back on the main thread. The boolean the caller
 * passes to loadAsync is handed to both ends unchanged.
 */
public abstract class AsyncLoader<T> {

    public void onPreExecute(Boolean arg) {
    }

    public abstract T doInBackground(Bundle args);

    public void onPostExecute(Boolean arg, T result) {
    }
}
