// Stand-in for AndroidVideoCache (com.danikula.videocache, not served on Maven Central): only what this app calls.
package com.danikula.videocache;

import java.io.File;

/** Told how much of a URL's copy is in the cache. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
