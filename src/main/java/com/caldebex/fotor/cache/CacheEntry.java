package com.caldebex.fotor.cache;

/**
 * One row read back from the cache table: its key, when it was saved, and the value.
 */
public class CacheEntry<T> {
    private String key;
    private long timestamp;
    private T value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
