/*
 * Static request helpers for the editor. Each one builds its parameters and takes its URL from
 * EditorApiEndpoints. It passes both, with a callback and the reply class to parse into, to the
 * inherited ApiRequests helpers for a GET, a form POST or a JSON POST. Replies arrive through the
 * callback; downloadFile also returns the OkHttp Call, and fetchTrailResource returns the request
 * object.
 */
package com.caldebex.fotorsdk.editor.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.editor.api.pojo.EffectCategoryResp;
import com.caldebex.fotorsdk.editor.api.pojo.FetchNewResourceResp;
import com.caldebex.fotorsdk.editor.api.pojo.PostEditorProjectResp;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeCode;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.api.pojo.TrailResourceResp;
import com.caldebex.fotorsdk.editor.api.pojo.UploadResp;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Desc: apis for editor
 *
 */
public class EditorApiRequests extends ApiRequests {

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(EditorApiRequests.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Second half of the recipe round trip: the code obtained from fetchRecipeCode goes out as the
     * single "code" parameter, and the formula JSON comes back as RecipeJsonCode.
     */
    public static void fetchRecipeJson(Context context, String code, ResponseCallback<RecipeJsonCode> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("code", code);
        getRequestWithHeaders(context, EditorApiEndpoints.getFormulaUrl(), param, callback, RecipeJsonCode.class);
    }

    /**
     * 创建 编辑项目
     *
     * @param context
     * @param params
     * @param callback
     */
    public static void postEditorProject(Context context, HashMap<String, Object> params, ResponseCallback<PostEditorProjectResp> callback) {
        postJson(context, EditorApiEndpoints.getProjectCreateUrl(), params, callback, PostEditorProjectResp.class);
    }


    /**
     * projectIds is sent unchanged as one form field, so the caller must encode any set of ids
     * into that one string.
     */
    public static void removeProjectsToTrash(Context context, String projectIds, ResponseCallback<SimpleModel> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("projectIds", projectIds);
        postRequest(context, EditorApiEndpoints.getRemoveFolderToTrashUrl(), null, param, callback, SimpleModel.class);
    }


    /**
     * 下载文件
     *
     * @param context
     * @param url
     * @param callback
     * @return
     */
    public static Call downloadFile(final Context context, String url, final DownloadCallback callback) {
        // A null or empty url starts no transfer and returns null instead of a Call, so callers
        // must check the result before they use it.
        if (!TextUtils.isEmpty(url)) {
            return TransferClient.download(context, url, callback);
        } else {
            return null;
        }
    }

    /**
     * 请求特效分类数据
     *
     * @param context
     * @param callback
     */
    public static void fetchEffectCategories(Context context, ResponseCallback<EffectCategoryResp> callback) {
        getRequest(context, EditorApiEndpoints.getEffectCategoryUrl(), callback, EffectCategoryResp.class);
    }


    public static void fetchNewResources(final Context context, String resourceID, final ResponseCallback<FetchNewResourceResp> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("resourceId", resourceID);
        // Sent as the text "true" or "false", taken from SubscriptionManager.isInitialized(), next
        // to the requested resource id.
        param.put("googleServiceStatus", String.valueOf(SubscriptionManager.getInstance().isInitialized()));
        getRequestWithHeaders(context, EditorApiEndpoints.getFetchNewResourcesUrl(), param, callback, FetchNewResourceResp.class);
    }


    public static Request<TrailResourceResp> fetchTrailResource(final Context context, int resourceId, TrailFeatureType trailType, int version, ResponseCallback<TrailResourceResp> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("version", String.valueOf(version));
        // Path values are appended directly: resourceId 12 gives the trail base plus "/12/" and
        // the type's name, while version goes in the parameter map.
        String url = EditorApiEndpoints.getTrailResourceUrl() + "/" + resourceId + "/" + trailType.getTypeName();
        return getRequestWithHeaders(context, url, param, callback, TrailResourceResp.class);
    }


    public static void uploadResource(Context context, HashMap<String, Object> params, ResponseCallback<UploadResp> callback) {
        postJson(context, EditorApiEndpoints.getResourceSignUrl(), params, callback, UploadResp.class);
    }

    /**
     * First half of the recipe round trip: the formula text is posted as a form field and a
     * RecipeCode comes back, which fetchRecipeJson can turn back into formula JSON.
     */
    public static void fetchRecipeCode(Context context, String formula, ResponseCallback<RecipeCode> callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("formula", formula);
        postRequest(context, EditorApiEndpoints.getFormulaCodeUrl(), null, param, callback, RecipeCode.class);
    }
}
