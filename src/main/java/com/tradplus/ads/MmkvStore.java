/*
 * A process-wide singleton in front of MMKV key-value stores. init must run first: it stores the
 * Context and initializes MMKV, and both are needed by every later call. getNamedStore picks the
 * default or a named store, always in multi-process mode, optionally under a custom root. It can
 * also copy the matching SharedPreferences into that store. The typed put and get helpers all go
 * through getDefaultStore, so each call resolves the store again.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static volatile MmkvStore instance;
    private String rootDir;
    private boolean useCustomRoot;
    private Context context;
    private boolean migrateFromSharedPrefs;

    private MmkvStore() {}

    /**
     * This uses double-checked locking on a volatile field, so concurrent first calls still create
     * only one instance.
     */
    public static MmkvStore getInstance() {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }

    /**
     * This must be called before any store is requested, because getNamedStore reads `context` and
     * MMKV requires initialize to have run.
     */
    public void init(Context context) {
        this.context = context;
        new StringBuilder().append(context.getFilesDir().getAbsolutePath()).append("/mmkv");
        MMKV.initialize(context);
    }

    public MMKV getDefaultStore() {
        return getNamedStore(null);
    }

    public MMKV getNamedStore(String storeId) {
        MMKV kv;
        // A null or empty id selects the default store rather than a store named "".
        if (TextUtils.isEmpty(storeId)) {
            if (useCustomRoot) {
                kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, rootDir);
            } else {
                kv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            }
        } else {
            if (useCustomRoot) {
                kv = MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE, rootDir);
            } else {
                kv = MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
            }
        }
        // Moves the matching SharedPreferences into MMKV and empties them
        if (migrateFromSharedPrefs) {
            SharedPreferences sharedPreferences;
            if (TextUtils.isEmpty(storeId)) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                sharedPreferences = context.getSharedPreferences(storeId, Context.MODE_PRIVATE);
            }
            // The import runs before the clear, so data is copied into MMKV before the
            // SharedPreferences are emptied. The clear uses apply, which writes asynchronously.
            // This runs on every call while the flag is set, and after the first clear there is
            // nothing left to import.
            kv.importFromSharedPreferences(sharedPreferences);
            sharedPreferences.edit().clear().apply();
        }
        return kv;
    }

    // Convenience overloads for default store
    public void putString(String key, String value) {
        getDefaultStore().putString(key, value);
    }

    public String getString(String key) {
        // The single-argument getters fall back to "", 0, false and 0L when the key is missing.
        return getDefaultStore().getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getDefaultStore().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        getDefaultStore().putInt(key, value);
    }

    public int getInt(String key) {
        return getDefaultStore().getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getDefaultStore().getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getDefaultStore().putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return getDefaultStore().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getDefaultStore().getBoolean(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getDefaultStore().putLong(key, value);
    }

    public long getLong(String key) {
        return getDefaultStore().getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return getDefaultStore().getLong(key, defaultValue);
    }

    public boolean containsKey(String key) {
        return getDefaultStore().contains(key);
    }

    public void remove(String key) {
        getDefaultStore().remove(key);
    }
}
