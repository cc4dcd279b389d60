/*
 * Keeps photo records per identifier so a save is visible at once and a read falls back from
 * memory to the database. savePhotos puts each photo into the shared LRU and this instance's id
 * set on the caller's thread, then queues a SavePhotosTask whose database write fills the
 * per-identifier SparseArray with the rows it reports as inserted. getPhoto reads the LRU, then
 * that SparseArray, then ContestPhotoDao. The constructor counts each instance against its
 * identifier, and finalize clears the caches once that count reaches zero.
 */
package com.tradplus.ads;

import com.caldebex.fotor.contest.database.ContestPhotoDao;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.LruCache;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Caches photos per identifier in three layers: a shared LRU keyed "identify_id", a per-identifier
 * SparseArray filled after database inserts, and ContestPhotoDao. Instances with the same identifier
 * share the caches. A reference count per identifier decides when finalize clears them.
 */
public class PhotoCacheManager {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(PhotoCacheManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Guarded by synchronizing on the map itself; every instance with the same identifier shares
     * one SparseArray.
     */
    private static final Map<String, SparseArray<ContestPhotoData>> sMemoryCache = new HashMap<String, SparseArray<ContestPhotoData>>();
    private static final Map<String, Integer> sIdentifierRefCounts = new HashMap<>();//用于标记当前key剩余引用多少
    private static final LruCache<String, ContestPhotoData> sLruCache;

    private static final Executor sSaveExecutor;
    private static final Executor sLoadExecutor;

    static {
        // LruCache's sizeOf is not overridden, so each entry counts as 1 and maxSize is an entry
        // limit: a total of 64 gives max(8, 5) * 1024 = 8192 entries, while 16 gives max(2, 5) *
        // 1024 = 5120.
        int maxSize = Math.max((int) (SystemUtils.getApplicationTotalMemory() / 8.0), 5) * 1024;
        LOGGER.debug("photo cache max size:" + maxSize);

        sLruCache = new LruCache<String, ContestPhotoData>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, ContestPhotoData oldValue, ContestPhotoData newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        }; //全部数据加载到内存

        int coreCount = 5;
        int maxCount = 5;
        // Core and maximum sizes are both 5, so each pool stays at five threads, and the unbounded
        // deque queues further tasks instead of rejecting them.
        sSaveExecutor = new ThreadPoolExecutor(coreCount, maxCount, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), createThreadFactory(3, "photo-cache-save-pool-"));
        sLoadExecutor = new ThreadPoolExecutor(coreCount, maxCount, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), createThreadFactory(3, "photo-cache-load-pool-"));
    }


    public static void initDatabase(Context context){
        // The photos live in ContestPhotoDao's provider table, which needs no setup of its own.
    }

    //内部类,提供ThreadFactory封装,用于标记线程名字,方便debug
    private static class PhotoThreadFactory implements ThreadFactory
    {
        /**
         * Shared by all factories, so each pool gets its own number; the save pool, made first,
         * names threads like photo-cache-save-pool-1-thread-1, and the load pool uses 2.
         */
        private static final AtomicInteger sThreadPoolCount = new AtomicInteger(1);

        private final AtomicInteger mThreadCount;
        private final int mPriority;
        private final ThreadGroup mThreadGroup;
        private final String mNamePrefix;

        PhotoThreadFactory(int priority, String namePrefix)
        {
            mThreadCount = new AtomicInteger(1);

            mPriority = priority;

            mThreadGroup = Thread.currentThread().getThreadGroup();
            mNamePrefix =  namePrefix + sThreadPoolCount.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(mThreadGroup, runnable, mNamePrefix + mThreadCount.getAndIncrement(), 0);

            // A new thread inherits daemon status from the thread calling newThread, so this keeps
            // pool threads non-daemon whatever the caller is.
            if(thread.isDaemon())
            {
                thread.setDaemon(false);
            }

            thread.setPriority(mPriority);

            return thread;
        }
    }

    private static ThreadFactory createThreadFactory(int priority, String prefix)
    {
        return new PhotoThreadFactory(priority, prefix);
    }

    /**
     * Returns true, and removes the entry, when the decremented count is zero or less or the
     * identifier had no entry; a count of 2 becomes 1 and returns false.
     */
    private boolean decrementRef(String identity) {
        synchronized (sIdentifierRefCounts) {
            Integer ref = sIdentifierRefCounts.get(identity);
            int newRef = ref != null ? ref -1 : 0;
            if (newRef > 0) {
                sIdentifierRefCounts.put(identity, newRef);
                return false;
            }
            sIdentifierRefCounts.remove(identity);
            return true;
        }
    }

    private final String mIdentify;
    private final Context mContext;
    /**
     * Holds only ids this instance saved, so clearCache drops just those LRU keys; entries saved
     * by other instances with the same identifier stay.
     */
    private final Set<Integer> mCachedIds;
    public PhotoCacheManager(String identify){
        // A null or empty identifier falls back to fotor, so such instances share one set of
        // caches and one reference count.
        if(TextUtils.isEmpty(identify)){
            identify = "fotor";
        }
        LOGGER.debug("photo cache manager identify:"+identify);
        mCachedIds = new HashSet<>();
        mIdentify = identify;
        mContext = App.instance;
        incrementRef(mIdentify);
    }

    private String buildKey(int id){
        // Identifier a and id 7 give the key a_7.
        return mIdentify+"_"+id;
    }

    private void incrementRef(String identity) {
        synchronized (sIdentifierRefCounts) {
            Integer ref = sIdentifierRefCounts.get(identity);
            int newRef = ref != null ? ref : 0;
            newRef += 1;
            sIdentifierRefCounts.put(identity, newRef);
        }
    }

    /**
     * Clearing the SparseArray affects every instance with this identifier, while database rows
     * are deleted only for identifiers other than fotor.
     */
    public void clearCache(){
        LOGGER.debug("clearCache");
        synchronized (sMemoryCache) {
            SparseArray<ContestPhotoData> sparseArray = sMemoryCache.get(mIdentify);
            if (sparseArray != null) sparseArray.clear();
        }
        for (int id : mCachedIds) {
            sLruCache.remove(buildKey(id));
        }
        mCachedIds.clear();
        if (!"fotor".equals(mIdentify))
            ContestPhotoDao.deleteByIdentify(mContext, mIdentify);
        else
            LOGGER.error("you can't remove data from sqlite Because you are bad boy");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs when the garbage collector finalizes the instance; only the last instance counted
        // for an identifier clears the caches.
        if (decrementRef(mIdentify)) {
            clearCache();
        }

    }

    public String getIdentify() {
        return mIdentify;
    }

    public ContestPhotoData getPhoto(int id) {
        return getPhoto(id, null);
    }
    /**
     * Returns null when no layer has the id or when clazz does not match the cached object.
     */
    public <T extends ContestPhotoData> T getPhoto(int id, Class<T> clazz){
        String idKey = buildKey(id);
        ContestPhotoData oldValue =  sLruCache.get(idKey);
        if(oldValue == null){
            synchronized (sMemoryCache) {
                SparseArray<ContestPhotoData> photos = sMemoryCache.get(mIdentify);
                if(photos != null && oldValue == null){
                    LOGGER.debug("memory can't find photo data:"+id);
                    oldValue = photos.get(id);
                }
            }
        }
        T result = null;
        if(oldValue == null){
            LOGGER.debug("load photo data from sqlite:"+id);
            result = ContestPhotoDao.getPhoto(mContext, id, mIdentify, clazz);
            if(result != null){
                sLruCache.put(idKey,result);
            }
        }else{
            try {
                // With clazz, a type mismatch throws ClassCastException, which is swallowed so
                // result stays null and the error below is logged; without clazz the unchecked
                // cast leaves any mismatch to the caller.
                result = clazz != null ? clazz.cast(oldValue) : (T) oldValue;
            } catch (Exception e) {

            }
        }

        if(result == null){
            LOGGER.error("why photo data can't found? your call clear too early?"+"id:"+id+",identify:"+mIdentify);
        }

        return result;
    }

    public <T extends ContestPhotoData> void savePhoto(Context context, T photo){
        ArrayList<T> list = new ArrayList<>();
        list.add(photo);
        // The context argument is not passed on; savePhotos receives mContext instead.
        savePhotos(mContext,list);
    }

    public <T extends ContestPhotoData> void savePhotos(Context context, List<T> photos){
        for (T photo : photos) {
            sLruCache.put(buildKey(photo.id), photo); //暂时没必要即刻进行磁盘io,先缓存到内存里
            mCachedIds.add(photo.id);
        }
        // The task keeps the caller's list itself, not a copy, and runs later on the save pool.
        SavePhotosTask<T> task = new SavePhotosTask<>(photos);
        sSaveExecutor.execute(task);
    }

    private class SavePhotosTask<T extends ContestPhotoData> implements Runnable{
        private final List<T> mPhotos;

        public SavePhotosTask(List<T> photos) {
            mPhotos = photos;
        }

        @Override
        public void run() {
            // The whole database write runs under the sMemoryCache lock, so getPhoto's SparseArray
            // lookup and clearCache wait until it finishes.
            synchronized (sMemoryCache) {
                LOGGER.debug("save photo datas to database");
                SparseArray<ContestPhotoData> photosInMemoryCache = sMemoryCache.get(mIdentify);
                if (photosInMemoryCache == null) {
                    photosInMemoryCache = new SparseArray<ContestPhotoData>();
                    sMemoryCache.put(mIdentify, photosInMemoryCache);
                }
                // Only the rows the DAO returns go into the SparseArray, keyed by photo id.
                List<T> realInsertedList = (List<T>) ContestPhotoDao.savePhotos(mContext, mIdentify, mPhotos);
                for (T photo : realInsertedList) {
                    photosInMemoryCache.put(photo.id, photo);
                }
            }
        }
    }

}
