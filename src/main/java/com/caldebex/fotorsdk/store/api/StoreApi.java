/*
 * Builds the store's network requests. Each static method gathers the app key, device id, paging
 * or subscription-state values into a string map and passes it to the request helpers inherited
 * from ApiRequests, together with an endpoint from StoreUrls and a response class. Those helpers
 * deliver the parsed result to the caller's callback. downloadFromUrl works differently: it
 * resolves a resource path and starts a TransferClient download, then returns its Call.
 */
package com.caldebex.fotorsdk.store.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.entity.FilterCategoryResp;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.api.pojo.DesignPageInfoResp;
import com.caldebex.fotorsdk.account.PromoteResp;
import com.caldebex.fotorsdk.store.api.pojo.Store2InitResp;
import com.caldebex.fotorsdk.store.api.pojo.Store2ProResp;
import com.caldebex.fotorsdk.store.v2.bean.Store2DetailResp;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListResp;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StoreApi extends ApiRequests {

    /**
     * Loads the store's modules and resources. The map carries the app key, fixed version values,
     * whether the magazine-shown preference is set and whether SubscriptionManager has
     * initialized.
     */
    public static void fetchInit(@NonNull final Context context, ResponseCallback<Store2InitResp> callback) {
        String apikey = PackageManagerUtils.getApikey(context);
        Map<String, String> headers = new HashMap<>();
        headers.put("appkey", apikey);
        headers.put("version", String.valueOf(3));
        headers.put("versionCode", "2.3.0");
        // isNewInstall is "0" once the key_magazine_show preference is true and "1" otherwise,
        // including when that preference was never stored.
        headers.put("isNewInstall", SPUtils.getInstance().getBoolean("key_magazine_show") ? "0" : "1");
        // Sent as the text "true" or "false".
        headers.put("googleServiceStatus", String.valueOf(SubscriptionManager.getInstance().isInitialized()));
        getRequestWithHeaders(context, StoreUrls.getModulesAndResourcesUrl(), headers, callback, Store2InitResp.class);
    }

    /**
     * Turns a relative resource path into a full download URL and starts the transfer. A null or
     * empty url starts nothing and returns null, so this method never invokes the callback in that
     * case and callers must handle a null Call.
     */
    public static Call downloadFromUrl(Context context, String url, DownloadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            url = StoreUrls.getResourceUrl(url);
            return TransferClient.download(context, url, callback);
        }
        return null;
    }

    /**
     * 拉取促销商品信息
     */
    public static void fetchPromote(@NonNull Context context, int type, String productGroupId, ResponseCallback<PromoteResp> callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("type", String.valueOf(type));
        // With an empty id only type is sent. Otherwise type 2 sends the id as userGroupId and any
        // other type sends it as associatedPromotion, so type 1 with id "g7" sends
        // associatedPromotion=g7.
        if (!StringUtils.isEmpty(productGroupId)) {
            if (type == 2) {
                queryParams.put("userGroupId", productGroupId);
            } else {
                queryParams.put("associatedPromotion", productGroupId);
            }
        }
        getRequestWithHeaders(context, StoreUrls.getPromoteProductsUrl(), queryParams, callback, PromoteResp.class);
    }

    /**
     * 拉取 Pro 商品信息
     */
    public static void fetchProInfo(Context context, ResponseCallback<Store2ProResp> callback) {
        Map<String, String> headers = new HashMap<String, String>();
        // Identifies the device with the id from PreferenceUtils.getOrCreateDeviceId and asks for
        // version 2 of the product info.
        headers.put("id", PreferenceUtils.getOrCreateDeviceId(context));
        headers.put("version", String.valueOf(2));
        getRequestWithHeaders(context, StoreUrls.getProductInfoUrl(), headers, callback,
                Store2ProResp.class);
    }

    /**
     * 拉取某个特定类型的素材列表
     */
    public static void fetchResourceList(@NonNull Context context, String type, String tagId, int pageIndex, ResponseCallback<Store2ListResp> callback) {
        String apikey = PackageManagerUtils.getApikey(context);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("appkey", apikey);
        queryParams.put("type", type);
        queryParams.put("tagId", tagId);
        // Pages hold a fixed 20 items; pageIndex is passed through unchanged, so its numbering
        // base is whatever the server expects.
        queryParams.put("pageInfo.size", "20");
        queryParams.put("pageInfo.index", String.valueOf(pageIndex));
        queryParams.put("googleServiceStatus",  String.valueOf(SubscriptionManager.getInstance().isInitialized()));
        queryParams.put("versionCode", "2.3.0");
        getRequestWithHeaders(context, StoreUrls.getResourcePkgByTypeUrl(), queryParams, callback, Store2ListResp.class);
    }

    /**
     * 拉取色彩的滤镜信息
     */
    public static void fetchFilterCategories(@NonNull Context context, ResponseCallback<FilterCategoryResp> callback) {
        // The only request here that goes through getRequestWithParams, with both extra arguments
        // null and no app key attached.
        getRequestWithParams(context, StoreUrls.getColorFilterListUrl(), null, null, callback, FilterCategoryResp.class);
    }

    /**
     * 拉取素材详情
     */
    public static void fetchResourceDetail(@NonNull Context context, String resourceId, ResponseCallback<Store2DetailResp> callback) {
        String apikey = PackageManagerUtils.getApikey(context);
        Map<String, String> params = new HashMap<>();
        params.put("appkey", apikey);
        params.put("resourceId", resourceId);
        // resourceId is put into the map as given, null included.
        getRequestWithHeaders(context, StoreUrls.getResourcePkgByIdUrl(), params, callback, Store2DetailResp.class);
    }

    /**
     * 请求设计页面信息。
     *
     * @param callback response callback
     */
    public static void fetchPageInfo(Context context, ResponseCallback<DesignPageInfoResp> callback) {
        HashMap<String, String> headers = new HashMap<>();
        // The only value sent for the design page info is whether subscriptions have initialized.
        headers.put("googleServiceStatus",  String.valueOf(SubscriptionManager.getInstance().isInitialized()));
        getRequestWithHeaders(context, StoreUrls.getProductInfoV2Url(), headers, callback, DesignPageInfoResp.class);
    }
}
