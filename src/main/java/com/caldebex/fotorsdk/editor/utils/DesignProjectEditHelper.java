/*
 * Keeps a map from local image path to project id and persists it as a JSON list in SPUtils. The
 * static initializer reloads the map the first time the class is used. Each add or remove rewrites
 * the whole cache. deleteProject looks up the id for a path and asks the server to move that
 * project to trash. The mapping is dropped only when DeleteProjectCallback reports success.
 * currentProjectId is shared static state: callers read it when adding a mapping, and the callback
 * clears it when the trashed project matches.
 */
package com.caldebex.fotorsdk.editor.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DesignProjectEditHelper {
    public static final DesignProjectEditHelper INSTANCE = new DesignProjectEditHelper();

    private static String currentProjectId = "";

    /**
     * Insertion order is kept, so the cached list follows the order in which paths were added.
     * Putting an existing path replaces its id.
     */
    private final static Map<String, String> pathProjectMap = new LinkedHashMap<>();

    private final static CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public static final String getCurrentProjectId() {
        return currentProjectId;
    }

    public static final void setCurrentProjectId(String currentProject) {
        currentProjectId = currentProject;
    }

    static {
        // A missing or empty cache leaves the map empty. If the stored list holds the same path
        // twice, the later entry's id wins.
        String json = SPUtils.getInstance().getString("cache_wait_delete_project");
        if (json != null && json.length() != 0) {
            Gson gson = GsonProvider.getGson();
            Type type = new TypeToken<List<? extends CacheData>>() {

            }.getType();
            List<CacheData> list = (List<CacheData>) gson.fromJson(json, type);
            // Throws NullPointerException when Gson yields null, for example when the stored text
            // is the JSON literal null.
            Intrinsics.checkNotNull(list);

            for (CacheData m : list) {
                pathProjectMap.put(m.getPath(), m.getId());
            }

            LogUtils.d("DesignProjectEditHelper", "init() called " + "json=" + json + " pathProjectMap=" + pathProjectMap);
        }
    }

    private DesignProjectEditHelper() {
    }

    /**
     * Path to project id map.
     */
    public final void addPathIdData(String path, String id) {
        // A blank path or id is ignored, so every stored mapping has both values.
        if (path == null || path.length() == 0 || id == null || id.length() == 0) {
            return;
        }

        pathProjectMap.put(path, id);
        updateCache();
        LogUtils.d("DesignProjectEditHelper", "addPathIdData() called with: " + "path = " + path + ", id = " + id);
    }

    /**
     * 删除本地缓存的工程
     *
     * @param uploadingPath 图片的本地地址
     */
    public final void deleteProject(String uploadingPath) {
        Intrinsics.checkNotNullParameter(uploadingPath, "uploadingPath");
        LogUtils.d("DesignProjectEditHelper", "deleteProject() called with: " + "uploadingPath = " + uploadingPath);

        String it = pathProjectMap.get(uploadingPath);
        // Without a mapped id no request is sent. Even when one is sent, the mapping stays until
        // the server call succeeds.
        if (it != null && it.length() != 0) {
            EditorApiRequests.removeProjectsToTrash(
                    Utils.getApp().getApplicationContext(),
                    it,
                    new DeleteProjectCallback(uploadingPath, it)
            );
        }
    }

    public final void removePathInfo(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        pathProjectMap.remove(path);
        LogUtils.d("DesignProjectEditHelper", "removePathInfo() called with: " + "path = " + path);
        updateCache();
    }

    /**
     * The list is rebuilt from the entire map and overwrites the key. An empty map is stored as an
     * empty JSON array.
     */
    public final void updateCache() {
        List<CacheData> list = new ArrayList<>();

        for (Map.Entry<String, String> entry : pathProjectMap.entrySet()) {
            list.add(new CacheData(entry.getKey(), entry.getValue()));
        }

        String json = GsonProvider.getGson().toJson(list);
        SPUtils.getInstance().put("cache_wait_delete_project", json);
        LogUtils.d(
                "DesignProjectEditHelper",
                "updateCache() called toJson=" + json
        );
    }

    public static final class CacheData implements Serializable {
        private final String path;
        private final String id;

        /**
         * Only the path is required to be non-null. The id is stored as given.
         */
        public CacheData(String pathVal, String idVal) {
            Intrinsics.checkNotNullParameter(pathVal, "path");
            this.path = pathVal;
            this.id = idVal;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPath() {
            return this.path;
        }
    }
}
