package com.caldebex.fotorsdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.paid.Store2InitResource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the store packs the app has been told about and which of them the user has not looked at
 * yet ("new" packs). Screens observe the result three ways: per resource type (read states / tab
 * states, type -> has new packs), as the set of new pack ids, and as one unread flag for the
 * store entry. The known packs and the read ids are kept in SharedPreferences.
 * A pack stops being new once it is read, or once it is older than {@link #NEW_PERIOD_MS}.
 */
public class LocalResManager {
    private static final String PREFS = "local_res_manager";
    private static final String KEY_RESOURCES = "resources";
    private static final String KEY_READ = "read_ids";
    /** How long after its createTime a pack counts as new. */
    private static final long NEW_PERIOD_MS = 7L * 24 * 60 * 60 * 1000;

    private static volatile LocalResManager instance;

    /** Pack id -> {type, createTime}. */
    private final Map<Long, long[]> resources = new LinkedHashMap<>();
    private final Set<Long> readIds = new HashSet<>();
    private final MutableLiveData<SparseArray<Boolean>> readStates = new MutableLiveData<>();
    private final MutableLiveData<Set<Long>> newResources = new MutableLiveData<>();
    private final MutableLiveData<Boolean> unread = new MutableLiveData<>();

    private LocalResManager() {
        load();
    }

    public static LocalResManager getInstance() {
        if (instance == null) {
            synchronized (LocalResManager.class) {
                if (instance == null) {
                    instance = new LocalResManager();
                }
            }
        }
        return instance;
    }

    /** Resource type -> whether that type has new packs. */
    public LiveData<SparseArray<Boolean>> getReadStates() {
        return readStates;
    }

    /** Same as {@link #getReadStates()}. */
    public LiveData<SparseArray<Boolean>> getTabStatesLiveData() {
        return readStates;
    }

    /** Ids of the packs that are new. */
    public LiveData<Set<Long>> getNewResources() {
        return newResources;
    }

    /** True while any pack is new. */
    public LiveData<Boolean> getUnreadLiveData() {
        return unread;
    }

    public synchronized void updateReadStates() {
        SparseArray<Boolean> states = new SparseArray<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, long[]> e : resources.entrySet()) {
            int type = (int) e.getValue()[0];
            if (isNew(e.getKey(), e.getValue(), now)) {
                states.put(type, true);
            } else if (states.get(type) == null) {
                states.put(type, false);
            }
        }
        readStates.postValue(states);
    }

    /** Same as {@link #updateReadStates()}. */
    public void updateTabStates() {
        updateReadStates();
    }

    public synchronized void refreshNewResources() {
        Set<Long> ids = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, long[]> e : resources.entrySet()) {
            if (isNew(e.getKey(), e.getValue(), now)) {
                ids.add(e.getKey());
            }
        }
        newResources.postValue(ids);
    }

    public synchronized void updateUnreadFlag() {
        long now = System.currentTimeMillis();
        boolean any = false;
        for (Map.Entry<Long, long[]> e : resources.entrySet()) {
            if (isNew(e.getKey(), e.getValue(), now)) {
                any = true;
                break;
            }
        }
        unread.postValue(any);
    }

    /** Adds the enabled packs of the list that are not known yet and updates the known ones. */
    public synchronized void mergeResources(List<Store2InitResource> list, boolean save) {
        if (list != null) {
            for (Store2InitResource res : list) {
                if (res != null && res.enable) {
                    resources.put(res.id, new long[]{parseType(res.type), res.createTime});
                }
            }
        }
        changed(save);
    }

    public void updateResources(List<Store2InitResource> list, boolean save) {
        mergeResources(list, save);
    }

    public void updateResources(List<Store2InitResource> list) {
        mergeResources(list, false);
    }

    /** Makes the known packs the enabled packs of the list; read marks of dropped packs go too. */
    public synchronized void syncResources(List<Store2InitResource> list, boolean save) {
        if (list == null) {
            return;
        }
        Set<Long> keep = new HashSet<>();
        for (Store2InitResource res : list) {
            if (res != null && res.enable) {
                keep.add(res.id);
            }
        }
        resources.keySet().retainAll(keep);
        readIds.retainAll(keep);
        mergeResources(list, save);
    }

    /** Drops the known packs that the list marks disabled in the app or in the shop. */
    public synchronized void removeDisabled(List<Store2InitResource> list) {
        if (list == null) {
            return;
        }
        for (Store2InitResource res : list) {
            if (res != null && (!res.enable || !res.shopEnable)) {
                resources.remove(res.id);
                readIds.remove(res.id);
            }
        }
        changed(true);
    }

    /** Drops the packs that are past their new period. */
    public synchronized void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Long, long[]>> it = resources.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, long[]> e = it.next();
            if (isExpired(e.getValue(), now)) {
                readIds.remove(e.getKey());
                it.remove();
            }
        }
        changed(true);
    }

    /** Marks the pack with this id as read; an id that is not a number is ignored. */
    public void removeResource(String id) {
        try {
            markRead(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
    }

    /** Marks the pack as read, so its type's tab loses the mark when nothing else there is new. */
    public void removeResourceFromTab(String type, long id) {
        markRead(id);
    }

    /** Marks every pack of the type as read. */
    public synchronized void markTabRead(int type) {
        for (Map.Entry<Long, long[]> e : resources.entrySet()) {
            if ((int) e.getValue()[0] == type) {
                readIds.add(e.getKey());
            }
        }
        changed(true);
    }

    public synchronized void saveResources() {
        Set<String> res = new HashSet<>();
        for (Map.Entry<Long, long[]> e : resources.entrySet()) {
            res.add(e.getKey() + ":" + e.getValue()[0] + ":" + e.getValue()[1]);
        }
        Set<String> read = new HashSet<>();
        for (Long id : readIds) {
            read.add(String.valueOf(id));
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putStringSet(KEY_RESOURCES, res).putStringSet(KEY_READ, read).apply();
        }
    }

    private synchronized void markRead(long id) {
        readIds.add(id);
        changed(true);
    }

    private void changed(boolean save) {
        if (save) {
            saveResources();
        }
        updateReadStates();
        refreshNewResources();
        updateUnreadFlag();
    }

    private boolean isNew(long id, long[] value, long now) {
        return !readIds.contains(id) && !isExpired(value, now);
    }

    private static boolean isExpired(long[] value, long now) {
        // createTime may come in seconds or in milliseconds.
        long created = value[1] < 100_000_000_000L ? value[1] * 1000 : value[1];
        return created > 0 && now - created > NEW_PERIOD_MS;
    }

    private static long parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private void load() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        for (String s : prefs.getStringSet(KEY_RESOURCES, new HashSet<>())) {
            String[] parts = s.split(":");
            if (parts.length == 3) {
                try {
                    resources.put(Long.parseLong(parts[0]),
                            new long[]{Long.parseLong(parts[1]), Long.parseLong(parts[2])});
                } catch (NumberFormatException ignored) {
                }
            }
        }
        for (String s : prefs.getStringSet(KEY_READ, new HashSet<>())) {
            try {
                readIds.add(Long.parseLong(s));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static SharedPreferences prefs() {
        Context context = Utils.getApp();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
