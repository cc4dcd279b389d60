/*
 * Static request helpers for the app's account, ad, promotion, subscription and credits endpoints.
 * Most methods fill a fresh map of fields, sometimes add an Authorization header built from the
 * session's current access token, and pass these with an ApiUrls2 endpoint and a response class to
 * the inherited ApiRequests helpers, which hand the parsed result to the ResponseCallback. Device
 * identity comes from two sources, the OpenUDID value and the preference-stored device id, and
 * different endpoints use different ones. The two login calls attach their own listeners instead
 * and map outcomes with the same success and failure rules.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotor.api.SimpleModel;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.caldebex.fotorsdk.account.ActivityOneEntity;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.PromoteResp;
import com.caldebex.fotorsdk.account.RefreshTokenResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.TotalVipNumResp;
import com.caldebex.fotorsdk.account.pojo.AllUserGroupBean;
import com.caldebex.fotorsdk.account.pojo.SwapSessionResp;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdResp;
import com.caldebex.fotorsdk.ad.bean.FotorADResp;
import com.caldebex.fotorsdk.api.pojo.SASubmitBean;
import com.caldebex.fotorsdk.entity.BusinessCardResp;
import com.caldebex.fotorsdk.entity.LoginGuideQueryResp;
import com.caldebex.fotorsdk.entity.SavePlaceConfigResp;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.ArtEncryptUtils;
import com.caldebex.fotorsdk.utils.Constants;
import com.tradplus.ads.MmkvStore;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

import java.util.HashMap;
import java.util.Map;

import org.openudid.OpenUDID_manager;

public class ServiceApi extends ApiRequests {

    /**
     * Sends adType and location with no extra headers; the variant below adds showLocation for the
     * same ad endpoint.
     */
    public static void fetchAdByLocation(Context context, String adType, String location, ResponseCallback<FotorADResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", adType);
        params.put("location", location);
        getRequestWithParams(context, ApiUrls2.getAdUrl(), null, params, callback, FotorADResp.class);
    }

    public static void fetchAdByLocationAndShow(Context context, String adType, String location, String showLocation, ResponseCallback<FotorADResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", adType);
        params.put("location", location);
        params.put("showLocation", showLocation);
        getRequestWithParams(context, ApiUrls2.getAdUrl(), null, params, callback, FotorADResp.class);
    }

    public static Request<PixbeAdResp> fetchDiversionAd(Context context, ResponseCallback<PixbeAdResp> callback) {
        return getRequestWithParams(context, ApiUrls2.getAdDiversionUrl(), null, null, callback, PixbeAdResp.class);
    }

    public static Request<UserInfoResp> fetchUserInfo(Context context, final String uid, final ResponseCallback<UserInfoResp> callback) {
        Map<String, String> params = new HashMap<>();
        // The version field is always sent as 2, and the uid goes to getWithAuth rather than into
        // the parameters.
        params.put("version", "2");

        return getWithAuth(context, ApiUrls2.getUserHomeUrl(), uid, params, callback, UserInfoResp.class);
    }

    public static void fetchPromote(Context context, int type, String userGroupId, ResponseCallback<PromoteResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // The group id is sent only when non-empty, and its field name depends on type: type 2
        // with id "g7" sends type=2 and userGroupId=g7, while type 1 with the same id sends
        // associatedPromotion=g7.
        if (!StringUtils.isEmpty(userGroupId)) {
            if (type == 2) {
                params.put("userGroupId", userGroupId);
            } else {
                params.put("associatedPromotion", userGroupId);
            }
        }
        // Unlike most calls here, this uses getRequestWithHeaders and passes only the params map.
        getRequestWithHeaders(context, ApiUrls2.getPromoteProductsUrl(), params, callback, PromoteResp.class);
    }

    public static Request<SavePlaceConfigResp> fetchSavePlaceConfig(Context context, ResponseCallback<SavePlaceConfigResp> callback) {
        return getRequestWithParams(context, ApiUrls2.getSavePlaceConfigUrl(), null, null, callback, SavePlaceConfigResp.class);
    }

    public static void fetchTotalVipNum(Context context, ResponseCallback<TotalVipNumResp> callback) {
        getRequestWithParams(context, ApiUrls2.getTotalVipNumUrl(), null, null, callback, TotalVipNumResp.class);
    }

    public static void fetchSubscribeState(Context context, ResponseCallback<SubscribeStateResp> callback) {
        Map<String, String> header = new HashMap<>();
        // The bearer header uses Session.tryToGetAccessToken() at call time, so it reflects the
        // session as it is when the request is built.
        header.put("Authorization", ApiParams.bearerToken(Session.tryToGetAccessToken()));
        getRequestWithParams(context, ApiUrls2.getSubscribeStatusUrl(), header, null, callback, SubscribeStateResp.class);
    }

    public static Request<ActivityOneEntity> fetchActivityOne(Context context, String type, ResponseCallback<ActivityOneEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // deviceId here is the OpenUDID value, not the preference-stored id that the login calls
        // send.
        String deviceId = OpenUDID_manager.getOpenUDID();
        params.put("type", type);
        params.put("deviceId", deviceId);
        return getRequestWithParams(context, ApiUrls2.getCreditsActivityOneUrl(), null, params, callback, ActivityOneEntity.class);
    }

    public static Request<SimpleModel> fetchSimpleResult(Context context, ResponseCallback<SimpleModel> callback) {
        return getRequestWithParams(context, ApiUrls2.getCreditsActivityPublicKeyUrl(), null, null, callback, SimpleModel.class);
    }

    public static void fetchAllUserGroups(Context context, ResponseCallback<AllUserGroupBean> callback) {
        getRequestWithParams(context, ApiUrls2.getPromoteGroupUrl(), null, null, callback, AllUserGroupBean.class);
    }

    //    正式登录
    public static void loginByAuthCode(Context context, String code, final ResponseCallback<LoginResp> callback) {
        // A null callback or an empty code ends the call silently: no request goes out and nothing
        // is reported back.
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            return;
        }


        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("authCode", code);
        requestParams.put("productName", "fotor-android");
        // This deviceId comes from preferences and is created there on first use; touristUid is
        // added only when the session check in addTouristUid passes.
        requestParams.put("deviceId", PreferenceUtils.getOrCreateDeviceId(context));
        addTouristUid(requestParams);

        postWithListeners(context, ApiUrls2.getGoogleLoginUrl(), null, requestParams, LoginResp.class,
                new Response.Listener<LoginResp>() {
                    @Override
                    public void onResponse(LoginResp response) {
                        // A null parsed response is reported as error code "999"; otherwise the
                        // response's own success flag chooses between onSuccessed and onFailure
                        // with its error code.
                        if (response == null) {
                            callback.onFailure("999");
                            return;
                        }
                        if (response.isSuccess()) {
                            callback.onSuccessed(response);
                        } else {
                            callback.onFailure(response.getErrorCode());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ApiRequests.notifyFailure(callback, error);
                    }
                });

    }

    /**
     * Same mapping as the inline listener in loginByAuthCode; callback must be non-null, because
     * nothing here checks it.
     */
    private static void handleLoginResp(ResponseCallback callback, LoginResp response) {
        if (response == null) {
            callback.onFailure("999");
            return;
        }
        if (response.isSuccess()) {
            callback.onSuccessed(response);
        } else {
            callback.onFailure(response.getErrorCode());
        }
    }

    private static void handleLoginError(ResponseCallback callback, VolleyError error) {
        ApiRequests.notifyFailure(callback, error);
    }

    public static Request<SimpleModel> submitTaskComplete(Context context,
                                                          String activityType,
                                                          String publicKey,
                                                          ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        String allUid = Session.getAllUid();
        String deviceId = OpenUDID_manager.getOpenUDID();
        long timestamp = System.currentTimeMillis();
        // A null combined uid becomes an empty string before the entity is built, so the entity
        // never holds null for it.
        allUid = allUid == null ? "" : allUid;
        TaskCompleteEntity entity = new TaskCompleteEntity(deviceId, timestamp, allUid, activityType);
        // Only the encrypted JSON of the device id, the current time in milliseconds, the uid and
        // the activity type is sent, as the single field sign, and the caller's publicKey is the
        // key given to encrypt2.
        String sign = ArtEncryptUtils.Companion.encrypt2(GsonUtils.toJson(entity), publicKey);
        params.put("sign", sign);

        return postRequest(context, ApiUrls2.getCreditsActivityCompleteUrl(), null, params, callback, SimpleModel.class);
    }

    public static void updateStatus(Context context,
                                    int status,
                                    ResponseCallback<Object> callback) {
        Map<String, String> params = new HashMap<>();
        // status goes out as its decimal string, so 1 becomes "1"; the device is identified by its
        // OpenUDID, and the reply is parsed as a plain Object.
        params.put("status", String.valueOf(status));
        params.put("id", OpenUDID_manager.getOpenUDID());
        postRequest(context, ApiUrls2.getPushSwitchUrl(), null, params, callback, Object.class);
    }

    public static Request<LoginGuideQueryResp> fetchLoginGuide(Context context, ResponseCallback<LoginGuideQueryResp> callback) {
        String uuid = OpenUDID_manager.getOpenUDID();
        Map<String, String> params = new HashMap<>();
        // The OpenUDID is sent under the field name idfd.
        params.put("idfd", uuid);
        return getRequestWithParams(context, ApiUrls2.getAppQualificationUrl(), null, params, callback, LoginGuideQueryResp.class);
    }

    public static void refreshToken(Context context, final String accountId, final String token, final ResponseCallback<RefreshTokenResp> callback) {
        String refreshTokenUrl = ApiUrls2.getRefreshTokenUrl();
        Map<String, String> params = new HashMap<>();
        // The refreshToken field is left out when the token is null or empty.
        if (token != null && !TextUtils.isEmpty(token)) {
            params.put("refreshToken", token);
        }
        getWithAuth(context, refreshTokenUrl, accountId, params, callback, RefreshTokenResp.class);
    }

    public static Request<SwapSessionResp> swapSession(Context context, ResponseCallback<SwapSessionResp> callback) {
        Map<String, String> params = new HashMap<>();
        // The current access token travels as a parameter named token, not as an Authorization
        // header.
        params.put("token", Session.tryToGetAccessToken());
        return getRequestWithParams(context, ApiUrls2.getSwopSessionUrl(), null, params, callback, SwapSessionResp.class);
    }

    //游客正式登录
    public static void loginByUsername(Context context, final ResponseCallback<LoginResp> callback) {
        // The preference device id fills both username and subscribeUid; unlike loginByAuthCode,
        // no touristUid is added and the callback is not null-checked.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("username", PreferenceUtils.getOrCreateDeviceId(context));
        requestParams.put("subscribeUid", PreferenceUtils.getOrCreateDeviceId(context));
        requestParams.put("productName", "fotor-android");

        postWithListeners(context, ApiUrls2.getTouristLoginUrl(), null, requestParams, LoginResp.class,
                (response) -> handleLoginResp(callback, response),
                (error) -> handleLoginError(callback, error)
        );
    }

    public static void submitSubscription(Context context,
                                          String receipt,
                                          String isRestore,
                                          String subscribeSuccess,
                                          String couponCode,
                                          ResponseCallback<SubscribeStateResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Besides the caller's receipt, restore flag, subscription id and coupon, the fields are
        // fixed or come from the device: the preference id is sent as both id and idfa, and the
        // OpenUDID as deviceId.
        params.put("isSandbox", "1");
        params.put("id", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("isRestore", isRestore);
        params.put("token", receipt);
        params.put("coupon", couponCode);
        params.put("packageName", "com.caldebex.photoeffectstudio");
        params.put("idfa", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("deviceId", OpenUDID_manager.getOpenUDID());
        params.put("subscriptionId", subscribeSuccess);

        // The application context must be castable to xa2, or this throws ClassCastException;
        // saInfo is added only when p() is non-null, carrying its g() value as validatePosition.
        ob2 p = ((xa2) context.getApplicationContext()).p();
        if (p != null) {
            SASubmitBean saBean = new SASubmitBean();
            saBean.setValidatePosition(p.g());
            params.put("saInfo", GsonProvider.getGson().toJson(saBean));
        }

        // position is read from MmkvStore under the combined uid followed by
        // Constants.sSubscribeTask, and is "other" when nothing is stored under that key.
        String postion = MmkvStore.getInstance().getString(Session.getAllUid() + Constants.sSubscribeTask, "other");
        params.put("position", postion);

        Map<String, String> header = new HashMap<>();
        // Among the posts in this class, only this one also sends the bearer header.
        header.put("Authorization", ApiParams.bearerToken(Session.tryToGetAccessToken()));

        postRequest(context, ApiUrls2.getValidateGoogleReceiptUrl(), header, params, callback, SubscribeStateResp.class);

    }

    private static void addTouristUid(Map<String, String> requestParams) {
        // The active session's UID goes in as touristUid only when the session reports open;
        // otherwise the map is left as it was.
        if (Session.isAllSessionOpen()) {
            requestParams.put("touristUid", Session.getActiveSession().getUID());
        }
    }

    public static Request<String> fetchRawString(Context context, Map<String, String> params, ResponseCallback<String> callback) {
        // Posts the caller's map unchanged to the analytics URL and asks for a String response.
        return postRequest(context, ApiUrls2.getAnalyticsUrl(), null, params, callback, String.class);
    }

    public static void bindThirdParty(Context context, String nickName, String credential, String identity, String fbToken, String bindingType, ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("credential", credential);
        params.put("identity", identity);
        // Each value is sent as given under these field names, including the capitalised FBToken.
        params.put("FBToken", fbToken);
        params.put("bindingType", bindingType);
        postRequest(context, ApiUrls2.getBindingAccountUrl(), null, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> fetchDeviceStatus(Context context, ResponseCallback<SimpleModel> callback) {
        String uuid = OpenUDID_manager.getOpenUDID();
        // The OpenUDID is appended as a path segment to the same base URL that fetchLoginGuide
        // calls, so a base ending in /q with id abc gives /q/abc; the request is a PUT with no
        // fields.
        String url = ApiUrls2.getAppQualificationUrl() + "/" + uuid;
        return putRequest(context, url, null, null, callback, SimpleModel.class);
    }

    public static Request<BusinessCardResp> fetchBusinessCard(Context context, String uid, int shareType, ResponseCallback<BusinessCardResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // shareType is sent as its decimal string under fromType.
        params.put("fromType", String.valueOf(shareType));
        return getRequestWithParams(context, ApiUrls2.getShareUniqueUriUrl(), null, params, callback, BusinessCardResp.class);
    }
}
