// Stand-in for AndroidVideoCache (com.danikula.videocache, not served on Maven Central): serves a cached copy, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * Plainest working form of the video cache: it runs no local proxy. A URL whose copy lies in the
 * cache folder (under the name the file name generator gives it) is handed back as that file's
 * URI; any other URL is handed back unchanged, so the player streams it.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator;
    private boolean running = true;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        return running && cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public boolean isCached(String url) {
        if (url == null) throw new NullPointerException("Url can't be null!");
        return getCacheFile(url).exists();
    }

    /** Reports 100 % at once when the copy is already cached; nothing caches in the background. */
    public void registerCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) return;
        File cached = getCacheFile(url);
        if (cached.exists()) {
            listener.onCacheAvailable(cached, url, 100);
        }
    }

    public synchronized void shutdown() {
        running = false;
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public static final class Builder {
        private File cacheRoot;
        private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
