/*
 * Builds the app's calls to its backend service. Each static method packs its arguments into a
 * string-to-string parameter map and, when it has a login token, a Bearer "Authorization" header
 * built by ApiParams.bearerToken. It then passes both, with the Gson response class, to a request
 * helper inherited from ApiRequests, such as postRequest, getRequestWithParams, getWithAuth,
 * putRequest, deleteRequest or patchRequest. Results usually arrive asynchronously through a
 * ResponseCallback. fetchPersonalMessages, fetchPersonalFeed and fetchFollowFeed instead return
 * the parsed response through requestBlocking. A few methods attach their own Volley listeners and
 * turn outcomes into string codes, and image uploads go through TransferClient and return an
 * OkHttp Call.
 */
package com.tradplus.ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldebex.fotor.App;
import com.caldebex.fotor.utils.AppUtils;
import com.caldebex.fotor.account.utils.AccountUploadImgType;
import com.caldebex.fotor.account.wallet.entity.AccountRecordDetailResp;
import com.caldebex.fotor.account.wallet.entity.AccountRecordResp;
import com.caldebex.fotor.account.wallet.entity.AccountWalletInfoResp;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfoResp;
import com.caldebex.fotor.api.pojo.AccountBindResp;
import com.caldebex.fotor.api.pojo.AccountBindResult;
import com.caldebex.fotor.api.pojo.AccountDomainResp;
import com.caldebex.fotor.api.pojo.ContestPhotoTagResp;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotor.api.pojo.GetTermResp;
import com.caldebex.fotor.api.pojo.GuestUserInfoResp;
import com.caldebex.fotor.api.pojo.HomeBannerResp;
import com.caldebex.fotor.api.pojo.HomeProEnterIconResp;
import com.caldebex.fotor.api.pojo.HomeResouceResp;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.api.pojo.SplashAdResp;
import com.caldebex.fotor.api.pojo.UserStatisticsResp;
import com.caldebex.fotor.api.pojo.ValidatePasswordResp;
import com.caldebex.fotor.collection.model.PhotoDetailResponse;
import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;
import com.caldebex.fotor.comment.favorite.entity.CommentLikeOperation;
import com.caldebex.fotor.comment.favorite.entity.CommentLikesResp;
import com.caldebex.fotor.comment.favorite.entity.UserComLikeResp;
import com.caldebex.fotor.contest.fans.FansDataResponse;
import com.caldebex.fotor.contest.follows.FollowsResp;
import com.caldebex.fotor.contest.photo.DetailResponse;
import com.caldebex.fotor.contest.photo.PhotoStatusResp;
import com.caldebex.fotor.contest.topic.TopicResponse;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadContestEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.entities.SinglePersonalMsgResp;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditResponse;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotor.picturemarket.entity.HonorWallResp;
import com.caldebex.fotor.picturemarket.entity.MarketPicResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociateRightListResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ModelShareUrlResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlDataResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.ReleaseDetailResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponseData;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignPostEntity;
import com.caldebex.fotor.post.entities.FeedResponse;
import com.caldebex.fotor.post.entities.LastPictureResp;
import com.caldebex.fotor.post.entities.recommend.RecommendUsersResp;
import com.caldebex.fotor.post.official.PgcServerResponse;
import com.caldebex.fotor.search.entity.SearchTagServerServerResp;
import com.caldebex.fotor.search.entity.SearchUserServerServerResp;
import com.caldebex.fotor.settings.message.entity.MsgPushSwitchResp;
import com.caldebex.fotor.settings.update.model.CheckToUpdateResponse;
import com.caldebex.fotorlongpicturesplicing.util.text.TextConstants;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.SwapSessionResp;
import com.caldebex.fotorsdk.account.pojo.UnreadMessageNumCount;
import com.caldebex.fotorsdk.api.ApiParams;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ErrorAwareCallback;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.pojo.BannerResp;
import com.caldebex.fotorsdk.comment.entity.ComLikesDataResp;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfoResp;
import com.caldebex.fotorsdk.comment.entity.CommentListResp;
import com.caldebex.fotorsdk.comment.entity.CommentReplyResp;
import com.caldebex.fotorsdk.net.volley.GsonRequest;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import com.caldebex.fotorsdk.oktransfer.UploadCallback;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.IL.hJvJFQtGwalJoh;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

import org.openudid.OpenUDID_manager;

/**
 * Holds only static methods and inherits the request helpers and notifySuccess/notifyFailure from
 * ApiRequests. Methods that guard their inputs and return null send nothing, so callers must
 * null-check the returned Request or Call. Most of those guards also leave the callback uncalled.
 */
public class FotorApi extends ApiRequests {
    /**
     * Console logger shared by the static methods below; favoritePhotos logs the outgoing JSON
     * here and uploadImage logs upload progress here.
     */
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FotorApi.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    //=================================== API Requests ==================================

    public static Request<LoginResp> loginWithUsername(final Context context, final String username, String password, final ResponseCallback<LoginResp> callback) {
        // Guard: without a callback, username or password nothing is sent and null is returned;
        // the caller gets no failure notification in this case.
        if (callback == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return null;
        }

        // A mutable HashMap is needed because addTouristUid adds an entry to this same map
        // afterwards.
        final Map<String, String> aParams = new HashMap<>();
        aParams.put("username", username);
        aParams.put("password", password);
        aParams.put("productName", "fotor-android");
        // getOrCreateDeviceId returns the stored device id, creating it if absent, so the same id
        // goes with every login from this install; loginWithEmail, loginWithFacebook,
        // submitAppInstance and the "idfa" field all read the same value.
        aParams.put("deviceId", PreferenceUtils.getOrCreateDeviceId(context));
        // Added last, and only when Session.isAllSessionOpen() holds, so a login made while a
        // guest session is open also carries that guest's UID as "touristUid".
        addTouristUid(aParams);

        final Map<String, String> headers = new HashMap<>();
        // Login calls carry the Basic client header from getBasicAuthHeader instead of a Bearer
        // token, because no user token exists yet.
        headers.put("Authorization", getBasicAuthHeader());

        // Uses postWithListeners with its own listeners instead of postRequest, so this method
        // decides which outcomes count as success. The Request it returns is given back to the
        // caller.
        return postWithListeners(context, ApiUrls.loginUrl(), headers, aParams, LoginResp.class, new Response.Listener<LoginResp>() {
            @Override
            public void onResponse(LoginResp resp) {
                // A null parsed body is reported as code "999", the same client-side code used
                // across this class for a missing or unparseable response.
                if (resp == null) {
                    callback.onFailure("999");
                    return;
                }
                // A parsed body is still a failure unless isSuccess() holds; in that case the
                // server's own error code goes to onFailure.
                if (resp.isSuccess()) {
                    callback.onSuccessed(resp);
                } else {
                    callback.onFailure(resp.getErrorCode());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors go through the inherited notifyFailure, which derives
                // the code from the VolleyError.
                notifyFailure(callback, error);
            }
        });
    }

    /**
     * Email login adds the challenge "code" and "version" "3" to the fields the username login
     * sends. It uses the plain postRequest path, so success and failure mapping is left to that
     * helper.
     */
    public static Request<LoginResp> loginWithEmail(final Context context, final String email, final String password, final String challengeCode, final ResponseCallback<LoginResp> callback) {
        // The challenge code is not checked here; a null challengeCode is still put into the map
        // under "code".
        if (callback == null || TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return null;
        }
        Map<String, String> aParams = new HashMap<>();
        aParams.put("email", email);
        aParams.put("password", password);
        aParams.put("code", challengeCode);
        aParams.put("productName", "fotor-android");
        aParams.put("version", "3");
        aParams.put("deviceId", PreferenceUtils.getOrCreateDeviceId(context));
        addTouristUid(aParams);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getBasicAuthHeader());
        return postRequest(context, ApiUrls.emailLoginUrl(), headers, aParams, callback, LoginResp.class);
    }

    /**
     * Facebook login returns void, so the caller cannot cancel the request; it reports results
     * only through the callback.
     */
    public static void loginWithFacebook(final Context context, String fbId, final ResponseCallback<LoginResp> callback) {
        if (callback == null || TextUtils.isEmpty(fbId)) {
            return;
        }

        // The Facebook id is sent as the username with an "FB:" prefix, for example fbId "12345"
        // becomes username "FB:12345"; no password field is sent.
        String username = "FB:" + fbId;

        final Map<String, String> aParams = new HashMap<>();
        aParams.put("username", username);
        aParams.put("productName", "fotor-android");
        aParams.put("deviceId", PreferenceUtils.getOrCreateDeviceId(context));
        addTouristUid(aParams);

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getBasicAuthHeader());

