/*
 * Caches contest photos in three layers, each scoped by an identify string. The first is a
 * process-wide LruCache keyed "identify_id". The second is a SparseArray per identify that all
 * instances with that identify share. The third is SQLite through ContestPhotoDao. cachePhotos
 * fills the LRU at once and queues a task that saves to the database and fills the shared
 * SparseArray with what the save returns; getPhoto reads the LRU, then the SparseArray, then the
 * database. Instances with the same identify share a reference count, and when the last one is
 * finalized, clearCache drops that identify's data.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.LruCache;

import com.caldebex.fotor.App;
import com.caldebex.fotor.contest.database.ContestPhotoDao;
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
 * <p>
 *     照片缓存，在SQLite 上封装了一次，
 *     identify 关联同一个大照片对象列表，表示来自同一个数据来源，不同 identify 之间不会相互影响，
 *     使用 addRef&releaseRef 管理作用域，方便快速清理
 *     photoCacheByIdentify 用来分离不同 identify 的缓存
 * </p>
 */
public class ContestPhotoCache {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(ContestPhotoCache.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Read and written only while holding its own lock, on the caller's thread and on save-pool
     * threads.
     */
    private static final Map<String, SparseArray<ContestPhotoData>> photoCacheByIdentify = new HashMap<>();
    /**
     * sizeOf is not overridden, so LruCache counts each entry as 1 and its maximum size is a
     * number of photos, not bytes.
     */
    private static final LruCache<String, ContestPhotoData> memoryCache;

    /**
     * Counts the live instances per identify, guarded by its own lock.
     */
    private static final Map<String, Integer> refCounts = new HashMap<>();

    static {
        // For example, 256 from getApplicationTotalMemory gives 32 * 1024 = 32768 entries.
        // Anything under 40 gives the floor of 5 * 1024 = 5120.
        int cacheSize = Math.max((int) (SystemUtils.getApplicationTotalMemory() / 8.0), 5) * 1024;
        logger.debug("photo cache max size:" + cacheSize);
        memoryCache = new LruCache<String, ContestPhotoData>(cacheSize) {

            @Override
            protected void entryRemoved(boolean evicted, String key, ContestPhotoData oldValue, ContestPhotoData newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Ids this instance put into the LRU, so clearCache removes only its own keys from the shared
     * cache.
     */
    private final Set<Integer> photoIds;
    private final Context appContext;
    private final String identify;

    private static final Executor saveExecutor;

    static {
        // There are five fixed threads and an unbounded queue, so execute never rejects a task.
        // Saves still run one at a time, because each holds the photoCacheByIdentify lock.
        saveExecutor = new ThreadPoolExecutor(5, 5,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), createThreadFactory(3, "photo-cache-save-pool-"));

        //加载线程池只被创建，未被使用
        new ThreadPoolExecutor(5, 5,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), createThreadFactory(3, "photo-cache-load-pool-"));
    }

    /**
     * A null or empty identify falls back to "fotor", whose database rows clearCache never
     * deletes.
     */
    public ContestPhotoCache(String identify) {
        if (TextUtils.isEmpty(identify)) {
            identify = "fotor";
        }
        logger.debug("photo cache manager identify:" + identify);
        this.photoIds = new HashSet<>();
        this.identify = identify;
        this.appContext = App.instance;

        addRef(identify);
    }

    private static ThreadFactory createThreadFactory(int priority, String threadPrefix) {
        return new NamedThreadFactory(priority, threadPrefix);
    }

    /**
     * Deletes rows of every identify, "fotor" included.
     */
    public static void initialize(Context context) {
        ContestPhotoDao.deleteAll(context);
    }

    /**
     * Returns true when this was the last reference. For example, a count of 2 becomes 1 and
     * returns false; the next call reaches 0, removes the entry and returns true. A missing count
     * goes to -1 and also returns true.
     */
    private boolean releaseRef(String identify) {
        synchronized (refCounts) {
            Integer count = refCounts.get(identify);
            int ref = count != null ? count : 0;
            ref--;
            boolean result = ref <= 0;
            if (result) {
                refCounts.remove(identify);
            } else {
                refCounts.put(identify, ref);
            }
            return result;
        }
    }

    private void addRef(String identify) {
        synchronized (refCounts) {
            Integer count = refCounts.get(identify);
            int ref = count != null ? count : 0;
            ref++;
            refCounts.put(identify, ref);
        }
    }

    /**
     * For example, identify "fotor" with id 42 gives "fotor_42", so equal ids under different
     * identifies don't collide in the shared LRU.
     */
    private String cacheKey(int photoId) {
        return this.identify + "_" + photoId;
    }

    public ContestPhotoData getPhoto(int photoId) {
        return getPhoto(photoId, null);
    }

    /**
     * With clazz null the memory result is returned uncast; otherwise a memory hit of the wrong
     * type becomes null. A miss everywhere logs an error and returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends ContestPhotoData> T getPhoto(int photoId, Class<T> clazz) {
        String key = cacheKey(photoId);
        ContestPhotoData photoData = memoryCache.get(key);
        if (photoData == null) {
            //通过photoCacheByIdentify 检索确保识别不同缓存分组
            synchronized (photoCacheByIdentify) {
                SparseArray<ContestPhotoData> photoDataSparseArray = photoCacheByIdentify.get(identify);
                if (photoDataSparseArray != null && photoData == null) {
                    logger.debug("memory can't find photo data:" + photoId);
                    photoData = photoDataSparseArray.get(photoId);
                }
            }
        }
        if (photoData == null) {
            logger.debug("load photo data from sqlite:" + photoId);
            // A database hit is put into the LRU but not into photoIds, so this instance's
            // clearCache leaves that entry until the LRU evicts it.
            photoData = ContestPhotoDao.getPhoto(appContext, photoId, this.identify, clazz);
            if (photoData != null) {
                memoryCache.put(key, photoData);
            }
        } else {
            try {
                photoData = clazz != null ? clazz.cast(photoData) : photoData;
            } catch (Exception e) {
                photoData = null;
            }
        }
        if (photoData == null) {
            logger.error("why photo data can't found? your call clear too early?id:" + photoId + ",identify:" + identify);
        }
        return (T) photoData;
    }

    /**
     * The SparseArray is shared by every instance with this identify, so clearing it affects them
     * all, while only this instance's LRU keys are removed.
     */
    public void clearCache() {
        logger.debug("clearCache");

        synchronized (photoCacheByIdentify) {
            SparseArray<ContestPhotoData> photoDataSparseArray = photoCacheByIdentify.get(identify);
            if (photoDataSparseArray != null) {
                photoDataSparseArray.clear();
            }
        }
        for (int id : photoIds) {
            memoryCache.remove(cacheKey(id));
        }
        photoIds.clear();

        //fotor primary data can't remove
        if (!"fotor".equals(identify))
            //移除 sqlite
            ContestPhotoDao.deleteByIdentify(appContext, identify);
        else {
            logger.error("you can't remove data from sqlite Because you are bad boy");
        }
    }

    public <T extends ContestPhotoData> void cachePhoto(Context ctx, T photo) {
        List<T> list = new ArrayList<>();
        list.add(photo);
        cachePhotos(appContext, list);
    }

    /**
     * Because the LRU is filled here on the calling thread, getPhoto finds these photos at once,
     * before the background save finishes. The task keeps this same list object.
     */
    public <T extends ContestPhotoData> void cachePhotos(Context ctx, List<T> photos) {
        //当页缓存
        for (T photo : photos) {
            memoryCache.put(cacheKey(photo.id), photo);
            photoIds.add(photo.id);
        }
        //共享缓存并保存到DB
        SaveTask<T> task = new SaveTask<T>(photos);
        saveExecutor.execute(task);
    }

    public String getIdentify() {
        return identify;
    }

    /**
     * Gives names such as "photo-cache-save-pool-1-thread-1". poolNumber is static, so the second
     * factory made gets 2.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        NamedThreadFactory(int priority, String threadPrefix) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = threadPrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the platform choose its default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // Threads are always non-daemon and take the given priority; 3 is below
            // Thread.NORM_PRIORITY.
            if (t.isDaemon())
                t.setDaemon(false);
            t.setPriority(this.priority);
            return t;
        }
    }

    /**
     * Being an inner class, each task uses its cache instance's identify and appContext and keeps
     * that instance reachable until it has run.
     */
    private class SaveTask<T extends ContestPhotoData> implements Runnable {

        private final List<T> photos;

        public SaveTask(List<T> list) {
            this.photos = list;
        }

        @Override
        public void run() {
            saveToDBAndCache();
        }

        private void saveToDBAndCache() {
            synchronized (photoCacheByIdentify) {
                logger.debug("save photo datas to database");
                SparseArray<ContestPhotoData> currentCache = photoCacheByIdentify.get(identify);
                if (currentCache == null) {
                    currentCache = new SparseArray<>();
                    photoCacheByIdentify.put(identify, currentCache);
                }
                // The database write happens under the lock, so a getPhoto that reaches the
                // SparseArray step waits for it. The SparseArray gets the list savePhotos returns,
                // not the input.
                List<ContestPhotoData> photoList = ContestPhotoDao.savePhotos(appContext, identify, photos);

                for (ContestPhotoData photo : photoList) {
                    currentCache.put(photo.id, photo);
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        boolean freeCache = releaseRef(identify);
        if (freeCache) {
            clearCache();
        }
    }


}
