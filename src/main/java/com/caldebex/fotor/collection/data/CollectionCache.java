/*
 * Keeps static, process-wide photo state: two maps keyed by photo id, one for photos recorded as
 * local and one for server copies, a per-id count map, and a dirty flag set by every successful
 * put. It also loads and stores one photo list per user through CacheStore, keyed by
 * "cacheCollection_" plus the uid. init() must run first, because putPhoto and putPhotoCount do
 * nothing while the maps are null, and clear() returns to that null state. The two remove helpers
 * filter a fetched list in place against these maps.
 */
package com.caldebex.fotor.collection.data;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.caldebex.fotor.cache.CacheEntry;
import com.caldebex.fotor.cachedb.CacheStore;
import com.caldebex.fotor.collection.model.CachableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionCache {
    /**
     * Null until init() and again after clear(); putPhoto keeps any id in at most one of this and
     * serverPhotos.
     */
    private static SparseArray<ContestPhotoData> localPhotos;
    private static SparseArray<ContestPhotoData> serverPhotos;
    private static SparseIntArray photoCounts;

    /**
     * Only set by the put methods and setDirty, and reset by clear(); nothing here reads it except
     * isDirty().
     */
    private static boolean dirty = false;

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(CollectionCache.class.getSimpleName(), LoggerFactory.LoggerType.LOCAL_FILE);

    public static SparseIntArray getPhotoCounts() {
        return photoCounts;
    }

    /**
     * Returns null when nothing usable is stored; otherwise it returns a new list with duplicates
     * (by equals) dropped, keeping the first copy and logging each repeat.
     */
    public static List<ContestPhotoData> readFromCache(Context appContext, String uid) {
        CacheEntry cache = CacheStore.loadCache(appContext, "cacheCollection_" + uid, CachableData.class);
        if (cache == null || cache.getValue() == null || ((CachableData) cache.getValue()).getList() == null) {
            return null;
        }

        List<ContestPhotoData> result = new ArrayList<>();
        List<ContestPhotoData> cacheList = ((CachableData) cache.getValue()).getList();
        for (int i = 0; i < cacheList.size(); i++) {
            ContestPhotoData photo = cacheList.get(i);
            if (!result.contains(photo)) {
                result.add(photo);
            } else {
                logger.error("catch repeated value in CollectionUtils.readFromCacheDB()");
            }
        }
        return result;
    }

    /**
     * No-op before init(); a count of 0 is later indistinguishable from a missing id in
     * removeCountedPhotos.
     */
    public static void putPhotoCount(int id, int count) {
        if (photoCounts != null) {
            photoCounts.put(id, count);
            setDirty(true);
        }
    }

    /**
     * Storing an id on one side removes it from the other, so a photo saved locally then fetched
     * from the server ends up only in serverPhotos.
     */
    public static void putPhoto(int id, ContestPhotoData p, boolean isLocalCache) {
        if (localPhotos != null && serverPhotos != null) {
            if (isLocalCache) {
                localPhotos.put(id, p);
                serverPhotos.remove(id);
            } else {
                serverPhotos.put(id, p);
                localPhotos.remove(id);
            }
            setDirty(true);
        }
    }

    public static void saveToCache(List<ContestPhotoData> list, Context appContext, String uid) {
        CacheStore.saveCache(appContext, "cacheCollection_" + uid, new CachableData(list));
    }

    public static void setDirty(boolean dirty) {
        CollectionCache.dirty = dirty;
    }

    /**
     * Removes from remoteList, through its iterator, every photo whose id has an entry in
     * cachedList, and reports whether anything was removed; an empty or null cache leaves the list
     * untouched.
     */
    public static boolean removeCachedPhotos(List<ContestPhotoData> remoteList, SparseArray<ContestPhotoData> cachedList) {
        if (cachedList == null || cachedList.size() == 0) {
            return false;
        }

        boolean removed = false;
        Iterator<ContestPhotoData> iter = remoteList.iterator();
        while (iter.hasNext()) {
            ContestPhotoData p = iter.next();
            if (cachedList.get(p.id) != null) {
                iter.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static boolean removeCountedPhotos(List<ContestPhotoData> remoteList, SparseIntArray cachedList) {
        if (cachedList == null || cachedList.size() == 0) {
            return false;
        }

        boolean removed = false;
        Iterator<ContestPhotoData> iter = remoteList.iterator();
        while (iter.hasNext()) {
            ContestPhotoData p = iter.next();
            // SparseIntArray.get returns 0 for a missing key, so only ids with a non-zero count
            // are dropped.
            if (cachedList.get(p.id) != 0) {
                iter.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static SparseArray<ContestPhotoData> getLocalPhotos() {
        return localPhotos;
    }

    public static SparseArray<ContestPhotoData> getServerPhotos() {
        return serverPhotos;
    }

    /**
     * Replaces the maps outright, discarding any earlier entries; dirty is left as it was.
     */
    public static void init() {
        localPhotos = new SparseArray<>();
        serverPhotos = new SparseArray<>();
        photoCounts = new SparseIntArray();
    }

    public static boolean isDirty() {
        return dirty;
    }

    /**
     * Empties the maps before nulling them, so holders of a reference from the getters also see
     * them emptied.
     */
    public static void clear() {
        if (localPhotos != null) {
            localPhotos.clear();
        }
        localPhotos = null;

        if (serverPhotos != null) {
            serverPhotos.clear();
        }
        serverPhotos = null;

        if (photoCounts != null) {
            photoCounts.clear();
        }
        photoCounts = null;
        dirty = false;
    }
}