        // Same success and failure mapping as loginWithUsername: null body becomes "999",
        // unsuccessful body returns its error code, and a VolleyError goes to notifyFailure.
        postWithListeners(context, ApiUrls.facebookLoginUrl(), headers, aParams, LoginResp.class, new Response.Listener<LoginResp>() {
            @Override
            public void onResponse(LoginResp resp) {
                if (resp == null) {
                    callback.onFailure("999");
                    return;
                }
                if (resp.isSuccess()) {
                    callback.onSuccessed(resp);
                } else {
                    callback.onFailure(resp.getErrorCode());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error);
            }
        });
    }

    public static String getBasicAuthHeader() {
        // Builds the HTTP Basic scheme value: "Basic " followed by AppUtils.base64Encode of a
        // fixed "id:secret" pair. All three login calls send this value.
        return "Basic " + AppUtils.base64Encode("CLIENT_ID:CLIENT_SECRET");
    }

    /**
     * Builds the body for registerPushToken. Optional identifiers are added only when non-empty;
     * absent keys are left out rather than sent blank.
     */
    private static Map<String, String> buildPushParams(String token, String channel, String uid, String idfd, String idfa, String gfid) {
        Map<String, String> extras = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            extras.put("uid", uid);
        }
        // pushToken and pushTokenType are put unconditionally, so a null token or channel is still
        // present as a map entry.
        extras.put("pushToken", token);
        extras.put("pushTokenType", channel);
        if (!TextUtils.isEmpty(idfd)) {
            extras.put("idfd", idfd);
        }
        if (!TextUtils.isEmpty(idfa)) {
            extras.put("idfa", idfa);
        }
        if (!TextUtils.isEmpty(gfid)) {
            extras.put("gfid", gfid);
        }
        // The distribution channel is fixed to "GooglePlay" here, while the "channel" argument
        // ends up in pushTokenType.
        extras.put("channel", "GooglePlay");
        // The "deviceId" here is the SensorsData anonymous id, not the PreferenceUtils device id
        // that the login calls send.
        extras.put("deviceId", SensorsDataAPI.sharedInstance().getAnonymousId());

        return extras;
    }

    public static Request<SimpleModel> registerPushToken(ResponseCallback<SimpleModel> callback, String token, String channel, String uid, String idfd, String idfa, String gfid) {
        Map<String, String> extras = buildPushParams(token, channel, uid, idfd, idfa, gfid);
        // Sent as a PATCH with no Authorization header, using the application-wide App.instance
        // context, so it works without a caller-supplied Context; any user link comes only from
        // the optional "uid".
        return patchRequest(App.instance, ApiUrls.pushTokenUrl(), null, extras, callback, SimpleModel.class);
    }

    public static void validatePassword(final Context context, String username, String password, ResponseCallback<ValidatePasswordResp> callback) {
        // No input guard and no header: username and password go in as given, and the request is
        // not returned to the caller.
        final Map<String, String> aParams = new HashMap<>();
        aParams.put("username", username);
        aParams.put("password", password);

        postRequest(context, ApiUrls.validatePasswordUrl(), null, aParams, callback, ValidatePasswordResp.class);
    }

    public static Request<RecommendUsersResp> fetchRecommendUsers(final Context context, String loginToken, String recommendPageFlag, String recommendSessionId, int pageSize, ResponseCallback<RecommendUsersResp> callback) {
        final String url = ApiUrls.recommendUsersUrl();
        // The header map stays null for anonymous users, so the request then carries no
        // Authorization header at all rather than an empty one.
        Map<String, String> headers = null;
        if (!TextUtils.isEmpty(loginToken)) {
            headers = new HashMap<>();
            headers.put("Authorization", ApiParams.bearerToken(loginToken));
        }

        Map<String, String> parameters = new HashMap<>();
        // pageFlag and sessionId are paging cursors from an earlier response; both are left out on
        // the first page, when they are empty.
        if (!TextUtils.isEmpty(recommendPageFlag)) {
            parameters.put("pageFlag", recommendPageFlag);
        }
        if (!TextUtils.isEmpty(recommendSessionId)) {
            parameters.put("sessionId", recommendSessionId);
        }
        // pageSize is always sent, and "version" is fixed to 1 for this endpoint.
        parameters.put("pageSize", String.valueOf(pageSize));
        parameters.put("version", String.valueOf(1));

        return postRequest(context, url, headers, parameters, callback, RecommendUsersResp.class);
    }

    public static Request<PersonalAuditResponse> fetchPersonalAudit(final Context context, String token, ResponseCallback<PersonalAuditResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        // A GET with no query parameters; the user is identified only by the Bearer header.
        return getRequestWithParams(context, ApiUrls.personalAuditUrl(), headers, null, callback, PersonalAuditResponse.class);
    }


    public static Request<SinglePersonalMsgResp> fetchPersonalMsg(Context context, String msgId, String token, ResponseCallback<SinglePersonalMsgResp> callback) {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", ApiParams.bearerToken(token));
        // The message id is appended as a path segment, for example msgId "88" gives
        // personalMessagesUrl() + "/88"; the POST carries no body parameters.
        return postRequest(context, ApiUrls.personalMessagesUrl() + "/" + msgId, header, null, callback, SinglePersonalMsgResp.class);
    }

    public static void sendResetEmail(final Context context, String email, ResponseCallback<BaseModel> callback) {
        // No Authorization header and no input guard; "productName" identifies the Android client
        // to the reset endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("productName", "fotor-android");

        // Passed as getRequestWithHeaders(context, url, params, ...), so the map here is the
        // parameter map, not headers.
        getRequestWithHeaders(context, ApiUrls.resetEmailUrl(), params, callback, BaseModel.class);
    }

    public static void sendEmailCode(final Context context, String email, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("productName", "fotor-android");

        getRequestWithHeaders(context, ApiUrls.emailCodeUrl(), params, callback, BaseModel.class);
    }

    public static void verifyIdentity(final Context context, String identityType, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        // Posts only the identity type, without a token header and without returning the request.
        params.put("identityType", identityType);

        postRequest(context, ApiUrls.identityUrl(), null, params, callback, BaseModel.class);
    }

    public static Request<BaseModel> verifyEmailCode(final Context context, String email, String code, ResponseCallback<BaseModel> callback) {
        // Same email, code and productName triple as the reset flow; resetPasswordByCode sends
        // these again with the new password.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("productName", "fotor-android");

        return postRequest(context, ApiUrls.verifyEmailCodeUrl(), null, params, callback, BaseModel.class);
    }

    public static Request<BaseModel> resetPasswordByCode(final Context context, String email, String code, String toMd5Pwd, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        // The new password goes under "md5Password", so the caller is expected to pass the
        // already-hashed value named toMd5Pwd.
        params.put("md5Password", toMd5Pwd);
        params.put("productName", "fotor-android");
        return postRequest(context, ApiUrls.resetPasswordUrl(), null, params, callback, BaseModel.class);
    }

    public static Request<SimpleModel> changePassword(Context context, String oldPWD, String newPWD, String token, ResponseCallback<SimpleModel> callback) {
        // All three strings and the callback must be present; otherwise nothing is sent and null
        // is returned without calling back.
        if (callback == null || TextUtils.isEmpty(newPWD) || TextUtils.isEmpty(token) || TextUtils.isEmpty(oldPWD)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("oldPwd", oldPWD);
        params.put("newPwd", newPWD);

        // getWithAuth receives the raw token and builds the authorization itself, unlike the
        // methods here that build a Bearer header map.
        return getWithAuth(context, ApiUrls.changePasswordUrl(), token, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> updateAccountInfo(Context context, String nickname, String file, int type, String token, ResponseCallback<SimpleModel> callback) {

        Map<String, String> params = new HashMap<>();
        // type selects the fields to send. 1 sends only the nickname, 2 only the avatar uri, and 0
        // both. Empty values are skipped in every case, and any other type sends no field besides
        // "type".
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(nickname)) {
                    params.put("nickname", nickname);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(file)) {
                    params.put("uri", file);
                }
                break;
            case 0:
                if (!TextUtils.isEmpty(nickname)) {
                    params.put("nickname", nickname);
                }
                if (!TextUtils.isEmpty(file)) {
                    params.put("uri", file);
                }
                break;
        }

        // "type" is always sent, even when the switch added nothing. For example type 2 with file
        // "a.jpg" sends {uri=a.jpg, type=2}, while type 2 with an empty file sends only {type=2}.
        params.put("type", String.valueOf(type));
        return getWithAuth(context, ApiUrls.accountInfoUrl(), token, params, callback, SimpleModel.class);
    }

    /**
     * Synchronous variant: requestBlocking hands back the parsed PersonalMsgResp or fails with
     * InterruptedException or ExecutionException, so no callback is involved.
     */
    public static PersonalMsgResp fetchPersonalMessages(Context context, int pageId, int pageSize, int groupType, String token) throws InterruptedException, ExecutionException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", String.valueOf(1));
        // groupType selects which group of messages the page lists; pageId and pageSize page
        // through it, with "version" fixed to 1.
        params.put("groupType", String.valueOf(groupType));
        return requestBlocking(context, ApiUrls.personalMessagesUrl(), headers, params, PersonalMsgResp.class);
    }

    /**
     * Fetch the user feed
     */
    public static Request<FeedResponse> fetchFeed(final Context context, ResponseCallback<FeedResponse> listener) {
        final String url = ApiUrls.feedUrl();
        // Sends no headers and no parameters; getRequestWithHeaders gets null for its map.
        return getRequestWithHeaders(context, url, null, listener, FeedResponse.class);
    }

    public static FeedResponse fetchPersonalFeed(Context context, String token, String pageFlag, int pageSize) throws ExecutionException, InterruptedException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        // pageFlag is put even when null, unlike the callback-based feeds that skip an empty flag.
        params.put("pageFlag", pageFlag);
        params.put("pageSize", String.valueOf(pageSize));
        return requestBlocking(context, ApiUrls.personalFeedUrl(), headers, params, FeedResponse.class);
    }

    public static FeedResponse fetchFollowFeed(Context context, String token, String keepUsers, String pageFlag, int pageSize) throws ExecutionException, InterruptedException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("pageFlag", pageFlag);
        params.put("pageSize", String.valueOf(pageSize));
        // keepUsers is sent only when non-empty; the follow feed also fixes "version" to "4",
        // while the personal feed sends no version.
        if (!TextUtils.isEmpty(keepUsers)) {
            params.put("keepUsers", keepUsers);
        }
        params.put("version", "4");
        return requestBlocking(context, ApiUrls.followFeedUrl(), headers, params, FeedResponse.class);
    }

    /**
     * Fetch unread message count
     */
    public static void fetchUnreadCount(final Context context, ResponseCallback<UnreadMessageNumCount> listener) {
        final String url = ApiUrls.unreadCountUrl();
        // Uses the bare getRequest with no parameters or headers, and the request is not returned.
        getRequest(context, url, listener, UnreadMessageNumCount.class);
    }

    public static Request<FollowsResp> fetchFollows(Context context, String uid, String token, ResponseCallback<FollowsResp> listener) {
        // Either value missing returns null with no callback, even though the listener itself is
        // not checked.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token))
            return null;

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        // followsUrl() is a format template; the uid fills its placeholder, so a template with no
        // placeholder would silently drop the uid.
        return postRequest(context, String.format(ApiUrls.followsUrl(), uid), headers, null, listener, FollowsResp.class);
    }

    private static void addTouristUid(Map<String, String> params) {
        // Only when every session is open is the active session read; otherwise the map is left
        // unchanged and no "touristUid" key is added.
        if (Session.isAllSessionOpen()) {
            Session session = Session.getActiveSession();
            params.put("touristUid", session.getUID());
        }
    }

    public static void fetchSplashAd(Context context, ResponseCallback<SplashAdResp> listener) {
        Map<String, String> params = new HashMap<>();
        // Sends "true" or "false" from whether SubscriptionManager has initialised, which the
        // splash endpoint receives as googleServiceStatus.
        params.put("googleServiceStatus", String.valueOf(SubscriptionManager.getInstance().isInitialized()));

        getRequestWithParams(context, ApiUrls.splashAdUrl(), null, params, listener, SplashAdResp.class);
    }

    /**
     * Fetch account domains
     */
    public static Request<AccountDomainResp> fetchAccountDomain(final Context context, String loginToken, ResponseCallback<AccountDomainResp> callback) {
        final String url = ApiUrls.accountDomainUrl();

        Map<String, String> headers = new HashMap<>();
        // The header is built even if loginToken is empty, unlike fetchRecommendUsers, which drops
        // it.
        headers.put("Authorization", ApiParams.bearerToken(loginToken));

        return getRequestWithParams(context, url, headers, null, callback, AccountDomainResp.class);
    }

    public static Request<SimpleModel> fetchServerStatus(ResponseCallback<SimpleModel> callback) {
        final String url = ApiUrls.serverStatusUrl();
        // A health check: a plain GET with App.instance and no parameters.
        return FotorApi.getRequest(App.instance, url, callback, SimpleModel.class);
    }


    public static Request<PlainUrlResponse> fetchLicenseUrl(Context context, String token, int value, String licenseFee, String licenseYear, ResponseCallback<PlainUrlResponse> callback) {
        final String url = ApiUrls.licenseUrl();

        Map<String, String> params = new HashMap<>();
        // value is the licence "type". licenseYear is sent as "licenseFeeType", and licenseFee is
        // sent as given.
        params.put("type", String.valueOf(value));
        params.put("licenseFee", licenseFee);
        params.put("licenseFeeType", String.valueOf(licenseYear));
        Map<String, String> headers = new HashMap<>();
        // The header map exists even for anonymous callers; it simply stays empty when the token
        // is empty.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        return getRequestWithParams(context, url, headers, params, callback, PlainUrlResponse.class);
    }

    public static Request<PlainUrlDataResponse> fetchPlainUrl(Context context, String token, int type, ResponseCallback<PlainUrlDataResponse> callback) {
        // The type is built into the URL by plainUrlDataUrl(type); "version" "1" is the only query
        // parameter.
        final String url = ApiUrls.plainUrlDataUrl(type);

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", "1");

        return getRequestWithParams(context, url, headers, params, callback, PlainUrlDataResponse.class);
    }

    public static Request<RightListResponseData> fetchRightList(Context context, String token, String releaseIds, ResponseCallback<RightListResponseData> callback) {
        final String url = ApiUrls.rightListUrl();
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        Map<String, String> params = new HashMap<>();
        // releaseIds is the comma-joined id list, passed through unchanged.
        params.put("releaseIds", releaseIds);

        return getRequestWithParams(context, url, headers, params, callback, RightListResponseData.class);
    }

    public static Request<RightListResponse> fetchRightListByStatus(Context context, int page, String token, String releaseIds, String status, ResponseCallback<RightListResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        final String url = ApiUrls.rightListByStatusUrl();
        Map<String, String> params = new HashMap<>();
        params.put("releaseIds", String.valueOf(releaseIds));
        // status filters the list only when non-empty; page is always sent.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("page", String.valueOf(page));

        return getRequestWithParams(context, url, headers, params, callback, RightListResponse.class);
    }

    public static Request<MarketPicResponse> fetchMarketPics(Context context, String token, HashMap<String, ArrayList<Integer>> selected_PicFilter, int page, ResponseCallback<MarketPicResponse> callback) {
        final String url = ApiUrls.marketPicsUrl();

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        // Both filter strings default to "", so a missing filter is still sent as an empty
        // parameter rather than omitted.
        String defaultType = "";

        String photoStatus = defaultType; // 图片状态 以,分割
        // selected_PicFilter must be non-null, since get() is called on it directly; only the
        // "key_pic_filter_type" and "key_portrait_filter_type" entries are read.
        ArrayList<Integer> list_key_pic_filter_type = selected_PicFilter.get("key_pic_filter_type");
        if (list_key_pic_filter_type != null && list_key_pic_filter_type.size() > 0) {
            // The list is copied into an Integer array so TextUtils.join can comma-join it; for
            // example [1, 3] becomes "1,3".
            Integer[] ints = new Integer[list_key_pic_filter_type.size()];
            list_key_pic_filter_type.toArray(ints);
            photoStatus = TextUtils.join(",", ints);
        }

        String photoReleaseStatus = defaultType;  // 人像授权状态 以，分割
        ArrayList<Integer> list_key_portrait_filter_type = selected_PicFilter.get("key_portrait_filter_type");
        if (list_key_portrait_filter_type != null && list_key_portrait_filter_type.size() > 0) {
            Integer[] ints = new Integer[list_key_portrait_filter_type.size()];
            list_key_portrait_filter_type.toArray(ints);
            photoReleaseStatus = TextUtils.join(",", ints);
        }

        params.put("photoStatus", photoStatus);
        params.put("photoReleaseStatus", photoReleaseStatus);
        params.put("page", String.valueOf(page));
        // pageSize is fixed to 12 here, whatever page size the caller's screen uses.
        params.put("pageSize", String.valueOf(12));

        return getRequestWithParams(context, url, headers, params, callback, MarketPicResponse.class);
    }

    public static Request<AssociateRightListResponse> fetchAssociateRights(Context context, String token, int releaseId, ResponseCallback<AssociateRightListResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        // associateRightsUrl() is a format template filled with the release id.
        final String url = String.format(ApiUrls.associateRightsUrl(), releaseId);
        return getRequestWithParams(context, url, headers, null, callback, AssociateRightListResponse.class);
    }

    public static Request<ModelShareUrlResponse> fetchModelShareUrl(Context context, String token, int photoId, int type, String licenseFee, String licenseYear, String modelReleaseRemark, int oldReleaseId, ResponseCallback<ModelShareUrlResponse> callback) {
        final String url = ApiUrls.modelShareUrl();

        Map<String, String> params = new HashMap<>();
        // photoId is optional: values of 0 or below mean no photo yet and leave the key out.
        if (photoId > 0) {

            params.put("photoId", String.valueOf(photoId));
        }
        params.put("type", String.valueOf(type));
        params.put("licenseFee", licenseFee);
        params.put("licenseFeeType", licenseYear);

        // A positive oldReleaseId marks this as a replacement for an earlier release; 0 or
        // negative omits it.
        if (oldReleaseId > 0) {
            params.put("oldReleaseId", String.valueOf(oldReleaseId));
        }
        if (!TextUtils.isEmpty(modelReleaseRemark)) {
            params.put("modelReleaseRemark", modelReleaseRemark);
        }
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }

        return postRequest(context, url, headers, params, callback, ModelShareUrlResponse.class);
    }

    public static Request<BaseModel> updateUserType(Context context, String uid, String loginToken, String type, ResponseCallback<BaseModel> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        // Sent through getWithAuth with the raw token and "version" "2"; the type string is passed
        // through unchanged.
        params.put("version", "2");
        return getWithAuth(context, ApiUrls.userTypeUrl(), loginToken, params, listener, BaseModel.class);
    }

    public static Request<SwapSessionResp> swapSession(final Context context, ResponseCallback<SwapSessionResp> callback) {
        final String url = ApiUrls.swapSessionUrl();
        Map<String, String> params = new HashMap<>();
        // The current access token goes in the query parameters, not a header, so the server can
        // trade the session; a null token is still put under "token".
        params.put("token", Session.tryToGetAccessToken());
        return getRequestWithParams(context, url, null, params, callback, SwapSessionResp.class);
    }

    public static Request<CommentInfoResp> postComment(final Context context, String loginToken, CommentInfo commentInfo, ResponseCallback<CommentInfoResp> listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(loginToken));

        // commentType decides the body shape. 1 is a reply and carries the target fields below,
        // while any other value sends only content and the client-side commentUnique key.
        int commentType = commentInfo.getCommentType();
        Map<String, String> params = new HashMap<>();
        params.put("commentType", String.valueOf(commentType));
        params.put("content", commentInfo.getContent());
        params.put("commentUnique", commentInfo.getCommentUnique());
        if (commentType == 1) {
            params.put("replyId", String.valueOf(commentInfo.getReplyId()));
            // For a reply, getReplyType() must be non-null because toString() is called on it.
            params.put("replyType", commentInfo.getReplyType().toString());
            params.put("toUid", commentInfo.getToUid());
            params.put("parentId", String.valueOf(commentInfo.getParentId()));
        }

        // commentPostUrl() is a template filled with the photo id from the comment itself.
        String url = String.format(ApiUrls.commentPostUrl(), commentInfo.getPhotoId());

        // Unlike the other methods, this returns a request made by buildRequest, which only
        // constructs it and does not submit it.
        return buildRequest(Request.Method.POST, context, url, headers, params, listener, CommentInfoResp.class);
    }

    // Builds a request whose params are merged with the common params of the application
    private static <T> Request<T> buildRequest(int method, Context context, final String url, Map<String, String> headers,
                                               Map<String, String> params, final ResponseCallback<T> callback, Class<T> clazz) {
        // Merges the app's common parameters into the caller's map through
        // ApiParams.addCommonParams before the request is built. The merged map, not the original,
        // is what GsonRequest sends.
        Map<String, String> allParams = ApiParams.addCommonParams(params, (xa2) context.getApplicationContext());
        return new GsonRequest<>(method, url, headers, allParams, clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // The url is passed along with the parsed response so notifySuccess knows which
                // endpoint answered.
                notifySuccess(callback, response, url);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error);
            }
        });
    }

    public static Request<CommentListResp> fetchCommentList(final Context context, int photoId, int pageFlag, ResponseCallback<CommentListResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(12));
        params.put("pageFlag", String.valueOf(pageFlag));
        // commentListUrl() takes the photo id and a list kind: 0 for top-level comments here, 1
        // for replies in fetchCommentReplies.
        String url = String.format(ApiUrls.commentListUrl(), photoId, 0);

        return getRequestWithParams(context, url, null, params, listener, CommentListResp.class);
    }

    /**
     * comment reply list
     */
    public static Request<CommentReplyResp> fetchCommentReplies(final Context context, int photoId, int replyId, int pageFlag, ResponseCallback<CommentReplyResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(12));
        params.put("pageFlag", String.valueOf(pageFlag));
        // The reply thread is selected by "parentId", which is the replyId argument; pageSize is
        // 12 for both comment lists.
        params.put("parentId", String.valueOf(replyId));

        String url = String.format(ApiUrls.commentListUrl(), photoId, 1);

        return getRequestWithParams(context, url, null, params, listener, CommentReplyResp.class);
    }

    public static Request<ComLikesDataResp> fetchCommentLikesData(final Context context, int photoId, int pageFlag, long lastSyncTimestamp, ResponseCallback<ComLikesDataResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(12));
        // The "page" parameter takes the pageFlag argument, and favoriteTimestamp limits results
        // to likes changed since the last sync.
        params.put("page", String.valueOf(pageFlag));
        params.put("favoriteTimestamp", String.valueOf(lastSyncTimestamp));
        String url = String.format(ApiUrls.commentLikesDataUrl(), photoId);

        return getRequestWithParams(context, url, null, params, listener, ComLikesDataResp.class);
    }

    public static Request<CommentLikesResp> fetchCommentLikes(final Context context, String token, ResponseCallback<CommentLikesResp> listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        final String url = ApiUrls.commentLikesUrl();
        // Returns the signed-in user's comment likes; the only input is the Bearer header.
        return getRequestWithParams(context, url, headers, null, listener, CommentLikesResp.class);
    }

    public static Request<UserComLikeResp> likeComments(final Context context, String loginToken, List<CommentLikeInfo> likeDatum, ResponseCallback<UserComLikeResp> listener) {
        // A null or empty list sends nothing and returns null without calling back, so callers
        // with no pending changes get no response.
        if (likeDatum != null && likeDatum.size() > 0) {
            List<CommentLikeOperation> operationList = new ArrayList<>();

            for (CommentLikeInfo datum : likeDatum) {
                // Each pending like becomes one operation, "favorite" when liked and "unfavorite"
                // otherwise. For example two entries, liked id 5 and unliked id 9, give a
                // two-element array naming ids 5 and 9.
                String action = datum.isLike() ? "favorite" : "unfavorite";
                operationList.add(new CommentLikeOperation(datum.getCommentId(), action));
            }

            // The operations are sent as one JSON array string in the "content" form field rather
            // than as a JSON body.
            String json = new GsonBuilder().create().toJson(operationList);

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", ApiParams.bearerToken(loginToken));
            Map<String, String> params = new HashMap<>();
            params.put("content", json);

            final String url = ApiUrls.commentLikeUrl();
            return postRequest(context, url, headers, params, listener, UserComLikeResp.class);
        }

        return null;
    }

    public static Request<PgcServerResponse> fetchPgcList(final Context context, int pageType, String pageFlag, boolean headerFlag, ResponseCallback<PgcServerResponse> callback) {
        // pageType 1 takes the page endpoint with fixed page type 201 and page size 10. Any other
        // value uses the list endpoint with page size 15, where headerFlag is not used.
        if (pageType == 1) {
            return fetchPgcPage(context, pageFlag, 201, headerFlag, callback);
        } else {
            String url = ApiUrls.pgcListUrl();
            Map<String, String> parameters = new HashMap<>();
            if (!TextUtils.isEmpty(pageFlag)) {
                parameters.put("pageFlag", pageFlag);
            }
            parameters.put("pageSize", "15");
            return getRequestWithHeaders(context, url, parameters, callback, PgcServerResponse.class);
        }
    }

    public static Request<PgcServerResponse> fetchPgcPage(final Context context, String pageFlag, int pageType, boolean headerFlag, ResponseCallback<PgcServerResponse> callback) {
        String url = ApiUrls.pgcPageUrl(pageType);
        Map<String, String> parameters = new HashMap<>();
        // headerFlag is sent as "1" or "0"; an empty pageFlag, meaning the first page, is left
        // out.
        parameters.put("headerFlag", headerFlag ? "1" : "0");
        if (!TextUtils.isEmpty(pageFlag)) {
            parameters.put("pageFlag", pageFlag);
        }
        parameters.put("pageSize", "10");
        return getRequestWithHeaders(context, url, parameters, callback, PgcServerResponse.class);
    }

    public static Request<GetTermResp> fetchContestTerm(int contestId, ResponseCallback<GetTermResp> listener) {
        final String url = ApiUrls.contestTermUrl();

        Map<String, String> params = new HashMap<>();
        params.put("contestId", String.valueOf(contestId));

        // No Context parameter; App.instance is used so callers outside a screen can ask for the
        // contest terms.
        return getRequestWithHeaders(App.instance, url, params, listener, GetTermResp.class);
    }

    public static Request<ContestJsonObjects.ContestDataResponse> fetchContestData(int contestId, ResponseCallback<ContestJsonObjects.ContestDataResponse> listener) {
        final String url = ApiUrls.contestDataUrl();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        // Contest data is posted with "id" and "version" "3" and no auth header.
        params.put("version", "3");
        return postRequest(App.instance, url, null, params, listener, ContestJsonObjects.ContestDataResponse.class);
    }

    public static Request<ContestJsonObjects.FavoriteResponse> favoritePhotos(final Context context, String loginToken, String json, final ResponseCallback<ContestJsonObjects.FavoriteResponse> listener) {
        Map<String, String> params = new HashMap<>();
        // "version" "2" is always sent, but the "json" operations string only when non-empty, so a
        // null json posts just the version.
        params.put("version", "2");
        if (!TextUtils.isEmpty(json)) {
            params.put("json", json);
        }

        logger.debug("favorite or unfavorite images:" + json);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(loginToken));
        return postWithListeners(context, ApiUrls.favoritePhotosUrl(), headers, params, ContestJsonObjects.FavoriteResponse.class, new Response.Listener<ContestJsonObjects.FavoriteResponse>() {
            @Override
            public void onResponse(ContestJsonObjects.FavoriteResponse response) {
                if (response != null) {
                    // Code 206 is also treated as success here, so callers see onSuccessed for it
                    // too; for example a body with code 206 is not reported as a failure.
                    if (response.isSuccess() || ResponseCodes.isCode206(response.code)) {
                        if (listener != null)
                            listener.onSuccessed(response);
                    } else {
                        if (listener != null) {
                            listener.onFailure(response.code);
                        }
                    }
                } else {
                    if (listener != null) {
                        // A null parsed body maps to "999", as in the login calls.
                        listener.onFailure("999");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error becomes the fixed code "1000" instead of going through
                // notifyFailure, so the server's status is not passed on.
                if (listener != null)
                    listener.onFailure("1000");
            }
        });
    }

    public static Request<ContestJsonObjects.FavoriteResponse> favoritePhotosFromList(final Context context, String token, List<PhotoFavStatusColumns.PhotoFavoriteData> favoriteData, final ResponseCallback<ContestJsonObjects.FavoriteResponse> listener) {
        String json = null;
        // A null or empty list leaves json null, and favoritePhotos then posts without a "json"
        // field.
        if (favoriteData != null && favoriteData.size() > 0) {
            List<ContestJsonObjects.ImageOperation> operationList = new ArrayList<ContestJsonObjects.ImageOperation>();

            for (PhotoFavStatusColumns.PhotoFavoriteData photoFavoriteData : favoriteData) {
                // Local status 0 means nothing to sync and is skipped; positive means favorite and
                // negative unfavorite. For example statuses 1, 0 and -2 give two operations,
                // favorite and unfavorite. If every entry is 0 the JSON is "[]", which is still
                // sent.
                if (photoFavoriteData.getFavoriteLocalStatus() != 0) {
                    operationList.add(new ContestJsonObjects.ImageOperation(photoFavoriteData.id, photoFavoriteData.getFavoriteLocalStatus() > 0 ? "favorite" : "unfavorite"));
                }
            }
            json = new GsonBuilder().create().toJson(operationList);
        }

        // The actual request and its response mapping come from favoritePhotos; this method only
        // builds the JSON.
        return favoritePhotos(context, token, json, listener);
    }

    public static Request<SimpleModel> submitPersonalAudit(Context context, PersonalAuditInfo info, String token, final ResponseCallback<SimpleModel> callback) {

        // The same field set serves both a first submission and an edit; only the HTTP method
        // differs.
        Map<String, String> params = buildPersonalAuditParams(info);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        // Editing existing audit data uses PUT and a first submission uses POST, both to
        // personalAuditUrl().
        if (info.isModifyInfo()) {
            return putRequest(context, ApiUrls.personalAuditUrl(), headers, params, callback, SimpleModel.class);
        }

        return postRequest(context, ApiUrls.personalAuditUrl(), headers, params, callback, SimpleModel.class);
    }

    private static Map<String, String> buildPersonalAuditParams(PersonalAuditInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("userCountry", info.getUserCountry());
        params.put("lastName", info.getLastName());
        params.put("firstName", info.getFirstName());
        params.put("title", String.valueOf(info.getTitle()));
        params.put("callingCode", info.getCallingCode());
        params.put("mobile", info.getMobile());
        params.put("email", info.getEmail());
        params.put("address", info.getAddress());
        params.put("idType", String.valueOf(info.getIdType()));
        // Optional fields (idName, idImageBack, manuscriptUrls, workLink) are sent as "" when
        // empty so the key is always present. The other fields are put as returned, including
        // null.
        params.put("idName", TextUtils.isEmpty(info.getIdName()) ? "" : info.getIdName());
        params.put("idNumber", info.getIdNumber());
        params.put("idImageFront", info.getIdImageFront());
        params.put("idImageBack", TextUtils.isEmpty(info.getIdImageBack()) ? "" : info.getIdImageBack());
        params.put("manuscriptUrls", TextUtils.isEmpty(info.getManuscriptUrls()) ? "" : info.getManuscriptUrls());
        params.put("workLink", !TextUtils.isEmpty(info.getWorkLink()) ? info.getWorkLink() : "");
        // The SMS code from the mobile check flow travels under "smsCode"; the caller is expected
        // to have run checkSmsCode first.
        params.put("smsCode", info.getVerifyCode());
        params.put("version", String.valueOf(1));
        return params;
    }

    public static Request<SimpleModel> checkMobile(Context context, String mobile, String token, final ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("version", String.valueOf(1));
        // type "check" asks the endpoint to verify the number; checkSmsCode later sends the same
        // mobile with the received code.
        params.put("type", "check");

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        return getRequestWithParams(context, ApiUrls.checkMobileUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> checkSmsCode(Context context, String mobile, String code, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "check");
        // Sends the mobile again with the code so the server can match the pair, under the same
        // "check" type.
        params.put("smsCode", code);
        return getRequestWithParams(context, ApiUrls.checkSmsCodeUrl(), headers, params, callback, SimpleModel.class);
    }

    public static void fetchAccountBind(Context context, ResponseCallback<AccountBindResp> callback) {
        // A GET with no parameters and no explicit header; the response is not returned.
        getRequest(context, ApiUrls.accountBindInfoUrl(), callback, AccountBindResp.class);
    }


    public static void bindThirdPartyAccount(Context context, String nickName, String credential, String identity, String fbToken, String bindingType, ResponseCallback<AccountBindResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("credential", credential);
        params.put("identity", identity);
        // The Facebook token goes under "FBToken"; bindingType says which kind of third-party
        // account credential and identity belong to.
        params.put("FBToken", fbToken);
        params.put("bindingType", bindingType);

        postRequest(context, ApiUrls.accountBindUrl(), null, params, callback, AccountBindResult.class);
    }

    public static Request<AccountWalletInfoResp> fetchWalletInfo(Context context, String token, ResponseCallback<AccountWalletInfoResp> callback) {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", ApiParams.bearerToken(token));
        return getRequestWithParams(context, ApiUrls.walletInfoUrl(), header, null, callback, AccountWalletInfoResp.class);
    }


    public static Request<SimpleModel> withdrawMoney(Context context, String token, double amount, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        // The amount is sent through String.valueOf(double), for example 12.5 as "12.5" and 100 as
        // "100.0".
        params.put("withdrawMoney", String.valueOf(amount));
        return postRequest(context, ApiUrls.withdrawUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<BankAccountInfoResp> submitBankAccount(Context context, boolean isUpdateInfo, String token, BankAccountInfo info, ResponseCallback<BankAccountInfoResp> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(info.getType()));
        params.put("account", info.getAccount());
        // Optional bank fields are blanked to "" when empty; type and account are sent as given.
        params.put("bankType", TextUtils.isEmpty(info.getBankType()) ? "" : info.getBankType());
        params.put("accountName", TextUtils.isEmpty(info.getAccountName()) ? "" : info.getAccountName());
        params.put("bankDetail", TextUtils.isEmpty(info.getBankDetail()) ? "" : info.getBankDetail());

        if (isUpdateInfo)
            return postRequest(context, ApiUrls.bankAccountUrl(), headers, params, callback, BankAccountInfoResp.class);
        return putRequest(context, ApiUrls.bankAccountUrl(), headers, params, callback, BankAccountInfoResp.class);
    }

    public static Request<SimpleModel> addPhotosToContest(Context context, String token, int contestId, String photoIds, final ResponseCallback<SimpleModel> callback) {

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("contestId", String.valueOf(contestId));
        // photoIds is passed through as one string, typically comma-joined ids.
        params.put("photoIds", photoIds);

        return postRequest(context, ApiUrls.addPhotosToContestUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> updateAudits(Context context, String token, String manuscriptId, String workLink, final ResponseCallback<SimpleModel> callback) {

        Map<String, String> headers = new HashMap<>();
        // The header name comes from the imported hgffuvGbGsHSsT constant rather than a literal,
        // while the value is the Bearer token.
        headers.put(hJvJFQtGwalJoh.hgffuvGbGsHSsT, ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        // Both fields default to "" so the server receives empty values and not missing keys.
        params.put("manuscriptUrls", TextUtils.isEmpty(manuscriptId) ? "" : manuscriptId);
        params.put("workLink", TextUtils.isEmpty(workLink) ? "" : workLink);

        return postRequest(context, ApiUrls.auditManuscriptUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHotTag(int contestId, int pageFlag, int pageSize, int imageModelId, boolean isHot, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // A negative page or a null callback returns null without a request; pages start at 0.
        if (pageFlag >= 0 && callback != null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(contestId));
            // "hot" is sent as "true" or "false", choosing the hot list over the newest list, and
            // "tag" carries the image model id.
            params.put("hot", String.valueOf(isHot));
            params.put("page", String.valueOf(pageFlag));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("version", "2");
            params.put("tag", String.valueOf(imageModelId));
            return postRequest(App.instance, ApiUrls.contestNewHotTagUrl(), null, params, callback, ContestJsonObjects.ContestNewHotResponse.class);
        }
        return null;
    }

    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHot(int contestId, int section, int tag, int page, int pageSize, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("section", String.valueOf(section));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("tag", String.valueOf(tag));
        return postRequest(App.instance, ApiUrls.contestNewHotUrl(), null, params, callback, ContestJsonObjects.ContestNewHotResponse.class);
    }

    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHotDefaultTag(int contestId, int pageFlag, int imageModelId, boolean isHot, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // Fixes the page size at 21, the contest default also used by fetchContestNewHotDefault,
        // fetchContestListDefault and fetchMyContestPhotosDefault.
        return fetchContestNewHotTag(contestId, pageFlag, 21, imageModelId, isHot, callback);
    }

    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHotDefault(int contestId, int section, int tag, int page, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        return fetchContestNewHot(contestId, section, tag, page, 21, callback);
    }

    private static Request<ContestJsonObjects.ContestListResponse> fetchContestListInternal(int contesttype, int pageIndex, int pageSize, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", "3");
        // Identifies the device by OpenUDID and the app by name, alongside "version" "3" and
        // paging.
        params.put("udid", AppUtils.getOpenUdid());
        params.put("appname", AppUtils.getAppName());
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("contestType", String.valueOf(contesttype));

        return postRequest(App.instance, ApiUrls.contestListUrl(), null, params, callback, ContestJsonObjects.ContestListResponse.class);
    }

    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListPage(int type, int page, int pageSize, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // Same guard as fetchContestNewHotTag: a negative page or a null callback gives null and
        // no request.
        if (page >= 0 && callback != null) {
            return fetchContestListInternal(type, page, pageSize, callback);
        }
        return null;
    }

    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListDefault(int type, int page, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        return fetchContestListPage(type, page, 21, callback);
    }

    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListByType(int type, int page, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // The GET variant sends no pageSize or version, only appname, contestType and page.
        if (page >= 0 && callback != null) {
            Map<String, String> params = new HashMap<>();
            params.put("appname", AppUtils.getAppName());
            params.put("contestType", String.valueOf(type));
            params.put("page", String.valueOf(page));

            return getRequestWithHeaders(App.instance, ApiUrls.contestListByTypeUrl(), params, callback, ContestJsonObjects.ContestListResponse.class);
        }
        return null;
    }

    public static Request<ContestJsonObjects.HotspotPictureResponse> fetchHotspotPictures(int page, int pageSize, ResponseCallback<ContestJsonObjects.HotspotPictureResponse> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        // Posted with no auth header; paging comes only from the caller.
        return postRequest(App.instance, ApiUrls.hotspotPicturesUrl(), null, params, callback, ContestJsonObjects.HotspotPictureResponse.class);
    }

    public static Request<BaseModel> bindModelRelease(final Context context, String token, int photoId, int releaseId, int oldReleaseId, boolean reassociation, ResponseCallback<BaseModel> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));
        params.put("releaseId", String.valueOf(releaseId));
        // A positive oldReleaseId is sent as "unReleaseId" so the earlier release can be detached
        // in the same call.
        if (oldReleaseId > 0) {
            params.put("unReleaseId", String.valueOf(oldReleaseId));
        }
        // The reassociation flag travels as "1" or "0".
        params.put("isReassociation", reassociation ? "1" : "0");

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        String url = ApiUrls.bindModelReleaseUrl();

        return postRequest(context, url, headers, params, listener, BaseModel.class);
    }

    public static Request<BaseModel> removeRelease(final Context context, String token, int releaseId, ResponseCallback<BaseModel> listener) {

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        String url = ApiUrls.removeReleaseUrl(releaseId);

        // Deleting uses deleteRequest with no parameters; the release id is part of
        // removeReleaseUrl(releaseId).
        return deleteRequest(context, url, headers, null, listener, BaseModel.class);
    }

    public static Request<BaseModel> removeReleaseAssociation(final Context context, String token, int id, ResponseCallback<BaseModel> listener) {

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        String url = ApiUrls.releaseAssociationUrl(id);

        // Same DELETE pattern as removeRelease, but it removes an association with its own id.
        return deleteRequest(context, url, headers, null, listener, BaseModel.class);
    }

    public static Request<PhotoListResp> fetchPhotoList(Context context, String uid, int pageIndex, ResponseCallback<PhotoListResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(20));
        params.put("page", String.valueOf(pageIndex));
        // With no uid the list is not scoped to one user; pageSize is fixed at 20.
        if (!TextUtils.isEmpty(uid))
            params.put("uid", uid);

        return getRequestWithParams(context, ApiUrls.photoListUrl(), null, params, listener, PhotoListResp.class);
    }

    public static Request<SearchTagServerServerResp> searchTags(Context context, String searchTags, int page, ResponseCallback<SearchTagServerServerResp> listener) {
        Map<String, String> params = new HashMap<>();
        // The search text goes under the key defined by TextConstants.tagSearchKey.
        params.put(TextConstants.tagSearchKey, searchTags);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");

        return getRequestWithParams(context, ApiUrls.searchTagsUrl(), null, params, listener, SearchTagServerServerResp.class);
    }

    public static Request<SearchUserServerServerResp> searchUsers(Context context, String searchTerm, int page, ResponseCallback<SearchUserServerServerResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("searchTerm", searchTerm);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");

        return postRequest(context, ApiUrls.searchUsersUrl(), null, params, listener, SearchUserServerServerResp.class);
    }

    public static Request<PhotoListResp> searchPhotos(Context context, String searchTerm, int page, String id, ResponseCallback<PhotoListResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("searchTerm", TextUtils.isEmpty(searchTerm) ? "" : searchTerm);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "20");
        // "from" is put unconditionally, so a null id is still sent as a map entry; a null
        // searchTerm is sent as "".
        params.put("from", id);
        // The token is read from the session here rather than passed in; without one, headers
        // stays null and the search is anonymous.
        String loginToken = Session.tryToGetAccessToken();
        Map<String, String> headers = null;
        if (!TextUtils.isEmpty(loginToken)) {
            headers = new HashMap<>();
            headers.put("Authorization", ApiParams.bearerToken(loginToken));
        }

        return getRequestWithParams(context, ApiUrls.searchPhotosUrl(), headers, params, listener, PhotoListResp.class);
    }

    public static Request<PhotoListResp> fetchUserPhotos(final Context context, int page, String uid, ResponseCallback<PhotoListResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(12));
        // pageSize is fixed at 12 and uid is required by the endpoint; no auth header is sent.
        params.put("uid", uid);
        return getRequestWithParams(context, ApiUrls.userPhotosUrl(), null, params, callback, PhotoListResp.class);
    }

    public static Request<GuestUserInfoResp> fetchGuestUserInfo(Context context, String uid, String token, int pageSize, ResponseCallback<GuestUserInfoResp> listener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", uid);
        // The device language is sent with the profile request, for example "en" or "zh" from
        // Locale.getDefault().
        parameters.put("language", Locale.getDefault().getLanguage());
        parameters.put("pageSize", "" + pageSize);
        parameters.put("version", "2");
        return getWithAuth(context, ApiUrls.guestUserInfoUrl(), token, parameters, listener, GuestUserInfoResp.class);
    }

    public static Request<GuestUserInfoResp> fetchGuestUserInfoDefault(Context context, String uid, String token, ResponseCallback<GuestUserInfoResp> listener) {
        // Convenience form with a page size of 20.
        return fetchGuestUserInfo(context, uid, token, 20, listener);
    }

    public static Request<ContestJsonObjects.UploadResultResponse> uploadContestEntity(final Context context, final UploadEntity data, String serverUrl, final com.caldebex.fotor.contest.upload.UploadCallback callback) {
        // Without a callback there is no way to report the upload, so nothing is sent.
        if (callback == null) {
            return null;
        }

        final Map<String, String> params = new HashMap<>();
        // Only UploadContestEntity uploads add "version" "2"; other UploadEntity kinds omit it.
        if (data instanceof UploadContestEntity) {
            params.put("version", "2");
        }
        // serverUrl is the location of the already-stored file, sent as a parameter. The request
        // itself goes to data.getServerUrl() with data.getAccessToken().
        params.put("url", serverUrl);
        // data.getFileEntity() must be non-null; its width and height describe the stored image.
        params.put("width", String.valueOf(data.getFileEntity().getWidth()));
        params.put("height", String.valueOf(data.getFileEntity().getHeight()));
        params.put("copyright", data.isHasCopyright() ? "1" : "0");
        params.put("sellingRight", data.isSellingRight() ? "1" : "0");
        params.put("id", String.valueOf(data.getContestId()));
        // "tags" is always present, as "" when the entity has none, unlike the optional fields
        // below, which are left out when empty.
        if (!TextUtils.isEmpty(data.getTags())) {
            params.put("tags", data.getTags());
        } else {
            params.put("tags", "");
        }

        if (!TextUtils.isEmpty(data.getNationality())) {
            params.put("nationality", data.getNationality());
        }

        if (!TextUtils.isEmpty(data.getCity())) {
            params.put("city", data.getCity());
        }

        if (!TextUtils.isEmpty(data.getDescribe())) {
            params.put("describe", data.getDescribe());
        }

        if (!TextUtils.isEmpty(data.getPosition())) {
            params.put("position", data.getPosition());
        }

        if (!TextUtils.isEmpty(data.getPositionDesc())) {
            params.put("positionDesc", data.getPositionDesc());
        }

        if (!TextUtils.isEmpty(data.getModelReleaseIds())) {
            params.put("modelReleaseIds", data.getModelReleaseIds());
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            params.put("title", data.getTitle());
        }
        // "source" is always sent, taken as the int from data.getSource().
        params.put("source", String.valueOf(data.getSource()));

        ErrorAwareCallback<ContestJsonObjects.UploadResultResponse> listener = new ErrorAwareCallback<ContestJsonObjects.UploadResultResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.UploadResultResponse response) {
                if (callback == null) {
                    return;
                }

                // Success requires both a body and a non-null data payload. Otherwise the upload
                // is reported failed with "999" and a debug line naming the contest and the active
                // uid.
                if (response != null) {
                    UploadResult result = response.data;
                    if (result != null) {
                        callback.onUploadSuccess(data, result);
                        return;
                    }
                }
                callback.onUploadFailed(data, "999");
                logDebug(context, getActiveUid() + "Upload to " + data.getContestId() + " error and because data is null or data.data is null.");
            }

            @Override
            public void onFailureWithMessage(String errorCode, String errorMsg) {
                if (callback == null) {
                    return;
                }
                // Server and transport failures pass the errorCode unchanged to onUploadFailed,
                // and the message is kept only in the debug log.
                callback.onUploadFailed(data, errorCode);
                logDebug(context, getActiveUid() + " Upload to contestId " + data.getContestId() + " error and errorCode : " + errorCode + " and errorMsg : " + errorMsg);
            }
        };

        String url = data.getServerUrl();
        String accessToken = data.getAccessToken();
        // The request goes through getWithAuth with the entity's own token, not the caller's
        // session.
        return getWithAuth(context, url, accessToken, params, listener, ContestJsonObjects.UploadResultResponse.class);
    }

    public static Request<ContestJsonObjects.LongTermPhotosResp> fetchLongTermPhotos(int contestId, int section, ResponseCallback<ContestJsonObjects.LongTermPhotosResp> callback) {
        // Same null-callback guard as the other contest queries: no callback, no request.
        if (callback == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("section", String.valueOf(section));

        return postRequest(App.instance, ApiUrls.longTermPhotosUrl(), null, params, callback, ContestJsonObjects.LongTermPhotosResp.class);
    }

    public static Request<ContestJsonObjects.ContestInspireResponse> fetchContestInspire(int sectionId, boolean currentSection, ResponseCallback<ContestJsonObjects.ContestInspireResponse> callback) {
        if (callback == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("sectionId", String.valueOf(sectionId));
        // currentSection is sent as "1" or "0".
        params.put("currentSection", currentSection ? "1" : "0");
        return postRequest(App.instance, ApiUrls.contestInspireUrl(), null, params, callback, ContestJsonObjects.ContestInspireResponse.class);
    }

    public static Request<ContestJsonObjects.ContestWinnersResponse> fetchContestWinners(int contestId, ResponseCallback<ContestJsonObjects.ContestWinnersResponse> callback) {
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        // Winners use "version" "2"; only the contest id selects the list.
        params.put("version", "2");

        return postRequest(App.instance, ApiUrls.contestWinnersUrl(), null, params, callback, ContestJsonObjects.ContestWinnersResponse.class);
    }

    public static Request<ContestJsonObjects.ContestMyPhotosResponse> fetchMyContestPhotos(int contestId, String token, int nextImgId, int pageSize, ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse> callback) {
        if (callback == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("version", "2");
        params.put("pageSize", String.valueOf(pageSize));
        // nextImgId is the cursor for the next page of the user's contest photos.
        params.put("nextImgId", String.valueOf(nextImgId));

        return getWithAuth(App.instance, ApiUrls.myContestPhotosUrl(), token, params, callback, ContestJsonObjects.ContestMyPhotosResponse.class);
    }

    public static Request<ContestJsonObjects.ContestMyPhotosResponse> fetchMyContestPhotosDefault(int contestId, String token, int nextImgId, ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse> callback) {
        return fetchMyContestPhotos(contestId, token, nextImgId, 21, callback);
    }

    public static Request<SimpleModel> deleteContestPhotos(Context context, String token, String photoIds, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        // photoIds is passed through String.valueOf, a single string of ids.
        params.put("photoIds", String.valueOf(photoIds));

        return postRequest(context, ApiUrls.deleteContestPhotosUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> submitModelRelease(final Context context, String loginToken, ModelReleaseSignPostEntity postEntity, ResponseCallback<SimpleModel> listener) {

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(loginToken)) {
            headers.put("Authorization", ApiParams.bearerToken(loginToken));
        }

        // The sign-form fields come from the entity, then "isApp" and "uid" are added to the same
        // returned map before the PUT.
        Map<String, String> params = postEntity.genPostParams();
        params.put("isApp", String.valueOf(1));
        // The uid comes from Session.tryToGetUsingUid(), not from the entity.
        params.put("uid", Session.tryToGetUsingUid());

        // The target URL is built from the entity's release id, the same portraitRightUrl that
        // fetchPortraitRight reads with GET.
        return putRequest(context, ApiUrls.portraitRightUrl(postEntity.getReleaseId()), headers, params, listener, SimpleModel.class);
    }

    public static Request<HonorWallResp> fetchHonorWall(final Context context, String uid, ResponseCallback<HonorWallResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // The honor wall is public: uid only, with no auth header.
        return getRequestWithParams(context, ApiUrls.honorWallUrl(), null, params, callback, HonorWallResp.class);
    }

    public static Request<SimpleModel> checkUniqueUri(Context context, String uri, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("uniqueUri", uri);

        // Uses PUT on accountDomainUrl(), the same URL that fetchAccountDomain reads with GET,
        // with the wanted "uniqueUri".
        return putRequest(context, ApiUrls.accountDomainUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * Sends three device identifiers: "id" is the OpenUDID, "idfa" is the stored device id from
     * PreferenceUtils, and "appInstanceId" comes from the completed task, left out when the task
     * did not succeed. The access token goes in a header literally named "token", not in a Bearer
     * Authorization header. That header is omitted when no session token exists, so the header
     * map is null.
     */
    private static void submitAppInstance(Context context, final ResponseCallback callback, final Task<String> task) {
        Map<String, String> params = new HashMap<>();
        params.put("id", OpenUDID_manager.getOpenUDID());
        params.put("idfa", PreferenceUtils.getOrCreateDeviceId(context));
        // Failure of the Firebase task is not fatal; the update check still runs without
        // "appInstanceId".
        if (task.isSuccessful()) {
            params.put("appInstanceId", task.getResult());
        }
        Map<String, String> headers = null;
        if (!TextUtils.isEmpty(Session.tryToGetAccessToken())) {
            headers = new HashMap<>();
            headers.put("token", Session.tryToGetAccessToken());
        }
        getRequestWithParams(context, ApiUrls.checkUpdateUrl(), headers, params, callback, CheckToUpdateResponse.class);
    }

    public static void checkUpdateWithFirebase(final Context context, final ResponseCallback<CheckToUpdateResponse> callback) {
        // Asynchronous in two stages: the update-check request is sent only once the Firebase
        // app-instance-id task completes, whether it succeeded or not.
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(task -> submitAppInstance(context, callback, task));
    }

    public static Request<TopicResponse> fetchTopic(Context context, int pageIndex, int pageSize, String topicId, ResponseCallback<TopicResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Paging here uses "pageIndex" rather than the "page" key the other lists use.
        params.put("topicId", topicId);

        return postRequest(context, ApiUrls.topicUrl(), null, params, callback, TopicResponse.class);
    }

    public static Request<PortraitRightResponse> fetchPortraitRight(Context context, String token, int releaseId, ResponseCallback<PortraitRightResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        // A GET on the release's URL with an optional Bearer header and no parameters.
        return getRequestWithParams(context, ApiUrls.portraitRightUrl(releaseId), headers, null, callback, PortraitRightResponse.class);
    }

    public static Request<BaseModel> submitEffectIds(Context context, String uid, String ids, ResponseCallback<BaseModel>
            callback) {
        String androidId = OpenUDID_manager.getOpenUDID();
        // Without an OpenUDID the call fails at once with "999" and returns null; the callback may
        // be null here.
        if (TextUtils.isEmpty(androidId)) {
            if (callback != null) {
                callback.onFailure("999");
            }
            return null;
        }

        Map<String, String> params = new HashMap<>();
        // uid and gfid are both optional and added only when non-empty.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        String gfid = PreferenceUtils.getGfid(context);
        if (!TextUtils.isEmpty(gfid)) {
            params.put("gfid", gfid);
        }

        params.put("effectIds", ids);
        // The OpenUDID checked above is sent as "idfd", the same key buildPushParams uses for its
        // idfd argument.
        params.put("idfd", androidId);
        return postRequest(context, ApiUrls.effectIdsUrl(), null, params, callback, BaseModel.class);
    }

    public static Request<ReleaseDetailResponse> fetchReleaseDetail(Context context, String token, int releaseId,
                                                                    ResponseCallback<ReleaseDetailResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        // Release id is built into releaseDetailUrl; the header is added only with a token.
        return getRequestWithParams(context, ApiUrls.releaseDetailUrl(releaseId), headers, null, callback, ReleaseDetailResponse.class);
    }

    public static Request<SimpleModel> requestAccountDeletion(Context context, String token, ResponseCallback<SimpleModel> callback) {
        // A GET through getWithAuth with no parameters; the token alone identifies the account.
        return getWithAuth(context, ApiUrls.accountDeletionUrl(), token, null, callback, SimpleModel.class);
    }

    public static Request<ContestPhotoTagResp> fetchContestPhotoTag(String id, ResponseCallback<ContestPhotoTagResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = ApiUrls.contestPhotoTagUrl();
        // Posted with App.instance and no auth header.
        return postRequest(App.instance, url, null, params, callback, ContestPhotoTagResp.class);
    }

    public static Request<AccountRecordResp> fetchAccountRecords(Context context, String token, int pageFlag, int type, ResponseCallback<AccountRecordResp> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "20");
        params.put("page", String.valueOf(pageFlag));

        // type 1 lists sold records and any other value lists general account records; both use
        // page size 20.
        if (type == 1) {
            return getRequestWithParams(context, ApiUrls.soldRecordsUrl(), headers, params, callback, AccountRecordResp.class);
        }
        return getRequestWithParams(context, ApiUrls.accountRecordsUrl(), headers, params, callback, AccountRecordResp.class);
    }


    public static Request<AccountRecordDetailResp> fetchAccountRecordDetail(Context context, String token, int type, int id, int pageFlag, ResponseCallback<AccountRecordDetailResp> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        // Detail URLs differ by type: sold records append only the id, other records append page
        // then id. For example pageFlag 3 and id 42 give accountRecordsUrl() + "/3/42".
        if (type == 1) {
            String url = ApiUrls.soldRecordsUrl() + "/" + id;
            return getRequestWithParams(context, url, headers, null, callback, AccountRecordDetailResp.class);
        }
        String url = ApiUrls.accountRecordsUrl() + "/" + pageFlag + "/" + id;
        return getRequestWithParams(context, url, headers, null, callback, AccountRecordDetailResp.class);
    }

    public static Request fetchUserEffects(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return FotorApi.postRequest(App.instance, ApiUrls.userEffectsUrl(), null, params, null, null);
    }

    public static void fetchBanners(Context context, ResponseCallback<BannerResp> callback) {
        Map<String, String> params = new HashMap<>();
        SubscriptionManager.getInstance().isInitialized();

        // Requests two categories at once as one comma-separated "categoryName" value.
        params.put("categoryName", "bannerCategory,blockCategory");

        getRequestWithParams(context, ApiUrls.bannersUrl(), null, params, callback, BannerResp.class);
    }

    public static void fetchHomeBanners(Context context, ResponseCallback<HomeBannerResp> callback) {
        Map<String, String> params = new HashMap<>();
        boolean isGooglePlay = SubscriptionManager.getInstance().isInitialized();
        // Sends Google Play availability as "true" or "false" with "version" "2".
        params.put("googleServiceStatus", String.valueOf(isGooglePlay));
        params.put("version", String.valueOf(2));

        getRequestWithParams(context, ApiUrls.homeBannersUrl(), null, params, callback, HomeBannerResp.class);
    }

    public static void fetchHomeResources(Context context, ResponseCallback<HomeResouceResp> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map.
        getRequestWithParams(context, ApiUrls.homeResourcesUrl(), null, params, callback, HomeResouceResp.class);
    }

    public static void fetchProEnterIcons(Context context, ResponseCallback<HomeProEnterIconResp> callback) {
        Map<String, String> params = new HashMap<>();
        boolean isGooglePlay = SubscriptionManager.getInstance().isInitialized();
        // Same "googleServiceStatus" flag as the splash and home-banner calls.
        params.put("googleServiceStatus", String.valueOf(isGooglePlay));
        getRequestWithParams(context, ApiUrls.proEnterIconsUrl(), null, params, callback, HomeProEnterIconResp.class);
    }

    public static Request<SimpleModel> updateMsgPushSwitch(Context context, String token, int msgValue, ResponseCallback<SimpleModel> callback) {

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("msgValue", String.valueOf(msgValue));

        // Writes the switch value with PUT; fetchPushSwitch reads the same URL with GET.
        return putRequest(context, ApiUrls.msgPushSwitchUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<LastPictureResp> fetchLastPictures(Context context, int nextId, int pageSize, ResponseCallback<LastPictureResp> callback) {
        Map<String, String> params = new HashMap<>();
        // nextId is the cursor id to continue from.
        params.put("nextId", String.valueOf(nextId));
        params.put("pageSize", String.valueOf(pageSize));
        return getRequestWithParams(context, ApiUrls.lastPicturesUrl(), null, params, callback, LastPictureResp.class);
    }

    public static Request<MsgPushSwitchResp> fetchPushSwitch(Context context, String token, ResponseCallback<MsgPushSwitchResp> callback) {

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        return getRequestWithParams(context, ApiUrls.msgPushSwitchUrl(), headers, null, callback, MsgPushSwitchResp.class);
    }

    public static Request<UserStatisticsResp> fetchUserStatistics(String uid, ResponseCallback<UserStatisticsResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Posted with App.instance and no auth header; uid selects the user.
        return FotorApi.postRequest(App.instance, ApiUrls.userStatisticsUrl(), null, params, callback, UserStatisticsResp.class);
    }

    public static Request<SimpleModel> fetchUserSettings(Context context, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        return putRequest(context, ApiUrls.userSettingsUrl(), headers, null, callback, SimpleModel.class);
    }

    public static Request<PhotoListResp> fetchReleasedPhotos(Context context, int pageIndex, int pageSize, String token, final String id, ResponseCallback<PhotoListResp> listener) {
        // A null listener returns null and sends nothing.
        if (listener == null)
            return null;

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("id", id);
        // Released photos use "version" "3"; the default form fixes pageSize at 12.
        params.put("version", "3");

        return getWithAuth(context, ApiUrls.releasedPhotosUrl(), token, params, listener, PhotoListResp.class);
    }

    public static Request<PhotoListResp> fetchReleasedPhotosDefault(Context context, int pageIndex, String token, String id, ResponseCallback<PhotoListResp> listener) {
        return fetchReleasedPhotos(context, pageIndex, 12, token, id, listener);
    }

    public static Request<PhotoListResp> fetchFilteredPhotos(Context context, int pageIndex, String token, int filterType, int contestId, String id, ResponseCallback<PhotoListResp> listener) {
        if (listener == null)
            return null;

        Map<String, String> params = new HashMap<>();
        params.put("filterType", String.valueOf(filterType));
        // contestId is sent only for filterType 1; other filter types ignore it.
        if (filterType == 1) {
            params.put("contestId", String.valueOf(contestId));
        }
        params.put("page", String.valueOf(pageIndex));
        params.put("id", id);

        return getWithAuth(context, ApiUrls.filteredPhotosUrl(), token, params, listener, PhotoListResp.class);
    }

    public static Request<PhotoDetailResponse> fetchPhotoDetails(Context context, String strIds, String token, ResponseCallback<PhotoDetailResponse> listener) {
        Map<String, String> params = new HashMap<>();
        // imgIds is the caller's id string sent as one value; the signed-in variant goes through
        // getWithAuth.
        params.put("imgIds", strIds);
        params.put("version", "1");
        return getWithAuth(context, ApiUrls.photoDetailsUrl(), token, params, listener, PhotoDetailResponse.class);
    }

    public static Request<DetailResponse> fetchContestPhotoDetail(Context context, String ids, ResponseCallback<DetailResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        // Contest photo details are posted anonymously with the "ids" string.
        return postRequest(context, ApiUrls.contestPhotoDetailUrl(), null, params, listener, DetailResponse.class);
    }

    public static Request<PhotoDetailResponse> fetchUserPhotoDetails(String uid, String strIds, ResponseCallback<PhotoDetailResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("imgIds", strIds);
        // The user-scoped variant posts the uid with the ids and needs no token.
        params.put("uid", uid);
        params.put("version", "1");
        return postRequest(App.instance, ApiUrls.userPhotoDetailsUrl(), null, params, listener, PhotoDetailResponse.class);
    }

    public static Request<ContestJsonObjects.ImageModelsResponse> fetchImageModels(String uid, ResponseCallback<ContestJsonObjects.ImageModelsResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("version", "1");

        return postRequest(App.instance, ApiUrls.imageModelsUrl(), null, params, listener, ContestJsonObjects.ImageModelsResponse.class);
    }

    public static Request<ContestJsonObjects.ImageModelsResponse> fetchMyImageModels(Context context, String token, ResponseCallback<ContestJsonObjects.ImageModelsResponse> listener) {
        Map<String, String> params = new HashMap<>();
        // Only "version" "2" is sent; the user is identified by the token passed to getWithAuth.
        params.put("version", "2");

        return getWithAuth(context, ApiUrls.myImageModelsUrl(), token, params, listener, ContestJsonObjects.ImageModelsResponse.class);
    }

    public static Call uploadProfileFile(File file, String loginToken, ResponseCallback<SimpleModel> listener) {
        // Returns null without calling back when the token is empty or the listener is null.
        if (TextUtils.isEmpty(loginToken) || listener == null) return null;

        // A null or missing file is reported as "999" before any network call.
        if (file == null || !file.exists()) {
            listener.onFailure("999");
            return null;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(loginToken));

        // The file is sent under the multipart field name "file", with no extra form parameters.
        return uploadImage(ApiUrls.profileUploadUrl(), "file", file, null, headers, listener);
    }

    public static Call uploadFile(File file, String loginToken, ResponseCallback<SimpleModel> listener) {
        if (TextUtils.isEmpty(loginToken) || listener == null) return null;

        if (file == null || !file.exists()) {
            listener.onFailure("999");
            return null;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(loginToken));

        // Same guards and codes as uploadProfileFile, but sent to the general upload URL.
        return uploadImage(ApiUrls.uploadFileUrl(), "file", file, null, headers, listener);
    }

    public static Call uploadAccountImage(Context context, File file, AccountUploadImgType type, String loginToken, ResponseCallback<SimpleModel> listener) {
        if (listener == null || TextUtils.isEmpty(loginToken)) return null;

        // Here a missing file is reported as "1000", not "999" as in the two uploads above.
        if (file == null || !file.exists()) {
            listener.onFailure("1000");
            return null;
        }

        Map<String, String> params = new HashMap<>();
        // The upload slot is named by the enum constant's name(), sent as the "key" form field.
        params.put("key", type.name());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(loginToken));

        return uploadImage(ApiUrls.accountImageUploadUrl(), "file", file, params, headers, listener);
    }

    public static Request<FollowUsersResp> fetchFollowUsers(Context context, String uid, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        // Followed users and followers share one request builder and differ only by URL.
        return fetchFollowUsersByUid(context, uid, ApiUrls.followUsersUrl(), token, itemCount, lastItemTime, listener);
    }

    public static Request<FollowUsersResp> fetchFollowers(Context context, String uid, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        return fetchFollowUsersByUid(context, uid, ApiUrls.followersUrl(), token, itemCount, lastItemTime, listener);
    }

    public static Request<FollowUsersResp> fetchFollowUsersByUid(Context context, String uid, String url, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", uid);
        parameters.put("pageSize", String.valueOf(itemCount));
        // Paging is by time: lastItemTime is the timestamp of the last item already shown, with
        // pageSize as the batch size.
        parameters.put("lastItemTime", String.valueOf(lastItemTime));

        Map<String, String> headers = new HashMap<>();
        // Without a token the header map stays empty and the list is fetched anonymously.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", ApiParams.bearerToken(token));
        }
        return postRequest(context, url, headers, parameters, listener, FollowUsersResp.class);
    }

    public static Request<FollowUsersResp> fetchFollowUsersByTime(Context context, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        return fetchFollowUsersPage(context, ApiUrls.followUsersPageUrl(), token, itemCount, lastItemTime, listener);
    }

    public static Request<FollowUsersResp> fetchFollowUsersTime(Context context, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        return fetchFollowUsersPage(context, ApiUrls.followUsersTimePageUrl(), token, itemCount, lastItemTime, listener);
    }

    public static Request<FollowUsersResp> fetchFollowUsersPage(Context context, String url, String token, int itemCount, long lastItemTime, ResponseCallback<FollowUsersResp> listener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageSize", String.valueOf(itemCount));
        parameters.put("lastItemTime", String.valueOf(lastItemTime));
        // Shared by the two time-paged follow lists; sent through getWithAuth, unlike
        // fetchFollowUsersByUid, which posts.
        return getWithAuth(context, url, token, parameters, listener, FollowUsersResp.class);
    }

    private static Call uploadImage(String serverUrl, String fileName, File file, Map<String, String> params, Map<String, String> headers, final ResponseCallback<SimpleModel> callback) {
        // Bypasses Volley: TransferClient sends the multipart upload and returns an OkHttp Call
        // the caller can cancel.
        return TransferClient.upload(serverUrl, fileName, file, params, headers, new UploadCallback() {
            @Override
            public void onSuccess(String str) {
                SimpleModel objetResp = null;
                // The raw response text is parsed as SimpleModel; any parse exception leaves
                // objetResp null, which is then reported as "999".
                try {
                    objetResp = new GsonBuilder().create().fromJson(str, SimpleModel.class);
                } catch (Exception ex) {
                }
                if (objetResp != null) {
                    // A parsed body that is not successful passes the server's code to onFailure.
                    if (objetResp.isSuccess())
                        callback.onSuccessed(objetResp);
                    else {
                        callback.onFailure(objetResp.code);
                    }

                } else {
                    callback.onFailure("999");
                }
            }

            @Override
            public void onError(int code, Exception exception) {
                // Every transport error maps to "1000"; the numeric code and exception are not
                // forwarded.
                callback.onFailure("1000");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Progress is only logged, with bytes written against total size; callers get no
                // progress callback.
                logger.info("UserProfileUploadImg progress: \n" + " bytesWritten: " + bytesWritten + " totalSize: " + totalSize);
            }
        });
    }

    public static Request<ContestJsonObjects.UploadResultResponse> reportPhoto(Context context, String token, int photoId, String message, ResponseCallback<ContestJsonObjects.UploadResultResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));
        // The report text goes under "reason" with the photo id; the response is parsed as
        // UploadResultResponse.
        params.put("reason", message);
        return postRequest(context, ApiUrls.reportPhotoUrl(), headers, params, callback, ContestJsonObjects.UploadResultResponse.class);
    }

    public static Request<PhotoStatusResp> fetchPhotoStatus(Context context, int photoId, ResponseCallback<PhotoStatusResp> listener) {
        String url = ApiUrls.photoStatusUrl();
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));

        // A public status lookup by photo id with no auth header.
        return getRequestWithParams(context, url, null, params, listener, PhotoStatusResp.class);
    }

    /**
     * remove image for contest
     *
     * @param context   context
     * @param imageId   image id
     * @param authToken access token
     * @param listener  response listener
     * @return a remove image request
     */
    public static Request<ContestJsonObjects.RemoveImageResponse> removeContestImage(Context context, int imageId, String authToken, ResponseCallback<ContestJsonObjects.RemoveImageResponse> listener) {
        Map<String, String> params = new HashMap<>();
        // The image id is sent as "id"; the token goes to getWithAuth.
        params.put("id", String.valueOf(imageId));
        return getWithAuth(context, ApiUrls.removeContestImageUrl(), authToken, params, listener, ContestJsonObjects.RemoveImageResponse.class);
    }

    public static Request<PhotoListResp> fetchPhotosPage20(Context context, String id, String uid, int pageIndex, String token, ResponseCallback<PhotoListResp> listener) {
        // Fixed page size of 20 over fetchPhotosByUser.
        return fetchPhotosByUser(context, id, uid, pageIndex, 20, token, listener);
    }

    public static Request<PhotoListResp> fetchPhotosByUser(Context context, String id, String uid, int pageIndex, int pageSize, String token, ResponseCallback<PhotoListResp> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("uid", uid);
        params.put("id", id);
        // Both uid and id are sent, with "version" "2".
        params.put("version", "2");

        return getWithAuth(context, ApiUrls.photosByUserUrl(), token, params, listener, PhotoListResp.class);
    }

    public static Request<FansDataResponse> fetchFansData(int photoId, int pageIndex, int pageSize, long lastSyncTimestamp, ResponseCallback<FansDataResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("imgId", String.valueOf(photoId));
        params.put("version", "1");
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // favoriteTimestamp limits the fans list to changes since the last sync, with page and
        // pageSize for paging.
        params.put("favoriteTimestamp", String.valueOf(lastSyncTimestamp));

        return postRequest(App.instance, ApiUrls.fansDataUrl(), null, params, listener, FansDataResponse.class);
    }

    public static Request<SimpleModel> checkPhotoStatus(Context context, String token, int photoId, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));

        // A POST carrying the photo id and the Bearer header.
        return postRequest(context, ApiUrls.checkPhotoStatusUrl(), headers, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> submitActionRecord(int type, int id, String token, String udid, ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        // Here the token travels as a form field, not a header, and token and udid are each
        // optional.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(udid)) {
            params.put("udid", udid);
        }
        return postRequest(App.instance, ApiUrls.actionRecordUrl(), null, params, callback, SimpleModel.class);
    }

    public static Request<SimpleModel> submitEmail(String email, ResponseCallback<SimpleModel> callback) {
        // A null callback or empty email returns null and sends nothing.
        if (callback != null && !TextUtils.isEmpty(email)) {
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            return postRequest(App.instance, ApiUrls.emailSubmitUrl(), null, params, callback, SimpleModel.class);
        }
        return null;
    }

    public static Request<BaseModel> verifyLoginToken(Context context, String token, ResponseCallback<BaseModel> callback) {
        // Same guard pattern: a null callback or empty token sends nothing; otherwise it posts
        // "version" "3" with the Bearer header.
        if (callback != null && !TextUtils.isEmpty(token)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", ApiParams.bearerToken(token));
            Map<String, String> params = new HashMap<>();
            params.put("version", "3");
            return postRequest(context, ApiUrls.verifyTokenUrl(), headers, params, callback, BaseModel.class);
        }
        return null;
    }

    public static Request<ContestJsonObjects.UploadResultResponse> updateMarketPicture(Context context, String token, EditMarketPicEntity entity, ResponseCallback<ContestJsonObjects.UploadResultResponse> callback) {
        // A null callback returns null before entity is read.
        if (callback == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiParams.bearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(entity.getId()));
        params.put("isNewPhotoTable", String.valueOf(entity.getIsNewPhotoTable()));
        ArrayList<String> tags = entity.getTags();
        // Tags are comma-joined, for example ["sea", "sky"] gives "sea,sky"; an empty or null list
        // sends "" so the server clears them.
        if (tags != null && tags.size() > 0) {
            params.put("tags", TextUtils.join(",", tags.toArray(new String[tags.size()])));
        } else {
            params.put("tags", "");
        }
        // Every text field is sent as "" when empty rather than omitted, so an edit can clear a
        // value.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            params.put("title", entity.getTitle());
        } else {
            params.put("title", "");
        }
        params.put("sellingRight", entity.isSellingRight() ? "1" : "0");
        if (!TextUtils.isEmpty(entity.getDescribe())) {
            params.put("describe", entity.getDescribe());
        } else {
            params.put("describe", "");
        }
        if (!TextUtils.isEmpty(entity.getPosition())) {
            params.put("position", entity.getPosition());
        } else {
            params.put("position", "");
        }
        if (!TextUtils.isEmpty(entity.getPositionDesc())) {
            params.put("positionDesc", entity.getPositionDesc());
        } else {
            params.put("positionDesc", "");
        }
        // Sent as PUT to the edit URL with the Bearer header.
        return putRequest(context, ApiUrls.editMarketPicUrl(), headers, params, callback, ContestJsonObjects.UploadResultResponse.class);
    }

    private static String getActiveUid() {
        String uid = "";
        Session activeSession = Session.getActiveSession();
        if (activeSession != null) {
            uid = activeSession.getUID();
        }
        // Falls back to the text "UnKnow uid" when there is no active session or its UID is empty,
        // so upload log lines always have a user label.
        return TextUtils.isEmpty(uid) ? "UnKnow uid" : uid;
    }

    private static void logDebug(Context context, String message) {
    }
}
