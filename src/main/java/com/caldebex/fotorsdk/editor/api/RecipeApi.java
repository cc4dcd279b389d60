/*
 * Forwards the editor's recipe, trail and download requests to EditorApiRequests, adapting each
 * ApiClient callback into the ApiRequests callback that class takes.
 */
package com.caldebex.fotorsdk.editor.api;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.api.pojo.TrailResourceResp;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;

import okhttp3.Call;

/**
 * The editor's recipe and trail requests for callers that take ApiClient callbacks; each one is
 * EditorApiRequests' request of the same job.
 */
public class RecipeApi {

    public static void getRecipeJsonCode(Context context, String code, ApiClient.ResponseCallback<RecipeJsonCode> callback) {
        EditorApiRequests.fetchRecipeJson(context, code, wrap(callback));
    }

    /**
     * Returns the Volley Request that EditorApiRequests built, so the caller can keep it or cancel
     * it.
     */
    public static Request<TrailResourceResp> fetchTrailResource(Context context, int resourceId, TrailFeatureType trailType, int version,
                                                                ApiClient.ResponseCallback<TrailResourceResp> callback) {
        return EditorApiRequests.fetchTrailResource(context, resourceId, trailType, version, wrap(callback));
    }

    /**
     * A DownloadCallback needs no adapter and is passed straight through; the returned OkHttp Call
     * is the running download.
     */
    public static Call downloadFile(Context context, String url, DownloadCallback callback) {
        return EditorApiRequests.downloadFile(context, url, callback);
    }

    /**
     * Builds a new adapter for each request that forwards onSuccessed and onFailure to callback
     * unchanged, with no thread switch or extra handling.
     */
    private static <T> ApiRequests.ResponseCallback<T> wrap(final ApiClient.ResponseCallback<T> callback) {
        return new ApiRequests.ResponseCallback<T>() {
            @Override
            public void onSuccessed(T response) {
                callback.onSuccessed(response);
            }

            @Override
            public void onFailure(String errorCode) {
                callback.onFailure(errorCode);
            }
        };
    }
}
