/*
 * Shares one caching HTTP proxy for a single URL among overlapping socket requests, and passes
 * cache-progress events to registered listeners on the main thread. Each request takes a reference
 * through ensureProxy and drops it in releaseProxy. The proxy is built on first use and shut down
 * when the count falls to zero. The listener list is shared with ListenerHandler, so listeners
 * added later still receive events from a proxy created earlier.
 */
package com.tradplus.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ProxyCacheHolder  {

    private final String url;
    private final CacheConfig config;
    private final CacheListener listener;
    /**
     * Number of requests currently inside processRequest. It changes under the holder's lock,
     * except in shutdown, which resets it directly.
     */
    private final AtomicInteger clientCount;
    private final List<CacheListener> listeners;

    /**
     * Null until the first request, and null again after the last request finishes or shutdown
     * runs.
     */
    private volatile HttpProxy httpProxy;

    public ProxyCacheHolder(String url, CacheConfig config) {
        clientCount = new AtomicInteger(0);
        listeners = new CopyOnWriteArrayList<CacheListener>();
        this.url = Preconditions2.requireNonNull(url);
        this.config = Preconditions2.requireNonNull(config);
        this.listener = new ListenerHandler(url, listeners);
    }

    public int getClientCount() {
        return clientCount.get();
    }

    /**
     * The finally block drops the reference even when the proxy throws. Example: two overlapping
     * requests raise the count to 2. The first to finish lowers it to 1 and the proxy stays; the
     * second lowers it to 0 and the proxy is shut down.
     */
    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {
        ensureProxy();
        try {
            httpProxy.processRequest(request, socket);
        } finally {
            releaseProxy();
        }
    }

    public void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    /**
     * Detaches the listener before shutting the proxy down, then resets the count so the next
     * request starts with a newly built proxy.
     */
    public void shutdown() {
        listeners.clear();
        if (httpProxy != null) {
            httpProxy.registerCacheListener(null);
            httpProxy.shutdown();
            httpProxy = null;
        }
        clientCount.set(0);
    }

    private synchronized void releaseProxy() {
        int clients = clientCount.decrementAndGet();
        if (clients <= 0) {
            httpProxy.shutdown();
            httpProxy = null;
        }
    }

    private synchronized void ensureProxy() throws ProxyCacheException {
        httpProxy = httpProxy == null ? createProxy() : httpProxy;
        clientCount.incrementAndGet();
    }

    /**
     * Builds a URL source and a file cache from the config, both tied to this holder's URL, and
     * registers the shared ListenerHandler on the new proxy.
     */
    private HttpProxy createProxy() throws ProxyCacheException {
        HttpUrlSource source = new HttpUrlSource(url, config.sourceInfoStorage, config.headerInjector);
        FileCache cache = new FileCache(this.config.generateCacheFile(url), this.config.diskUsage);
        HttpProxy httpProxy = new HttpProxy(source, cache);
        httpProxy.registerCacheListener(listener);
        return httpProxy;
    }

    /**
     * Bound to the main looper, so onCacheAvailable may be called from any thread while the
     * listeners always run on the main thread.
     */
    private static final class ListenerHandler extends Handler implements CacheListener {
        private final String url;
        private final List<CacheListener> listeners;

        public ListenerHandler(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File file, String url, int percentsAvailable) {
            // Only the percentage and the file travel in the message. The url argument is dropped,
            // and the handler's own URL is used on delivery.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // Iterating the copy-on-write list walks a snapshot, so listeners added or cleared
            // during delivery do not disturb this loop.
            for (CacheListener cacheListener : listeners) {
                cacheListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }
}
