package com.caldebex.fotor.cache;

/**
 * A value that CacheStore can keep: it writes itself as the text stored under its key.
 */
public interface Cacheable {
    String dumpCache();
}
