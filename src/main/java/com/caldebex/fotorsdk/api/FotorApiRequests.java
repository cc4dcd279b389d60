/*
 * Builds the parameters for each SDK endpoint and hands them to ApiClient's helpers, taking the
 * address from ApiUrls2. Reads go through requestWithAppHeaders as GETs with query params, writes
 * through requestPost, and token calls through requestWithAuthToken. Every path adds the common
 * params and auth headers on the way. Results reach the caller's ResponseCallback after
 * deliverResult's code check, except in loginWithSubscribe, which judges LoginResp itself.
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.RefreshTokenResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdResp;
import com.caldebex.fotorsdk.ad.bean.FotorADResp;
import com.caldebex.fotorsdk.entity.BusinessCardResp;
import com.caldebex.fotorsdk.entity.SavePlaceConfigResp;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.AppsflyerUtil;

import java.util.HashMap;
import java.util.Map;

import org.openudid.OpenUDID_manager;

public class FotorApiRequests extends ApiClient {
    /**
     * 获取广告
     */
    public static Request<PixbeAdResp> fetchPixbeAds(Context context, ResponseCallback<PixbeAdResp> callback) {
        // Sends no params of its own; only the common params go in the query string.
        return requestWithAppHeaders(context, ApiUrls2.getAdDiversionUrl(), null, null, callback, PixbeAdResp.class);
    }

    /**
     * 获取名片信息
     */
    public static Request<BusinessCardResp> fetchBusinessCard(Context context, String uid, int fromType, ResponseCallback<BusinessCardResp> callback) {
        // uid and fromType travel as query parameters, with fromType as its decimal string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("fromType", String.valueOf(fromType));
        return requestWithAppHeaders(context, ApiUrls2.getShareUniqueUriUrl(), null, params, callback, BusinessCardResp.class);
    }


    /**
     * 请求拿到原始数据
     */
    public static Request<String> requestRaw(Context context, Map<String, String> params, ResponseCallback<String> callback) {
        // String.class is not a BaseModel, so deliverResult passes the raw body to onSuccessed
        // with no code check; the params are sent as the POST body.
        return requestPost(context, ApiUrls2.getAnalyticsUrl(), null, params, callback, String.class);
    }

    /**
     * 上报推送开关状态
     */
    public static void reportStatus(Context context, int checked, ResponseCallback<Object> callback) {
        // checked is sent as its decimal string, so 1 becomes "1", and the device is identified by
        // its OpenUDID.
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", String.valueOf(checked));
        params.put("id", OpenUDID_manager.getOpenUDID());
        requestPost(context, ApiUrls2.getPushSwitchUrl(), null, params, callback, Object.class);
    }

    public static void fetchAds(Context context, String truAdType, ResponseCallback<FotorADResp> callback) {
        // truAdType goes out as the adType query parameter, and the parsed FotorADResp reaches
        // onSuccessed only if deliverResult accepts its code or status.
        Map<String, String> params = new HashMap<>();
        params.put("adType", truAdType);
        requestWithAppHeaders(context, ApiUrls2.getAdUrl(), null, params, callback, FotorADResp.class);
    }

    public static void refreshToken(Context context, @NonNull String token, @Nullable String newToken, ResponseCallback<RefreshTokenResp> callback) {
        // refreshToken is added only when newToken has text; null or an empty string leaves just
        // the common params in the body. token becomes the bearer header unless a session token
        // replaces it.
        String url = ApiUrls2.getRefreshTokenUrl();
        Map<String, String> params = new HashMap<>();
        if (newToken != null && !TextUtils.isEmpty(newToken)) {
            params.put("refreshToken", newToken);
        }
        requestWithAuthToken(context, url, token, params, callback, RefreshTokenResp.class);
    }

    public static void verifySubscription(Context context, String productId, String isSubscribe, String subscriptionId, ResponseCallback<SubscribeStateResp> callback) {
        // id and idfa both carry the same stored device id, and isSubscribe is passed through as
        // the isRestore flag.
        Map<String, String> params = new HashMap<>();
        params.put("isSandbox", "1");
        params.put("id", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("isRestore", isSubscribe);//是否恢复
        params.put("token", productId);
        params.put("packageName", "com.example.photoeffectstudio");
        params.put("idfa", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("subscriptionId", subscriptionId);
        params.put("appsflyerId", AppsflyerUtil.UID);
        Map<String, String> headers = new HashMap<>();
        // The bearer value comes from Session; when Session's token is non-empty, addAuthHeaders
        // writes that same value again.
        headers.put("Authorization", RequestParams.buildBearerToken(Session.tryToGetAccessToken()));
        requestPost(context, ApiUrls2.getValidateGoogleReceiptUrl(), headers, params, callback, SubscribeStateResp.class);
    }

    /**
     * 获取保存到云端配置
     */
    public static Request<SavePlaceConfigResp> fetchSavePlaceConfig(Context context, ResponseCallback<SavePlaceConfigResp> callback) {
        return requestWithAppHeaders(context, ApiUrls2.getSavePlaceConfigUrl(), null, null, callback, SavePlaceConfigResp.class);
    }

    public static Request<UserInfoResp> fetchUserInfo(Context context, String token, ResponseCallback<UserInfoResp> callback) {
        // Sent as a POST carrying version "2", with the given token as the bearer header.
        Map<String, String> params = new HashMap<>();
        params.put("version", "2");
        return requestWithAuthToken(context, ApiUrls2.getUserHomeUrl(), token, params, callback, UserInfoResp.class);
    }

    public static void fetchSubscriptionState(Context context, ResponseCallback<SubscribeStateResp> callback) {
        // This is a GET, so the common params go in the query string. addAuthHeaders overwrites
        // the header built here only with the same session token.
        String auth = RequestParams.buildBearerToken(Session.tryToGetAccessToken());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", auth);
        requestWithAppHeaders(context, ApiUrls2.getSubscribeStatusUrl(), headers, null, callback, SubscribeStateResp.class);
    }

    /**
     * 游客登录
     */
    public static void loginWithSubscribe(final Context context, final ResponseCallback<LoginResp> callback) {
        // username and subscribeUid carry the same value. A null response reports "999", a
        // response that fails isSuccess reports its own error code, and a network error reports
        // "1000" through notifyError. Each failure also reaches a FotorCallback's onError.
        Map<String, String> params = new HashMap<>();
        params.put("username", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("subscribeUid", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("productName", "photoapp-android");
        // requestPostAsync skips deliverResult, so LoginResp.isSuccess decides the outcome.
        // callback must not be null, since every branch calls it without a check.
        requestPostAsync(context, ApiUrls2.getTouristLoginUrl(), null, params, LoginResp.class, resp -> {
            if (resp == null) {
                callback.onFailure("999");
                if (callback instanceof FotorCallback) {
                    ((FotorCallback) callback).onError("999", "server happened error and error code : 999");
                }
                return;
            }
            if (resp.isSuccess()) {
                callback.onSuccessed(resp);
            } else {
                callback.onFailure(resp.getErrorCode());
                if (callback instanceof FotorCallback) {
                    ((FotorCallback) callback).onError(resp.getErrorCode(), "server happened error and error code : " + resp.getErrorCode());
                }
            }
        }, e -> {
            notifyError(callback, e);
        });
    }
}
