/*
 * Caches contest term data per sport id and device language, fetching it from the server on a
 * miss. getTerm answers from the cache at once or registers one pending callback per sport id, and
 * fetchTerm then fills the cache and notifies that callback. prefetchTerm warms the cache without
 * a callback. The set of loading keys keeps a key from having two requests in flight, and the
 * single instance is created on the first getInstance call.
 */
package com.caldebex.fotor.contest.term;

import android.util.SparseArray;

import com.caldebex.fotor.api.pojo.GetTermResp;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public class TermManager {

    private static TermManager instance = null;
    private final HashMap<String, TermData> termCache = new HashMap<>();
    /**
     * Keyed by sport id alone, not by language, so a later getTerm for the same sport replaces an
     * earlier waiting callback, which is then never called.
     */
    private final SparseArray<ApiClient.ResponseCallback<TermData>> pendingCallbacks = new SparseArray<ApiClient.ResponseCallback<TermData>>();
    private final HashSet<String> loadingKeys = new HashSet<>();

    private TermManager() {
    }

    public static TermManager getInstance() {
        if (instance == null) {
            instance = new TermManager();
        }
        return instance;
    }

    /**
     * The locale is read on every call; sport 5 under English gives "5_en", so switching language
     * misses the cache and fetches again.
     */
    private String buildCacheKey(int sportId) {
        Locale locale = Locale.getDefault();
        return String.valueOf(sportId) + "_" + locale.getLanguage();
    }

    private TermData getCachedTerm(String key) {
        return termCache.get(key);
    }

    private boolean hasCachedTerm(String key) {
        return termCache.get(key) != null;
    }

    private void putCallback(int sportId, ApiClient.ResponseCallback<TermData> callback) {
        pendingCallbacks.put(sportId, callback);
    }

    private void notifySuccess(int sportId, TermData termData) {
        ApiClient.ResponseCallback<TermData> callback = pendingCallbacks.get(sportId);
        if (callback != null) {
            callback.onSuccessed(termData);
            removeCallback(sportId);
        }
    }

    private void notifyFailure(int sportId, String errorMsg) {
        ApiClient.ResponseCallback<TermData> callback = pendingCallbacks.get(sportId);
        if (callback != null) {
            // Removed before the call, so a getTerm made inside onFailure can register a callback
            // that survives this notification.
            removeCallback(sportId);
            callback.onFailure(errorMsg);
        }
    }

    private void fetchTerm(final int sportId) {
        final String key = buildCacheKey(sportId);
        addLoading(key);
        ApiClient.ResponseCallback<GetTermResp> callback = new ApiClient.ResponseCallback<GetTermResp>() {
            @Override
            public void onSuccessed(GetTermResp resp) {
                // The loading key is cleared before notifying, as in onFailure. A response without
                // data is sent through onFailure with "999".
                removeLoading(key);
                if (resp.getData() != null) {
                    termCache.put(key, resp.getData());
                    notifySuccess(sportId, resp.getData());
                } else {
                    onFailure("999");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Cleared before notifying, so a getTerm made from inside the callback starts a
                // new fetch.
                removeLoading(key);
                notifyFailure(sportId, errorMsg);
            }
        };
        ApiRequests.fetchContestTerm(sportId, callback);
    }

    private void addLoading(String key) {
        loadingKeys.add(key);
    }

    private void removeLoading(String key) {
        loadingKeys.remove(key);
    }

    private boolean isLoading(String key) {
        return loadingKeys.contains(key);
    }

    public void prefetchTerm(int sportId) {
        String key = buildCacheKey(sportId);
        // Fetches only when the key is neither cached nor in flight; a callback registered
        // meanwhile by getTerm still receives the result.
        if (!hasCachedTerm(key) && !isLoading(key)) {
            fetchTerm(sportId);
        }
    }

    public void getTerm(int sportId, ApiClient.ResponseCallback<TermData> callback) {
        String key = buildCacheKey(sportId);
        // On a hit the callback runs synchronously, before getTerm returns.
        if (hasCachedTerm(key)) {
            callback.onSuccessed(getCachedTerm(key));
        } else {
            putCallback(sportId, callback);
            // A second call during the same fetch reuses that request instead of starting another.
            if (!isLoading(key)) {
                fetchTerm(sportId);
            }
        }
    }

    /**
     * Dropping the callback does not stop a running fetch; its data is still cached.
     */
    public void removeCallback(int sportId) {
        pendingCallbacks.remove(sportId);
    }

}
