/*
 * Static builders for the app's server API. Each public method turns its arguments into a
 * string-to-string parameter map and, where needed, a header map carrying a bearer token. It picks
 * an endpoint from ApiUrls and hands both to one of the inherited ApiClient helpers (requestPost,
 * requestPut, requestDelete, requestGet, requestWithAppHeaders, requestWithAuthToken,
 * requestWithHeaders, requestPostAsync, requestSync), together with the response class to parse
 * into and a ResponseCallback to report to. Most methods return the Volley Request so the caller
 * can keep or cancel it. A few return void, an OkHttp Call for file uploads, or the parsed object
 * itself for synchronous fetches. Thin overloads fix a page size and forward to a fuller method,
 * and many methods return null without sending anything when a guard on the callback, page, token
 * or credentials fails.
 */
package com.caldebex.fotor.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldebex.fotor.App;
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
import com.caldebex.fotor.contest.upload.AmazonToken;
import com.caldebex.fotor.contest.upload.UploadCallback;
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
import com.caldebex.fotor.utils.AppUtils;
import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ApiClient.ResponseCallback;
import com.caldebex.fotorsdk.api.FotorCallback;
import com.caldebex.fotorsdk.api.RequestParams;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.api.VolleyQueue;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.comment.entity.ComLikesDataResp;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfoResp;
import com.caldebex.fotorsdk.comment.entity.CommentListResp;
import com.caldebex.fotorsdk.comment.entity.CommentReplyResp;
import com.caldebex.fotorsdk.net.volley.GsonRequest;
import com.caldebex.fotorsdk.oktransfer.TransferClient;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.AppsflyerUtil;
import com.google.gson.GsonBuilder;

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
 * Extends ApiClient to reach its static request helpers and its deliverResult and notifyError
 * reporting. Every member declared here is static, so the class is used through its name and never
 * instantiated. Locally produced failure codes are the strings "999" and "1000"; which one a given
 * path reports is noted where it happens, because callers may branch on the exact code.
 */
public class ApiRequests extends ApiClient {

    /**
     * Console logger tagged with the class's simple name. doUploadFile logs upload progress
     * through it and favoritePhotosJson logs the outgoing JSON at debug level; no other method
     * writes to it.
     */
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(ApiRequests.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * 分页获取比赛图片
     *
     * @param id
     * @param section
     * @param tag
     * @param page
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHotPaged(int id, int section, int tag, int page, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // Fixes the page size at 21, the same size used by fetchContestNewHotByFlag,
        // fetchContestListPaged and fetchContestMyPhotosDefault. Any other page size needs a
        // direct call to fetchContestNewHot.
        return fetchContestNewHot(id, section, tag, page, 21, callback);
    }

    /**
     * 分页获取比赛图片
     *
     * @param id
     * @param section
     * @param tag
     * @param page     获取哪一页的图片
     * @param pageSize 获取图片的个数
     * @return
     */
    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHot(int id, int section, int tag, int page, int pageSize, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // No argument is checked here, unlike fetchHotContestNewHot: a negative page or a null
        // callback still produces a request. Every value is sent as text through String.valueOf,
        // so id 7, section 2, tag 0, page 3 and pageSize 21 become "7", "2", "0", "3" and "21".
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("section", String.valueOf(section));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("tag", String.valueOf(tag));

        // The application object App.instance is used as the Context, so this request can be
        // issued without an Activity. Null is passed for the header map, so no Authorization
        // header is added by this method.
        return requestPost(App.instance, ApiUrls.getEditorChoiceMoreUrl(), null, params, callback, ContestJsonObjects.ContestNewHotResponse.class);
    }

    /**
     * 分页获取比赛图片
     *
     * @param id
     * @param page
     * @param pageSize
     * @param tag
     * @param needHotPictures
     * @param callback
     */
    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchHotContestNewHot(int id, int page, int pageSize,
                                                                                          int tag,
                                                                                          boolean needHotPictures,
                                                                                          ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // Guard: a negative page or a null callback returns null before any map is built, so
        // nothing is sent and the caller must treat a null return as "no request". Page 0 passes
        // the check.
        if (page < 0 || callback == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The boolean is sent as "true" or "false" through String.valueOf, unlike
        // fetchContestInspire and the upload methods, which encode booleans as "1" and "0". Keep
        // this form if the flag is moved to another endpoint's builder.
        params.put("hot", String.valueOf(needHotPictures));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", "2");
        params.put("tag", String.valueOf(tag));

        return requestPost(App.instance, ApiUrls.getContestPhotoListUrl(), null, params, callback, ContestJsonObjects.ContestNewHotResponse.class);
    }

    /**
     * 图片收藏用户接口
     *
     * @param imgId             图片ID
     * @param page              页码
     * @param pageSize          个数
     * @param favoriteTimestamp 收藏时间
     * @param callback          回调
     * @return
     */
    public static Request<FansDataResponse> fetchFansData(int imgId, int page, int pageSize, long favoriteTimestamp,
                                                          ResponseCallback<FansDataResponse> callback) {
        // favoriteTimestamp is sent as a decimal long, for example 123456789L becomes "123456789";
        // together with page and pageSize it forms the paging state the caller passes back on each
        // call. No token is sent, and imgId is converted from int.
        Map<String, String> params = new HashMap<>();
        params.put("imgId", String.valueOf(imgId));
        params.put("version", "1");
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("favoriteTimestamp", String.valueOf(favoriteTimestamp));

        return requestPost(App.instance, ApiUrls.getFavoriteUsersByImgIdUrl(), null, params, callback, FansDataResponse.class);
    }

    /**
     * 分页加载contest数据
     *
     * @param contestType 类型
     * @param page        页码
     * @param pageSize    数量
     * @param callback    回调
     * @return
     */
    private static Request<ContestJsonObjects.ContestListResponse> fetchContestListByType(int contestType, int page, int pageSize, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // Private worker behind fetchContestListChecked, and through it fetchContestListPaged. It
        // performs no validation of its own, so the page and callback checks live only in
        // fetchContestListChecked; calling it directly would skip them.
        Map<String, String> params = new HashMap<>();
        params.put("version", "3");
        // The device id and application name are read from AppUtils on every call, so this list
        // request carries install identity even without a logged-in session or a token.
        params.put("udid", AppUtils.getOpenUdid());
        params.put("appname", AppUtils.getAppName());
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("contestType", String.valueOf(contestType));

        return requestPost(App.instance, ApiUrls.getContestListUrl(), null, params, callback, ContestJsonObjects.ContestListResponse.class);
    }

    /**
     * 分页获取比赛图片
     *
     * @param id
     * @param page
     * @param tag
     * @param needHotPictures
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestNewHotResponse> fetchContestNewHotByFlag(int id, int page, int tag, boolean needHotPictures, ResponseCallback<ContestJsonObjects.ContestNewHotResponse> callback) {
        // Forwards with page size 21 in the pageSize position of fetchHotContestNewHot. That
        // method's guard still applies, so a negative page or a null callback yields null and no
        // request.
        return fetchHotContestNewHot(id, page, 21, tag, needHotPictures, callback);
    }

    /**
     * 分页加载contest数据
     *
     * @param contestType 类型
     * @param page        页码
     * @param callback    回调
     * @return
     */
    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListPaged(int contestType, int page, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // Goes through fetchContestListChecked rather than straight to the private
        // fetchContestListByType, so the page and callback guard runs first; the page size is
        // fixed at 21.
        return fetchContestListChecked(contestType, page, 21, callback);
    }

    /**
     * report image
     *
     * @param type
     * @param id
     * @param token
     * @param udid
     * @param callback
     * @return
     */
    public static Request<SimpleModel> fetchSimpleByTypeAndId(int type, int id, String token, String udid, ResponseCallback<SimpleModel> callback) {
        // id and type are always sent. token and udid are added only when non-empty, so an
        // anonymous report carries neither key at all instead of empty values; the endpoint
        // receives whichever identity the caller had.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(udid)) {
            params.put("udid", udid);
        }
        return requestPost(App.instance, ApiUrls.getReportImageUrl(), null, params, callback, SimpleModel.class);
    }


    /**
     * Shared builder that skips the requestPost/requestPut helpers and constructs the
     * GsonRequest directly. The method is passed in explicitly as a Request.Method
     * constant.
     */
    private static <T> Request<T> doRequest(int method, Context context, String url, Map<String, String> headerParams,
                                            Map<String, String> params, final ResponseCallback<T> callback, Class<T> clazz) {
        // Common parameters are merged before the request is built, and the returned map replaces
        // the caller's reference. The cast requires the application object behind the Context to
        // implement FotorSdkHost; otherwise a ClassCastException is thrown here and nothing is
        // queued.
        params = RequestParams.addCommonParams(params, (FotorSdkHost) context.getApplicationContext());
        // Builds the GsonRequest directly with the given Request.Method constant instead of using
        // a verb-specific helper; postComment reaches the server this way with POST. A parsed
        // reply goes to deliverResult and any Volley error to notifyError, both inherited from
        // ApiClient, so result handling matches the other helpers.
        GsonRequest<T> request = new GsonRequest<T>(method, url, headerParams, params, clazz,
                new Response.Listener<T>() {

                    @Override
                    public void onResponse(T response) {
                        deliverResult(callback, response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(callback, error);
            }
        });
        // The request is added to the shared VolleyQueue before it is returned, so the returned
        // object is already in flight; the caller can cancel it but must not add it again.
        VolleyQueue.getInstance(context).add(request);
        return request;
    }

    /**
     * fetch contest term
     *
     * @param contestId
     * @param callback
     * @return
     */
    public static Request<GetTermResp> fetchContestTerm(int contestId, ResponseCallback<GetTermResp> callback) {
        // Only contestId is sent. requestWithHeaders takes no separate header map in this call, so
        // any headers it adds come from the inherited helper rather than from here.
        Map<String, String> params = new HashMap<>();
        params.put("contestId", String.valueOf(contestId));

        return requestWithHeaders(App.instance, ApiUrls.getContestTermUrl(), params, callback, GetTermResp.class);
    }

    /**
     * 分页加载我的欣赏
     *
     * @param contestId
     * @param authToken
     * @param nextImgId
     * @param pageSize
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestMyPhotosResponse> fetchContestMyPhotos(int contestId,
                                                                                           String authToken,
                                                                                           int nextImgId, int pageSize,
                                                                                           ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse> callback) {

        // Returns null without sending when the callback is null, before the parameter map is
        // created, so there is never a request whose result has nowhere to go.
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("version", "2");
        params.put("pageSize", String.valueOf(pageSize));
        // Paging here uses nextImgId as a cursor rather than a page number: the caller passes the
        // id to continue from, and pageSize limits how many images come back.
        params.put("nextImgId", String.valueOf(nextImgId));

        // The raw authToken is handed to requestWithAuthToken instead of a prepared Authorization
        // map, unlike the many methods below that build one with buildBearerToken.
        return requestWithAuthToken(App.instance, ApiUrls.getMyContestPhotosUrl(), authToken, params, callback, ContestJsonObjects.ContestMyPhotosResponse.class);
    }

    /**
     * 分页加载我的欣赏
     *
     * @param contestId
     * @param authToken
     * @param nextImgId
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestMyPhotosResponse> fetchContestMyPhotosDefault(int contestId, String authToken, int nextImgId, ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse> callback) {
        // Fixes the page size at 21 and forwards; the null-callback guard in fetchContestMyPhotos
        // still applies.
        return fetchContestMyPhotos(contestId, authToken, nextImgId, 21, callback);
    }

    /**
     * fetch contest inspires
     *
     * @param sectionId
     * @param currentSection
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestInspireResponse> fetchContestInspire(int sectionId, boolean currentSection, ResponseCallback<ContestJsonObjects.ContestInspireResponse> callback) {
        // Null callback returns null and nothing is sent.
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sectionId", String.valueOf(sectionId));
        // The section flag is encoded as "1" or "0", not "true" or "false"; for example
        // currentSection true with sectionId 12 sends sectionId "12" and currentSection "1".
        params.put("currentSection", currentSection ? "1" : "0");

        return requestPost(App.instance, ApiUrls.getInspiresUrl(), null, params, callback, ContestJsonObjects.ContestInspireResponse.class);
    }

    /**
     * getting replies data from server
     *
     * @param context
     * @param commentId
     * @param parentId
     * @param pageFlag
     * @param callback
     * @return
     */
    public static Request<CommentReplyResp> fetchCommentReplies(Context context,
                                                                int commentId, int parentId, int pageFlag,
                                                                ResponseCallback<CommentReplyResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Replies are requested twelve at a time; pageFlag is passed through unchanged as the
        // paging cursor and parentId narrows the replies to one parent comment.
        params.put("pageSize", String.valueOf(12));
        params.put("pageFlag", String.valueOf(pageFlag));
        params.put("parentId", String.valueOf(parentId));
        // The comment-reply URL template is filled with commentId and the value 1, while
        // fetchCommentList fills the same template with 0; that second argument is the only
        // difference in the target URL between the two calls. For commentId 88 the template
        // receives 88 and 1.
        String url = String.format(ApiUrls.getCommentReplyUrl(), commentId, 1);
        return requestWithAppHeaders(context, url, null, params, callback, CommentReplyResp.class);
    }

    /**
     * fetch comment likes by page
     *
     * @param context
     * @param commentId
     * @param page
     * @param favoriteTimestamp
     * @param callback
     * @return
     */
    public static Request<ComLikesDataResp> fetchCommentLikes(Context context, int commentId, int page, long favoriteTimestamp, ResponseCallback<ComLikesDataResp> callback) {
        // Page size is fixed at 12, and favoriteTimestamp is sent as a decimal long alongside
        // page, the same paging style as fetchFansData.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(12));
        params.put("page", String.valueOf(page));
        params.put("favoriteTimestamp", String.valueOf(favoriteTimestamp));
        // commentId goes into the URL path through String.format rather than into the parameter
        // map, so it is not among the form fields.
        String url = String.format(ApiUrls.getCommentFavoriteByIdUrl(), commentId);
        return requestWithAppHeaders(context, url, null, params, callback, ComLikesDataResp.class);
    }

    /**
     * getting comments data from server
     *
     * @param context
     * @param commentId
     * @param pageFlag
     * @param callback
     */
    public static Request<CommentListResp> fetchCommentList(Context context,
                                                            int commentId, int pageFlag,
                                                            ResponseCallback<CommentListResp> callback) {
        // Same fixed page size of 12 and pageFlag cursor as fetchCommentReplies, but with no
        // parentId, because this reads the top-level list.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(12));
        params.put("pageFlag", String.valueOf(pageFlag));
        String url = String.format(ApiUrls.getCommentReplyUrl(), commentId, 0);
        return requestWithAppHeaders(context, url, null, params, callback, CommentListResp.class);
    }

    /**
     * query topic detail
     *
     * @param context
     * @param pageIndex
     * @param pageSize
     * @param topicId
     * @param callback
     */
    public static Request<TopicResponse> fetchTopicDetail(Context context,
                                                          int pageIndex, int pageSize, String topicId, ResponseCallback<TopicResponse> callback) {
        // pageIndex and pageSize are converted from int; topicId is put into the map exactly as
        // given, and the request goes through requestPost with no header map.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("topicId", topicId);
        return requestPost(context, ApiUrls.getImageTopicsFeedUrl(), null, params, callback, TopicResponse.class);
    }

    /**
     * fetch photos data by id
     *
     * @param context
     * @param page
     * @param pageSize
     * @param authToken
     * @param id
     * @param callback
     * @return
     */
    public static Request<PhotoListResp> fetchPhotoListById(Context context, int page, int pageSize, String authToken, String id, ResponseCallback<PhotoListResp> callback) {
        // Null callback returns null with nothing sent. The token travels through
        // requestWithAuthToken, and version is fixed at "3" here, against "2" in
        // fetchPhotoListByUid.
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("id", id);
        params.put("version", "3");

        return requestWithAuthToken(context, ApiUrls.getMyPhotoUrl(), authToken, params, callback, PhotoListResp.class);
    }

    /**
     * fetch photo status
     *
     * @param context
     * @param photoId
     * @param callback
     */
    public static Request<PhotoStatusResp> fetchPhotoStatus(Context context, int photoId, ResponseCallback<PhotoStatusResp> callback) {
        // Only the photo id is sent, with no header map and no token, through
        // requestWithAppHeaders.
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));

        return requestWithAppHeaders(context, ApiUrls.getPxbeePhotoStatusUrl(), null, params, callback, PhotoStatusResp.class);
    }

    /**
     * getting photo list by filter type
     *
     * @param context
     * @param page
     * @param token
     * @param filterType
     * @param contestId
     * @param id
     * @param callback
     */
    public static Request<PhotoListResp> fetchFilteredPhotoList(Context context, int page, String token,
                                                                int filterType, int contestId, String id
            , ResponseCallback<PhotoListResp> callback) {

        // Null callback returns null with nothing sent.
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("filterType", String.valueOf(filterType));
        // contestId is added only when filterType is 1; for any other filter type the key is
        // absent, so a contest id passed alongside filterType 0 or 2 is ignored.
        if (filterType == 1) {
            params.put("contestId", String.valueOf(contestId));
        }
        params.put("page", String.valueOf(page));
        params.put("id", id);

        return requestWithAuthToken(context, ApiUrls.getFilterMyPhotosUrl(), token, params, callback, PhotoListResp.class);
    }

    /**
     * getting photo list
     *
     * @param context
     * @param page
     * @param uid
     * @param callback
     */
    public static Request<PhotoListResp> fetchUserPhotoList(Context context, int page, String uid, ResponseCallback<PhotoListResp> callback) {
        // Page size fixed at 12; no token or header map is passed, and the user is chosen only by
        // uid.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(12));
        params.put("uid", uid);

        return requestWithAppHeaders(context, ApiUrls.getForwardListUrl(), null, params, callback, PhotoListResp.class);
    }

    /**
     * fetch photo List all my photos number per page 12
     *
     * @param context
     * @param page
     * @param token
     * @param id
     * @param callback
     * @return
     */
    public static Request<PhotoListResp> fetchPhotoListPaged(Context context, int page, String token, String id, ResponseCallback<PhotoListResp> callback) {
        // Forwards with page size 12; the null-callback guard of fetchPhotoListById still applies.
        return fetchPhotoListById(context, page, 12, token, id, callback);
    }

    /**
     * fetch model release list
     *
     * @param context
     * @param page
     * @param accessToken
     * @param ids
     * @param status
     * @param callback
     */
    public static Request<RightListResponse> fetchRightList(Context context, int page,
                                                            final String accessToken,
                                                            final String ids, final String status, ResponseCallback<RightListResponse> callback) {
        // The Authorization header is added only for a non-empty token, so a logged-out call
        // passes an empty map rather than null.
        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        String url = ApiUrls.getModelReleaseUrl();
        Map<String, String> params = new HashMap<>();
        params.put("releaseIds", String.valueOf(ids));
        // status is optional; an empty value omits the key so the server receives releaseIds and
        // page only.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("page", String.valueOf(page));

        return requestWithAppHeaders(context, url, headerParams, params, callback, RightListResponse.class);
    }

    /**
     * Chooses between two feeds. Channel 1 is routed to fetchPgcByCategory with the fixed category
     * id 201 and pgcList as its headerFlag, where the page size is 10. Any other channel reads the
     * no-inspire feed with a page size of 15.
     */
    public static Request<PgcServerResponse> fetchPgcPosts(Context context, int channel, String pageFlag, boolean pgcList, ResponseCallback<PgcServerResponse> callback) {
        if (channel == 1) {
            return fetchPgcByCategory(context, pageFlag, 201, pgcList, callback);
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "15");
        // An empty or null pageFlag omits the key, so the same call can request the first page
        // and, with a flag passed back, later pages.
        if (!TextUtils.isEmpty(pageFlag)) {
            params.put("pageFlag", pageFlag);
        }
        String url = ApiUrls.getPgcNoInspireFeedUrl();
        return requestWithHeaders(context, url, params, callback, PgcServerResponse.class);
    }

    /**
     * Upload file to contest
     *
     * @param context
     * @param entity
     * @param url
     * @param callback
     */
    public static Request<ContestJsonObjects.UploadResultResponse> uploadContestPhoto(final Context context, final UploadEntity entity,
                                                                                      String url, final UploadCallback callback) {
        // Null callback returns null and nothing is sent; the entity is dereferenced below without
        // a check, so it must be non-null.
        if (callback == null) {
            return null;
        }
        final Map<String, String> params = new HashMap<>();
        // add version param
        if (entity instanceof UploadContestEntity) {
            params.put("version", "2");
        }
        // The url argument is sent as a form parameter; the request itself is posted to
        // entity.getServerUrl() further down, not to this url.
        params.put("url", url);
        params.put("width", String.valueOf(entity.getFileEntity().getWidth()));
        params.put("height", String.valueOf(entity.getFileEntity().getHeight()));
        params.put("copyright", entity.isHasCopyright() ? "1" : "0");
        params.put("sellingRight", entity.isSellingRight() ? "1" : "0");
        params.put("id", String.valueOf(entity.getContestId()));
        // tags is always present, as "" when empty, while each text field below is sent only when
        // non-empty and is otherwise left out entirely.
        params.put("tags", !TextUtils.isEmpty(entity.getTags()) ? entity.getTags() : "");

        if (!TextUtils.isEmpty(entity.getNationality())) {
            params.put("nationality", entity.getNationality());
        }
        if (!TextUtils.isEmpty(entity.getCity())) {
            params.put("city", entity.getCity());
        }
        if (!TextUtils.isEmpty(entity.getDescribe())) {
            params.put("describe", entity.getDescribe());
        }
        if (!TextUtils.isEmpty(entity.getPosition())) {
            params.put("position", entity.getPosition());
        }
        if (!TextUtils.isEmpty(entity.getPositionDesc())) {
            params.put("positionDesc", entity.getPositionDesc());
        }
        if (!TextUtils.isEmpty(entity.getModelReleaseIds())) {
            params.put("modelReleaseIds", entity.getModelReleaseIds());
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            params.put("title", entity.getTitle());
        }
        // source is always sent, converted with String.valueOf.
        params.put("source", String.valueOf(entity.getSource()));
        // Adapts the generic FotorCallback to the upload-specific UploadCallback and passes the
        // original entity back with every outcome, so a caller running several uploads can tell
        // which one finished.
        FotorCallback<ContestJsonObjects.UploadResultResponse> uploadListener = new FotorCallback<ContestJsonObjects.UploadResultResponse>() {

            @Override
            public void onSuccessed(ContestJsonObjects.UploadResultResponse data) {
                if (callback == null) return;
                // A reply that parses but has no data payload still counts as a failure:
                // onUploadFailed receives "999", and the message built here includes the current
                // user id from getActiveUid and the contest id.
                if (data != null && data.data != null) {
                    callback.onUploadSuccess(entity, data.data);
                } else {
                    callback.onUploadFailed(entity, "999");
                    doNothing(context, getActiveUid() + "Upload to " + entity.getContestId() + " error and because data is null or data.data is null.");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback == null) return;
                // The error code from the request layer is forwarded to onUploadFailed unchanged;
                // the errorMsg is used only in the message text built on the next line.
                callback.onUploadFailed(entity, errorCode);
                doNothing(context, getActiveUid() + " Upload to contestId " + entity.getContestId() + " error and errorCode : " + errorCode + " and errorMsg : " + errorMsg);
            }
        };

        // Both the target URL and the access token come from the entity itself, not from the
        // session.
        return requestWithAuthToken(context, entity.getServerUrl(), entity.getAccessToken(), params, uploadListener, ContestJsonObjects.UploadResultResponse.class);
    }

    /**
     * submit audit info to server
     *
     * @param context
     * @param info
     * @param token
     * @param callback
     */
    public static Request<SimpleModel> submitPersonalAudit(Context context, PersonalAuditInfo info, String token, ResponseCallback<SimpleModel> callback) {
        // buildAuditParams turns the audit info into form fields, filling the optional ones with
        // "". The bearer header is added unconditionally, with no check on the token.
        Map<String, String> params = buildAuditParams(info);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        boolean isModify = info.isModifyInfo();
        String url = ApiUrls.getContactInfoUrl();
        // The same contact-info URL is used for both cases: PUT when the info is marked as a
        // modification, POST otherwise.
        if (isModify) {
            return requestPut(context, url, headers, params, callback, SimpleModel.class);
        } else {
            return requestPost(context, url, headers, params, callback, SimpleModel.class);
        }
    }

    /**
     * Sends three device identifiers: the OpenUDID value as id, a stored-or-created device id from
     * PreferenceUtils as idfa, and the static UID held by AppsflyerUtil.
     */
    public static Request<CheckToUpdateResponse> checkUpdate(Context context, ResponseCallback<CheckToUpdateResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", OpenUDID_manager.getOpenUDID());
        params.put("idfa", PreferenceUtils.getOrCreateDeviceId(context));
        params.put("appsflyerId", AppsflyerUtil.UID);

        Map<String, String> headerParams = null;

        // With an active session the access token goes in a header literally named "token", not in
        // an Authorization bearer header as elsewhere; without one the header map stays null. The
        // session token is read twice, once for the check and once for the value.
        if (!TextUtils.isEmpty(Session.tryToGetAccessToken())) { // add token if exists
            headerParams = new HashMap<>();
            headerParams.put("token", Session.tryToGetAccessToken());
        }

        return requestWithAppHeaders(context, ApiUrls.getForceUpdateInfoUrl(), headerParams, params, callback, CheckToUpdateResponse.class);
    }

    /**
     * withdraw money
     *
     * @param context
     * @param accessToken
     * @param amount
     * @param callback
     */
    public static Request<SimpleModel> withdrawMoney(final Context context, String accessToken, double amount, ResponseCallback<SimpleModel> callback) {
        // The bearer header is unconditional. The amount is sent as its double text form, so 12.5
        // becomes "12.5" and 10 becomes "10.0".
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        Map<String, String> params = new HashMap<>();
        params.put("withdrawMoney", String.valueOf(amount));

        return requestPost(context, ApiUrls.getApplyWithdrawUrl(), headerParams, params, callback, SimpleModel.class);
    }

    /**
     * Builds a path-style URL with no body parameters. Type 1 reads a withdraw record as
     * withdrawUrl/recordId; any other type reads an income record as
     * incomeUrl/recordType/recordId. For example type 2, recordType 3 and recordId 45 give the
     * income URL followed by "/3/45".
     */
    public static Request<AccountRecordDetailResp> fetchAccountRecordDetail(Context context, String accessToken, int type, int recordId, int recordType, ResponseCallback<AccountRecordDetailResp> callback) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        StringBuilder uri = new StringBuilder();
        // Withdraw record
        if (type == 1) {
            uri.append(ApiUrls.getWithdrawRecordUrl());
        } else {
            uri.append(ApiUrls.getIncomeRecordUrl()).append("/").append(recordType);
        }

        String url = uri.append("/").append(recordId).toString();

        return requestWithAppHeaders(context, url, headerParams, null, callback, AccountRecordDetailResp.class);
    }

    /**
     * reassociate model release to photo
     *
     * @param context
     * @param accessToken
     * @param photoId
     * @param modelReleaseId
     * @param lastReleaseId
     * @param reassociationFlag
     * @param callback
     */
    public static Request<BaseModel> reassociateModelRelease(final Context context, String accessToken,
                                                             int photoId, int modelReleaseId, int lastReleaseId,
                                                             boolean reassociationFlag, ResponseCallback<BaseModel> callback) {
        // photoId and the new releaseId are always sent, and the reassociation flag is encoded as
        // "1" or "0".
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));
        params.put("releaseId", String.valueOf(modelReleaseId));
        // unReleaseId is sent only for a positive lastReleaseId, so passing 0 or a negative value
        // sends no previous release id.
        if (lastReleaseId > 0) {
            params.put("unReleaseId", String.valueOf(lastReleaseId));
        }
        params.put("isReassociation", reassociationFlag ? "1" : "0");

        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        return requestPost(context, ApiUrls.getPhotoReleaseListUrl(), headerParams, params, callback, BaseModel.class);
    }

    /**
     * fetch income & withdraw detail
     *
     * @param context
     * @param accessToken
     * @param page
     * @param type
     * @param callback
     */
    public static Request<AccountRecordResp> fetchAccountRecords(final Context context, String accessToken,
                                                                 int page, int type, ResponseCallback<AccountRecordResp> callback) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        Map<String, String> params = new HashMap<>();
        // Page size fixed at 20; the record type selects the URL rather than a parameter, with 1
        // reading withdraw records and any other value income records.
        params.put("pageSize", "20");
        params.put("page", String.valueOf(page));
        String url = type == 1 ? ApiUrls.getWithdrawRecordUrl() : ApiUrls.getIncomeRecordUrl();

        return requestWithAppHeaders(context, url, headerParams, params, callback, AccountRecordResp.class);
    }

    /**
     * fetch share url for model release
     *
     * @param context
     * @param accessToken
     * @param photoId
     * @param type
     * @param licenseFee
     * @param unit
     * @param modelReleaseRemark
     * @param oldReleaseId
     * @param callback
     */
    public static Request<ModelShareUrlResponse> fetchModelShareUrl(final Context context, String accessToken,
                                                                    int photoId, int type, String licenseFee,
                                                                    String unit, String modelReleaseRemark, int oldReleaseId,
                                                                    ResponseCallback<ModelShareUrlResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // photoId and oldReleaseId are sent only when positive, while type, licenseFee and
        // licenseFeeType are always put, as given; an empty remark is left out.
        if (photoId > 0) {
            params.put("photoId", String.valueOf(photoId));
        }
        params.put("type", String.valueOf(type));
        params.put("licenseFee", licenseFee);
        params.put("licenseFeeType", unit);
        if (oldReleaseId > 0) {
            params.put("oldReleaseId", String.valueOf(oldReleaseId));
        }
        if (!TextUtils.isEmpty(modelReleaseRemark)) {
            params.put("modelReleaseRemark", modelReleaseRemark);
        }

        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        return requestPost(context, ApiUrls.getModelReleaseListUrl(), headerParams, params, callback, ModelShareUrlResponse.class);
    }

    /**
     * fetch follow users
     *
     * @param context
     * @param accessToken
     * @param pageSize
     * @param lastItemTime
     * @param callback
     */
    public static Request<FollowUsersResp> fetchFollowUsers(Context context, String accessToken, int pageSize,
                                                            long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        // Reads the user-follows URL through the generic cursor pager fetchFollowUsersByPaging,
        // which sends the raw token and no uid.
        return fetchFollowUsersByPaging(context, ApiUrls.getUserFollowsUrl(), accessToken, pageSize, lastItemTime, callback);
    }

    /**
     * Sends a DELETE for the model release addressed by modelReleaseId, with an optional bearer
     * header and no body parameters; the BaseModel reply reports the outcome.
     */
    public static Request<BaseModel> fetchAuthorizedBase(final Context context, String accessToken, int modelReleaseId, ResponseCallback<BaseModel> callback) {
        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        String url = ApiUrls.getModelReleaseByIdUrl(modelReleaseId);

        return requestDelete(context, url, headerParams, null, callback, BaseModel.class);
    }

    /**
     * submit photos ids to a contest
     *
     * @param context
     * @param token
     * @param contestId
     * @param ids
     * @param callback
     * @return
     */
    public static Request<SimpleModel> submitPhotosToContest(Context context, String token, int contestId, String ids, ResponseCallback<SimpleModel> callback) {
        // The bearer header is unconditional; ids is put as the photoIds field exactly as given,
        // with no joining or checking here.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("contestId", String.valueOf(contestId));
        params.put("photoIds", ids);
        return requestPost(context, ApiUrls.getAddPhotosToContestUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * Builds a license preview URL request: type is converted from int, licenseFee is sent as
     * given, and the bearer header is optional.
     */
    public static Request<PlainUrlResponse> fetchLicenseUrl(final Context context, String token, int type, String licenseFee,
                                                            String licenseFeeType, ResponseCallback<PlainUrlResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("licenseFee", licenseFee);
        params.put("licenseFeeType", String.valueOf(licenseFeeType));

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", RequestParams.buildBearerToken(token));
        }
        return requestWithAppHeaders(context, ApiUrls.getModelReleasePreviewEndpointUrl(), headers, params, callback, PlainUrlResponse.class);
    }

    /**
     * Sends uid and type to the follow endpoint with version "2"; the raw token goes to
     * requestWithAuthToken rather than into a header map built here.
     */
    public static Request<BaseModel> postUserType(final Context context, String uid, String accessToken, String type, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("version", "2");

        String url = ApiUrls.getFollowUrl();

        return requestWithAuthToken(context, url, accessToken, params, callback, BaseModel.class);
    }

    private static void doNothing(Context context, String errorMessage) {
    }

    /**
     * headerFlag is encoded as "1" or "0" and the page size is fixed at 10; categoryId selects the
     * URL through ApiUrls.getPgcFeedUrl instead of being sent as a parameter.
     */
    public static Request<PgcServerResponse> fetchPgcByCategory(Context context, String pageFlag, int categoryId, boolean headerFlag, ResponseCallback<PgcServerResponse> callback) {
        String url = null;
        Map<String, String> params = new HashMap<>();
        params.put("headerFlag", headerFlag ? "1" : "0");
        if (!TextUtils.isEmpty(pageFlag)) {
            params.put("pageFlag", pageFlag);
        }
        params.put("pageSize", "10");
        url = ApiUrls.getPgcFeedUrl(categoryId);
        return requestWithHeaders(context, url, params, callback, PgcServerResponse.class);
    }

    /**
     * edit pic information
     *
     * @param context
     * @param token
     * @param entity
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.UploadResultResponse> updateMarketPic(final Context context, String token,
                                                                                   EditMarketPicEntity entity, ResponseCallback<ContestJsonObjects.UploadResultResponse> callback) {
        // Null callback returns null and nothing is sent; the bearer header is unconditional.
        if (callback == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(entity.getId()));
        params.put("isNewPhotoTable", String.valueOf(entity.getIsNewPhotoTable()));

        // Tags are joined with commas, so ["sea", "sky"] becomes "sea,sky"; a null or empty list
        // sends "".
        ArrayList<String> tags = entity.getTags();
        if (tags != null && tags.size() > 0) {
            String appIds = TextUtils.join(",", tags.toArray(new String[tags.size()]));
            params.put("tags", appIds);
        } else {
            params.put("tags", "");
        }
        // Every text field is sent even when empty, as "", rather than omitted, unlike
        // uploadContestPhoto, which leaves out empty fields. The whole edit then goes out as one
        // PUT.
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
        return requestPut(context, ApiUrls.getPxbeePhotoDetailUrl(), headers, params, callback, ContestJsonObjects.UploadResultResponse.class);
    }

    /**
     * Post model release sign info to server
     *
     * @param context
     * @param accessToken
     * @param entity
     * @param callback
     */
    public static Request<SimpleModel> postModelReleaseSign(final Context context, String accessToken,
                                                            ModelReleaseSignPostEntity entity, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }
        // Starts from the map the entity builds with genPostParams and adds isApp "1" and the
        // session's current uid to it; the release id goes into the URL path.
        Map<String, String> params = entity.genPostParams();
        params.put("isApp", String.valueOf(1));
        params.put("uid", Session.tryToGetUsingUid());
        String url = ApiUrls.getModelReleaseDetailUrl(entity.getReleaseId());
        return requestPut(context, url, headerParams, params, callback, SimpleModel.class);
    }

    /**
     * Post comment
     *
     * @param context
     * @param token
     * @param info
     * @param callback
     * @return
     */
    public static Request<CommentInfoResp> postComment(final Context context, String token, CommentInfo info, ResponseCallback<CommentInfoResp> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));

        // commentType, content and commentUnique are sent for every comment; the reply fields
        // below depend on the type.
        int commentType = info.getCommentType();
        Map<String, String> params = new HashMap<>();
        params.put("commentType", String.valueOf(commentType));
        params.put("content", info.getContent());
        params.put("commentUnique", info.getCommentUnique());
        // Only commentType 1 carries the reply fields replyId, replyType, toUid and parentId; any
        // other type posts just the base fields. For type 1, getReplyType() must be non-null
        // because toString() is called on it.
        if (commentType == 1) {
            params.put("replyId", String.valueOf(info.getReplyId()));
            params.put("replyType", info.getReplyType().toString());
            params.put("toUid", info.getToUid());
            params.put("parentId", String.valueOf(info.getParentId()));
        }

        // Uses doRequest instead of the inherited helpers, so common parameters are merged there
        // and the request is queued there; the photo id is formatted into the comment URL.
        return doRequest(Request.Method.POST, context,
                String.format(ApiUrls.getCommentUrl(), info.getPhotoId()),
                headers, params, callback, CommentInfoResp.class);
    }

    /**
     * getting photos of user by uid or token(uid)
     *
     * @param context
     * @param id
     * @param uid
     * @param page
     * @param pageSize
     * @param token
     * @param callback
     * @return
     */
    public static Request<PhotoListResp> fetchPhotoListByUid(Context context, String id, String uid, int page, int pageSize, String token, ResponseCallback<PhotoListResp> callback) {
        // Sends both uid and id with version "2", and passes the token to requestWithAuthToken;
        // fetchPhotoListWithLimit fixes pageSize at 20.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("uid", uid);
        params.put("id", id);
        params.put("version", "2");

        return requestWithAuthToken(context, ApiUrls.getHomepageContestImgUrl(), token, params, callback, PhotoListResp.class);
    }

    /**
     * fetch follow users
     *
     * @param context
     * @param uid
     * @param accessToken
     * @param pageSize
     * @param lastItemTime
     * @param callback
     * @return
     */
    public static Request<FollowUsersResp> fetchFollowUsersByType(Context context, String uid, String accessToken, int pageSize, long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        // This variant targets the user-fans URL through fetchFollowUsersPaged, which posts the
        // uid and adds a bearer header only when the token is non-empty.
        return fetchFollowUsersPaged(context, uid, ApiUrls.getUserFansUrl(), accessToken, pageSize, lastItemTime, callback);
    }

    /**
     * fetch guest user info
     *
     * @param context
     * @param uid
     * @param accessToken
     * @param pageSize
     * @param callback
     * @return
     */
    public static Request<GuestUserInfoResp> fetchGuestUserInfo(Context context, String uid, String accessToken, int pageSize, ResponseCallback<GuestUserInfoResp> callback) {
        // language comes from the device's default Locale, for example "en"; pageSize is turned
        // into text by concatenation, so 20 becomes "20".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("pageSize", pageSize + "");
        params.put("version", "2");

        return requestWithAuthToken(context, ApiUrls.getHomepageUrl(), accessToken, params, callback, GuestUserInfoResp.class);
    }

    /**
     * update user nickname and/or unique uri
     *
     * @param context
     * @param nickName
     * @param uri
     * @param type
     * @param accessToken
     * @param callback
     * @return
     */
    public static Request<SimpleModel> updateUserProfile(final Context context, String nickName, String uri, int type,
                                                         String accessToken, ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        // type decides which fields may be sent: 0 allows nickname and uri, 1 nickname only, 2 uri
        // only, and each is sent only when non-empty. Any other type sends neither field, while
        // type itself is always added after the switch.
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(nickName)) {
                    params.put("nickname", nickName);
                }
                if (!TextUtils.isEmpty(uri)) {
                    params.put("uri", uri);
                }
                break;

            case 1:
                if (!TextUtils.isEmpty(nickName)) {
                    params.put("nickname", nickName);
                }
                break;

            case 2:
                if (!TextUtils.isEmpty(uri)) {
                    params.put("uri", uri);
                }
                break;
        }
        params.put("type", String.valueOf(type));

        return requestWithAuthToken(context, ApiUrls.getEditInfoUrl(), accessToken, params, callback, SimpleModel.class);
    }

    /**
     * upload photo ids to server
     *
     * @param context
     * @param accessToken
     * @param ids
     * @param callback
     * @return
     */
    public static Request<SimpleModel> submitPhotoIds(final Context context, String accessToken, String ids, ResponseCallback<SimpleModel> callback) {
        // The bearer header is unconditional; ids is converted with String.valueOf and sent as the
        // photoIds field.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(accessToken));
        Map<String, String> params = new HashMap<>();
        params.put("photoIds", String.valueOf(ids));

        return requestPost(context, ApiUrls.getAddPhotoToPxbeeUrl(), headers, params, callback, SimpleModel.class);
    }


    /**
     * Shared by fetchFollowUsersByType and fetchFollowUsersWithType, which differ only in the URL
     * they pass. Unlike fetchFollowUsersByPaging, it names the user with uid, adds a bearer header
     * only for a non-empty token, and goes through requestPost.
     */
    public static Request<FollowUsersResp> fetchFollowUsersPaged(Context context,
                                                                 String uid, String url, String accessToken, int pageSize, long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageSize", String.valueOf(pageSize));
        // lastItemTime is sent as a decimal long and acts as the paging cursor, for example 0L
        // becomes "0".
        params.put("lastItemTime", String.valueOf(lastItemTime));

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        return requestPost(context, url, headers, params, callback, FollowUsersResp.class);
    }

    /**
     * fetch recommend users
     *
     * @param context
     * @param token
     * @param pageFlag
     * @param sessionId
     * @param pageSize
     * @param callback
     */
    public static Request<RecommendUsersResp> fetchRecommendUsers(Context context, String token,
                                                                  @Nullable String pageFlag,
                                                                  String sessionId,
                                                                  int pageSize, ResponseCallback<RecommendUsersResp> callback) {
        // The header map stays null when there is no token, so anonymous users can still request
        // recommendations.
        Map<String, String> headerParams = null;
        if (!TextUtils.isEmpty(token)) {
            headerParams = new HashMap<>();
            headerParams.put("Authorization", RequestParams.buildBearerToken(token));
        }
        Map<String, String> params = new HashMap<>();
        // pageFlag and sessionId are sent only when non-empty; pageSize and version "1" are always
        // present.
        if (!TextUtils.isEmpty(pageFlag)) {
            params.put("pageFlag", pageFlag);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", String.valueOf(1));

        return requestPost(context, ApiUrls.getRecommendUsersUrl(), headerParams, params, callback, RecommendUsersResp.class);
    }

    /**
     * upload information to server, complete personal information
     *
     * @param context
     * @param accessToken
     * @param manuUrls
     * @param workLink
     * @param callback
     */
    public static Request<SimpleModel> submitWorkInfo(final Context context, String accessToken, String manuUrls, String workLink, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(accessToken));

        Map<String, String> params = new HashMap<>();
        // Both fields are always sent, as "" when empty, so the server receives explicit empty
        // values instead of missing keys.
        params.put("manuscriptUrls", TextUtils.isEmpty(manuUrls) ? "" : manuUrls);
        params.put("workLink", TextUtils.isEmpty(workLink) ? "" : workLink);

        return requestPost(context, ApiUrls.getWorkDataUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * Get More MarketPhotos
     *
     * @param context
     * @param accessToken
     * @param filtersDatas
     * @param page
     * @param callback
     */
    public static Request<MarketPicResponse> fetchMarketPics(Context context, String accessToken,
                                                             HashMap<String, ArrayList<Integer>> filtersDatas,
                                                             int page, ResponseCallback<MarketPicResponse> callback) {
        // filtersDatas must be non-null because get is called on it directly. Each filter list is
        // joined with commas, so [1, 3] becomes "1,3"; a missing or empty list gives "", so both
        // status keys are always present. Page size is fixed at 12.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(accessToken));
        Map<String, String> params = new HashMap<>();
        String picStatus = "", rightStatus = "";
        List<Integer> pic_filters = filtersDatas.get("key_pic_filter_type");
        if (pic_filters != null && pic_filters.size() > 0) {
            Integer[] ints = new Integer[pic_filters.size()];
            pic_filters.toArray(ints);
            picStatus = TextUtils.join(",", ints);
        }
        List<Integer> portrait_filters = filtersDatas.get("key_portrait_filter_type");
        if (portrait_filters != null && portrait_filters.size() > 0) {
            Integer[] ints = new Integer[portrait_filters.size()];
            portrait_filters.toArray(ints);
            rightStatus = TextUtils.join(",", ints);
        }
        params.put("photoStatus", picStatus);
        params.put("photoReleaseStatus", rightStatus);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(12));

        return requestWithAppHeaders(context, ApiUrls.getPxbeeMarketPhotoUrl(), headers, params, callback, MarketPicResponse.class);
    }


    /**
     * favorite photos
     *
     * @param context
     * @param accessToken
     * @param data
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.FavoriteResponse> favoritePhotos(Context context, String accessToken,
                                                                              List<PhotoFavStatusColumns.PhotoFavoriteData> data,
                                                                              ResponseCallback<ContestJsonObjects.FavoriteResponse> callback) {

        // Only entries with a non-zero local status become operations: a positive status maps to
        // "favorite" and a negative one to "unfavorite". For ids 5, 6, 7 with statuses 1, 0, -1
        // the JSON holds two operations, for 5 and 7.
        String jsonStr = null;
        if (data != null && data.size() > 0) {
            List<ContestJsonObjects.ImageOperation> operations = new ArrayList<>();
            for (PhotoFavStatusColumns.PhotoFavoriteData fav : data) {
                if (fav.getFavoriteLocalStatus() != 0) {
                    operations.add(
                            new ContestJsonObjects.ImageOperation(
                                    fav.id,
                                    fav.getFavoriteLocalStatus() > 0 ? "favorite" : "unfavorite"));
                }
            }

            // A non-empty list whose entries are all zero still serializes to "[]" and is sent. A
            // null or empty list leaves jsonStr null, and favoritePhotosJson then omits the json
            // key.
            jsonStr = new GsonBuilder().create().toJson(operations);
        }
        return favoritePhotosJson(context, accessToken, jsonStr, callback);
    }

    /**
     * save bank account info
     *
     * @param context
     * @param submit      if true, post the account info, otherwise put it
     * @param accessToken
     * @param bankData
     * @param callback
     */
    public static Request<BankAccountInfoResp> saveBankAccount(Context context, boolean submit,
                                                               String accessToken, BankAccountInfo bankData,
                                                               ResponseCallback<BankAccountInfoResp> callback) {
        // The bearer header is unconditional. type is converted from its value, account is put as
        // given, and the optional bank fields become "" when empty.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(bankData.getType()));
        params.put("account", bankData.getAccount());
        params.put("bankType", TextUtils.isEmpty(bankData.getBankType()) ? "" : bankData.getBankType());
        params.put("accountName", TextUtils.isEmpty(bankData.getAccountName()) ? "" : bankData.getAccountName());
        params.put("bankDetail", !TextUtils.isEmpty(bankData.getBankDetail()) ? bankData.getBankDetail() : "");

        String url = ApiUrls.getCashoutAccountUrl();

        // submit true sends a POST to create the account info and false sends a PUT to the same
        // URL, with identical headers and parameters.
        return submit ?
                requestPost(context, url, headerParams, params, callback, BankAccountInfoResp.class) :
                requestPut(context, url, headerParams, params, callback, BankAccountInfoResp.class);
    }

    /**
     * Sends a GET to the server-ip URL with no parameters and no token, using the application
     * object as Context.
     */
    public static Request<SimpleModel> fetchSimpleResult(final ResponseCallback<SimpleModel> callback) {
        String url = ApiUrls.getServerIpUrl();
        return requestGet(App.instance, url, callback, SimpleModel.class);
    }

    /**
     * Register push token
     *
     * @param callback
     * @param pushToken
     * @param type
     * @param uid
     * @param deviceId
     * @param idfa
     * @param gfid
     * @return
     */
    public static Request<SimpleModel> registerPushToken(@Nullable ResponseCallback<SimpleModel> callback,
                                                         @NonNull String pushToken, @NonNull String type,
                                                         @Nullable String uid, @NonNull String deviceId, @Nullable String idfa, @Nullable String gfid) {
        // Parameters come from buildPushParams, which drops empty optional values; the call goes
        // through requestPostBlocking with no header map, using the application object as Context.
        Map<String, String> params = buildPushParams(pushToken, type, uid, deviceId, idfa, gfid);
        return requestPostBlocking(App.instance, ApiUrls.getDeviceRegisterUrl(), null, params, callback, SimpleModel.class);
    }

    /**
     * Posts only uid to the device-report URL and passes null for both the callback and the
     * response class; the returned Request is raw-typed.
     */
    public static Request logUrl(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return requestPost(App.instance, ApiUrls.getDeviceReportUrl(), null, params, null, null);
    }

    /**
     * fetch photo tags by id
     *
     * @param id
     * @param callback
     */
    public static Request<ContestPhotoTagResp> fetchPhotoTags(String id, final ResponseCallback<ContestPhotoTagResp> callback) {
        // Only the photo id string is sent, with no token, using the application object as
        // Context.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = ApiUrls.getContestTagsUrl();
        return requestPost(App.instance, url, null, params, callback, ContestPhotoTagResp.class);
    }

    /**
     * fetch photos data from favorite photos
     *
     * @param uid
     * @param imgIds
     * @param callback
     */
    public static Request<PhotoDetailResponse> fetchPhotoDetails(String uid, String imgIds, ResponseCallback<PhotoDetailResponse> callback) {
        // Sends the image id list and uid with version "1", with no token.
        Map<String, String> params = new HashMap<>();
        params.put("imgIds", imgIds);
        params.put("uid", uid);
        params.put("version", "1");

        return requestPost(App.instance, ApiUrls.getFavoriteImgsUrl(), null, params, callback, PhotoDetailResponse.class);
    }

    /**
     * fetch personal messages by page, v 1
     *
     * @param context
     * @param pageId
     * @param pageSize
     * @param groupType
     * @param accessToken
     * @return
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public static PersonalMsgResp fetchPersonalMessages(Context context, int pageId, int pageSize,
                                                        int groupType, String accessToken) throws InterruptedException, ExecutionException {
        // Synchronous: requestSync returns the parsed PersonalMsgResp directly and this method
        // passes on its InterruptedException and ExecutionException, so there is no callback and
        // no Request to cancel. The bearer header is unconditional.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", "1");
        params.put("groupType", String.valueOf(groupType));

        String url = ApiUrls.getPersonalMessageUrl();
        return requestSync(context, url, headerParams, params, PersonalMsgResp.class);
    }

    /**
     * fetch feed
     *
     * @param context
     * @param accessToken
     * @param pageFlag
     * @param pageSize
     * @return
     * @throws ExecutionException
     * @throws InterruptedException
     */
    public static FeedResponse fetchFeed(Context context, String accessToken, String pageFlag, int pageSize) throws ExecutionException, InterruptedException {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        Map<String, String> params = new HashMap<>();
        // pageFlag is put even when null or empty, unlike fetchPgcPosts and fetchPgcByCategory,
        // which skip an empty flag.
        params.put("pageFlag", pageFlag);
        params.put("pageSize", String.valueOf(pageSize));

        String url = ApiUrls.getFeedImageUrl();
        // Synchronous in the same way as fetchPersonalMessages: the parsed FeedResponse is
        // returned directly and failures surface as the declared exceptions.
        return requestSync(context, url, headerParams, params, FeedResponse.class);
    }

    /**
     * Discover feed request with no parameters and no token passed to requestWithHeaders.
     */
    public static Request<FeedResponse> fetchFeedDefault(Context context, ApiClient.ResponseCallback<FeedResponse> callback) {
        return requestWithHeaders(context, ApiUrls.getDiscoverFeedsUrl(), null, callback, FeedResponse.class);
    }

    /**
     * fetch personal feed
     *
     * @param context
     * @param accessToken
     * @param keepUsers
     * @param pageFlag
     * @param pageSize
     * @return
     * @throws ExecutionException
     * @throws InterruptedException
     */
    public static FeedResponse fetchFeedWithKeepUsers(Context context, String accessToken, String keepUsers,
                                                      String pageFlag, int pageSize) throws ExecutionException, InterruptedException {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        Map<String, String> params = new HashMap<>();
        params.put("pageFlag", pageFlag);
        params.put("pageSize", String.valueOf(pageSize));
        // keepUsers is sent only when non-empty, while pageFlag is always put; version is fixed at
        // "4", and the parsed response is returned synchronously.
        if (!TextUtils.isEmpty(keepUsers)) {
            params.put("keepUsers", keepUsers);
        }
        params.put("version", "4");

        String url = ApiUrls.getPersonalFeedsUrl();
        return requestSync(context, url, headerParams, params, FeedResponse.class);
    }

    /**
     * Submit photo flag to server
     *
     * @param context
     * @param token
     * @param id
     * @param callback
     */
    public static Request<SimpleModel> submitPhotoFlag(Context context, String token, int id, ResponseCallback<SimpleModel> callback) {
        // The bearer header is unconditional; the photo id is sent as photoId to the forward URL.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(id));
        return requestPost(context, ApiUrls.getForwardUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * search photos
     *
     * @param context
     * @param key
     * @param page
     * @param from
     * @param callback
     */
    public static Request<PhotoListResp> searchPhotos(Context context, String key, int page, String from, ResponseCallback<PhotoListResp> callback) {
        // An empty key is sent as "", so the search always carries a searchTerm; the page size is
        // fixed at 20 and from is put as given.
        Map<String, String> params = new HashMap<>();
        params.put("searchTerm", TextUtils.isEmpty(key) ? "" : key);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("from", from);

        Map<String, String> headers = null;
        // The token is read from the current session, not passed by the caller, and the
        // Authorization header is added only when one exists.
        String accessToken = Session.tryToGetAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            headers = new HashMap<>();
            headers.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }
        return requestWithAppHeaders(context, ApiUrls.getSearchImagesUrl(), headers, params, callback, PhotoListResp.class);
    }

    /**
     * get photo details from ids
     *
     * @param context
     * @param ids
     * @param callback
     */
    public static Request<DetailResponse> fetchPhotoDetailsByIds(Context context, String ids, ResponseCallback<DetailResponse> callback) {
        // The id list is sent as given, with no token.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);

        return requestPost(context, ApiUrls.getImageDetailByIdUrl(), null, params, callback, DetailResponse.class);
    }

    /**
     * fetch my follows
     *
     * @param context
     * @param accessToken
     * @param pageSize
     * @param lastItemTime
     * @param callback
     * @return
     */
    public static Request<FollowUsersResp> fetchFollowUsersByTime(Context context, String accessToken, int pageSize, long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        // Reads the follows URL through the generic cursor pager fetchFollowUsersByPaging.
        return fetchFollowUsersByPaging(context, ApiUrls.getFollowsUrl(), accessToken, pageSize, lastItemTime, callback);
    }

    /**
     * fetch follow users of the given url by page
     *
     * @param context
     * @param url
     * @param accessToken
     * @param pageSize
     * @param lastItemTime
     * @param callback
     * @return
     */
    public static Request<FollowUsersResp> fetchFollowUsersByPaging(Context context, String url, String accessToken, int pageSize, long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        // Generic cursor pager shared by fetchFollowUsers and fetchFollowUsersByTime: the caller
        // picks the URL, the token goes raw to requestWithAuthToken, and no uid is sent.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lastItemTime", String.valueOf(lastItemTime));

        return requestWithAuthToken(context, url, accessToken, params, callback, FollowUsersResp.class);
    }

    /**
     * Sends a DELETE for the photo release URL built from the id, with an optional bearer header
     * and no body parameters.
     */
    public static Request<BaseModel> fetchAccountBase(final Context context, String accessToken, int modelReleaseId, ResponseCallback<BaseModel> callback) {
        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        }

        String url = ApiUrls.getPhotoReleaseUrl(modelReleaseId);

        return requestDelete(context, url, headerParams, null, callback, BaseModel.class);
    }

    /**
     * submit a reason for a photo
     *
     * @param context
     * @param accessToken
     * @param photoId
     * @param reason
     * @param callback
     */
    public static Request<ContestJsonObjects.UploadResultResponse> submitPhotoReason(Context context, String accessToken, int photoId, String reason, ResponseCallback<ContestJsonObjects.UploadResultResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(accessToken));
        // The bearer header is unconditional; photoId and reason are sent, with reason as given.
        Map<String, String> params = new HashMap<>();
        params.put("photoId", String.valueOf(photoId));
        params.put("reason", reason);
        // The report URL comes from a different class also named ApiUrls, referenced by its full
        // name, rather than from the imported ApiUrls.
        return requestPost(context, com.tradplus.ads.ApiUrls.reportPhotoUrl(), headers, params, callback, ContestJsonObjects.UploadResultResponse.class);
    }

    /**
     * Get account push switch
     *
     * @param context
     * @param accessToken
     * @param callback
     */
    public static Request<MsgPushSwitchResp> fetchPushSwitch(final Context context, String accessToken, ResponseCallback<MsgPushSwitchResp> callback) {
        Map<String, String> params = new HashMap<>();
        // The bearer token sits in the map passed in the header position of requestWithAppHeaders,
        // and null is passed for parameters, so this is a header-only request; fetchAccountDomain,
        // fetchCommentLikesByUser and fetchWalletInfo follow the same pattern.
        params.put("Authorization", RequestParams.buildBearerToken(accessToken));
        return requestWithAppHeaders(context, ApiUrls.getRemotePushSwitchUrl(), params, null, callback, MsgPushSwitchResp.class);
    }

    public static Request<FollowUsersResp> fetchFollowUsersWithType(Context context, String uid, String accessToken, int pageSize, long lastItemTime, ResponseCallback<FollowUsersResp> callback) {
        // Reads the user-follows URL through fetchFollowUsersPaged, so uid is sent and the bearer
        // header is optional.
        return fetchFollowUsersPaged(context, uid, ApiUrls.getUserFollowsUrl(), accessToken, pageSize, lastItemTime, callback);
    }

    public static Request<PhotoListResp> fetchPhotoListWithLimit(Context context, String id, String uid, int page, String token, ResponseCallback<PhotoListResp> callback) {
        // Forwards with page size 20 to fetchPhotoListByUid.
        return fetchPhotoListByUid(context, id, uid, page, 20, token, callback);
    }

    /**
     * submit email and verification code
     *
     * @param context
     * @param email
     * @param code
     * @param callback
     */
    public static Request<BaseModel> sendEmailCode(Context context, String email, String code, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        // The same fixed productName value is sent by the login, password-reset and email-code
        // methods, identifying the client type to the account endpoints.
        params.put("productName", "fotor-android");

        return requestPost(context, ApiUrls.getUpdateEmailUrl(), null, params, callback, BaseModel.class);
    }

    /**
     * reset password
     *
     * @param context
     * @param email
     * @param code
     * @param newPassword
     * @param callback
     */
    public static Request<BaseModel> resetPassword(Context context, String email, String code, String newPassword, ResponseCallback<BaseModel> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        // newPassword is put under the md5Password key exactly as given; this method does no
        // hashing, so any digest must already have been applied by the caller.
        params.put("md5Password", newPassword);
        params.put("productName", "fotor-android");

        return requestPost(context, ApiUrls.getBindEmailUrl(), null, params, callback, BaseModel.class);
    }

    /**
     * submit comment likes to server
     *
     * @param context
     * @param accessToken
     * @param data
     * @param callback
     */
    public static Request<UserComLikeResp> likeComments(Context context, String accessToken, List<CommentLikeInfo> data, ResponseCallback<UserComLikeResp> callback) {
        // Each entry becomes one operation, "favorite" when liked and "unfavorite" otherwise;
        // unlike favoritePhotos no entry is skipped. A null or empty list returns null and sends
        // nothing.
        String jsonStr = null;
        if (data != null && data.size() > 0) {
            List<CommentLikeOperation> operations = new ArrayList<>();
            for (CommentLikeInfo fav : data) {
                String type = fav.isLike() ? "favorite" : "unfavorite";
                operations.add(
                        new CommentLikeOperation(fav.getCommentId(), type));
            }

            jsonStr = new GsonBuilder().create().toJson(operations);
        } else {
            return null;
        }

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        Map<String, String> params = new HashMap<>();
        // The serialized JSON array travels in the content form field, with an unconditional
        // bearer header.
        params.put("content", jsonStr);

        return requestPost(context, ApiUrls.getCommentFavoriteUrl(), headerParams, params, callback, UserComLikeResp.class);
    }

    public static Request<ContestJsonObjects.ImageModelsResponse> fetchImageModels(String uid, ResponseCallback<ContestJsonObjects.ImageModelsResponse> callback) {
        // Sends uid with version "1"; fetchImageModelsV2 is the token-based form with version "2".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("version", "1");

        return requestPost(App.instance, ApiUrls.getUserFavIdsUrl(), null, params, callback, ContestJsonObjects.ImageModelsResponse.class);
    }

    /**
     * upload model image file to model release uri
     *
     * @param file
     * @param token
     * @param callback
     */
    public static Call uploadPhotoFile(final File file, final String token, final ResponseCallback<SimpleModel> callback) {
        // Returns null silently for an empty token or a null callback. A null or missing file is
        // reported to the callback as "999" before returning null.
        if (TextUtils.isEmpty(token) || callback == null) {
            return null;
        }
        if (file == null || !file.exists()) {
            callback.onFailure("999");
            return null;
        }
        String url = ApiUrls.getModelReleaseUploadImgUrl();
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(token));

        // The file is sent under the field name "file" with no extra form parameters and a bearer
        // header; the returned Call allows cancelling the upload.
        return doUploadFile(url, "file", file, null, headerParams, callback);
    }

    /**
     * upload contact info image file
     *
     * @param file
     * @param token
     * @param callback
     */
    public static Call uploadImageFile(final File file, final String token, final ResponseCallback<SimpleModel> callback) {
        // Same checks and failure code as uploadPhotoFile, but the file goes to the contact-info
        // upload URL.
        if (TextUtils.isEmpty(token) || callback == null) {
            return null;
        }
        if (file == null || !file.exists()) {
            callback.onFailure("999");
            return null;
        }
        String url = ApiUrls.getContactInfoUploadImgUrl();
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(token));

        return doUploadFile(url, "file", file, null, headerParams, callback);
    }

    /**
     * Bridges the transfer client's callback to a ResponseCallback of SimpleModel and returns its
     * Call. The callback is dereferenced in every branch without a check; uploadPhotoFile,
     * uploadImageFile and uploadAccountImage each reject a null callback before calling.
     */
    private static Call doUploadFile(final String url, String fieldName, final File file,
                                     Map<String, String> params,
                                     Map<String, String> headerParams,
                                     final ResponseCallback<SimpleModel> callback) {
        return TransferClient.upload(url, fieldName, file, params, headerParams, new com.caldebex.fotorsdk.oktransfer.UploadCallback() {

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Progress is only logged, as bytes written against total size; nothing is
                // reported to the callback until the upload ends.
                logger.info("UserProfileUploadImg progress: \n bytesWritten: " + bytesWritten + " totalSize: " + totalSize);
            }

            @Override
            public void onError(int statusCode, Exception error) {
                // The status code and exception are dropped, and every transport error is reported
                // as "1000".
                callback.onFailure("1000");
            }

            @Override
            public void onSuccess(String response) {
                SimpleModel data = null;
                try {
                    // A malformed body throws and is caught, leaving data null; Gson also yields
                    // null for an empty body, and both cases end in "999" below.
                    data = new GsonBuilder().create().fromJson(response, SimpleModel.class);
                } catch (Exception e) {
                    // an unparsable response is reported as a failure below
                }
                if (data != null) {
                    // A parsed reply is split on isSuccess: success goes to onSuccessed, otherwise
                    // the server's own code is passed to onFailure.
                    if (data.isSuccess()) {
                        callback.onSuccessed(data);
                    } else {
                        callback.onFailure(data.code);
                    }
                } else {
                    callback.onFailure("999");
                }
            }
        });
    }

    public static void uploadAccountImage(Context context, File file, AccountUploadImgType type, String accessToken, final ResponseCallback<SimpleModel> callback) {
        // Returns silently for a null callback or an empty token. A missing file is reported as
        // "1000", unlike the "999" used by uploadPhotoFile and uploadImageFile for the same case.
        if (callback == null || TextUtils.isEmpty(accessToken)) {
            return;
        }
        if (file == null || !file.exists()) {
            callback.onFailure("1000");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // key is the exact Java identifier of the AccountUploadImgType constant through name(), so
        // renaming a constant changes the value sent to the server.
        params.put("key", type.name());

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        // The Call returned by doUploadFile is not kept, so this upload cannot be cancelled
        // through this method.
        doUploadFile(ApiUrls.getUploadUserImgUrl(), "file", file, params, headerParams, callback);
    }

    /**
     * login with facebook token
     *
     * @param context
     * @param token
     * @param callback
     */
    public static void loginWithFacebook(final Context context, String token, final ResponseCallback<LoginResp> callback) {
        // Returns silently, without notifying the callback, when the callback is null or the token
        // is empty.
        if (callback == null || TextUtils.isEmpty(token)) {
            return;
        }
        // The external token is given a fixed prefix and sent in the username field together with
        // productName.
        String uri = "FB:" + token;

        Map<String, String> params = new HashMap<>();
        params.put("username", uri);
        params.put("productName", "fotor-android");
        // Adds the guest uid when all sessions are open, so the login request can carry the
        // current guest identity.
        appendTouristUid(params);

        Map<String, String> headers = new HashMap<>();
        // Client credentials are sent as an HTTP Basic header built by buildBasicAuthHeader.
        headers.put("Authorization", buildBasicAuthHeader());

        // requestPostAsync takes separate Volley listeners, so the outcome is decided here: a null
        // response gives "999", a successful one goes to onSuccessed, otherwise the response's
        // error code goes to onFailure. Volley errors go to notifyError.
        requestPostAsync(context, ApiUrls.getFacebookLoginUrl(),
                headers, params, LoginResp.class, new Response.Listener<LoginResp>() {
                    @Override
                    public void onResponse(LoginResp response) {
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
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(callback, error);
                    }
                });
    }

    /**
     * bind account
     *
     * @param context
     * @param nickName
     * @param credential
     * @param identity
     * @param token
     * @param bindingType
     * @param callback
     */
    public static void bindAccount(final Context context, String nickName, String credential, String identity,
                                   String token, String bindingType, final ResponseCallback<AccountBindResult> callback) {
        // No guards: null arguments are stored as null values in the HashMap, and the callback is
        // handed straight to requestPost, whose returned Request is discarded.
        Map<String, String> params = new HashMap<>();

        params.put("nickName", nickName);
        params.put("credential", credential);
        params.put("identity", identity);
        params.put("FBToken", token);
        params.put("bindingType", bindingType);

        String bindUrl = ApiUrls.getBindingAccountUrl();
        requestPost(context, bindUrl, null, params, callback, AccountBindResult.class);
    }

    private static void appendTouristUid(Map<String, String> params) {
        // Adds touristUid only when Session.isAllSessionOpen() is true; the active session is then
        // dereferenced without a null check, relying on that condition.
        if (Session.isAllSessionOpen()) {
            Session session = Session.getActiveSession();
            params.put("touristUid", session.getUID());
        }
    }

    /**
     * Returns the active session's UID, or the text "UnKnow uid" when there is no session or its
     * UID is empty; uploadContestPhoto uses it to label failure messages.
     */
    private static String getActiveUid() {
        Session session = Session.getActiveSession();
        String uid = session != null ? session.getUID() : "";
        if (TextUtils.isEmpty(uid)) {
            uid = "UnKnow uid";
        }
        return uid;
    }

    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListChecked(int contestType, int page, int pageSize, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // Guard shared by fetchContestListPaged: a negative page or a null callback returns null
        // before the private builder runs.
        if (page < 0 || callback == null) {
            return null;
        }
        return fetchContestListByType(contestType, page, pageSize, callback);
    }

    public static Request<ContestJsonObjects.HotspotPictureResponse> fetchHotspotPictures(int page,
                                                                                          int pageSize, ResponseCallback<ContestJsonObjects.HotspotPictureResponse> callback) {
        // page and pageSize are converted from int and sent with no token, using the application
        // object as Context.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        return requestPost(App.instance,
                ApiUrls.getFindHotImgsUrl(),
                null, params,
                callback,
                ContestJsonObjects.HotspotPictureResponse.class);
    }

    /**
     * fetch contest data from server
     *
     * @param contestId
     * @param callback
     */
    public static Request<ContestJsonObjects.ContestDataResponse> fetchContestData(int contestId, final ResponseCallback<ContestJsonObjects.ContestDataResponse> callback) {
        // Sends the contest id with version "3" and no token.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("version", "3");

        return requestPost(App.instance, ApiUrls.getContestDetailUrl(), null, params, callback, ContestJsonObjects.ContestDataResponse.class);
    }

    /**
     * fetch latest pictures
     *
     * @param context
     * @param nextId
     * @param pageSize
     * @param callback
     */
    public static Request<LastPictureResp> fetchLastPictures(Context context, int nextId, int pageSize, ResponseCallback<LastPictureResp> callback) {
        // nextId is a cursor, not a page number, and pageSize bounds the batch; no token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("nextId", String.valueOf(nextId));
        params.put("pageSize", String.valueOf(pageSize));

        return requestWithAppHeaders(context, ApiUrls.getLatestPhotoUrl(), null, params, callback, LastPictureResp.class);
    }

    /**
     * remove contest picture
     *
     * @param context
     * @param photoId
     * @param accessToken
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.RemoveImageResponse> removeContestImage(Context context, int photoId, String accessToken, ResponseCallback<ContestJsonObjects.RemoveImageResponse> callback) {
        // The photo id is sent under the key id, with the raw token passed to
        // requestWithAuthToken.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(photoId));

        return requestWithAuthToken(context, ApiUrls.getDeleteImageUrl(), accessToken, params, callback, ContestJsonObjects.RemoveImageResponse.class);
    }

    /**
     * fetch amazon token
     *
     * @param accessToken
     * @param identityId
     * @param callback
     */
    public static void fetchAmazonToken(String accessToken, String identityId, ResponseCallback<AmazonToken.AmazonTokenResponse> callback) {
        // identityId is optional while the bearer header is unconditional. The method returns void
        // and uses requestPostBlocking, so the result reaches the caller only through the
        // callback.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(identityId)) {
            params.put("identityId", identityId);
        }
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));
        requestPostBlocking(App.instance, ApiUrls.getCogTokenUrl(), headerParams, params, callback, AmazonToken.AmazonTokenResponse.class);
    }

    /**
     * do a request to get long term pictures
     *
     * @param contestId
     * @param section
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.LongTermPhotosResp> fetchLongTermPhotos(int contestId, int section, ResponseCallback<ContestJsonObjects.LongTermPhotosResp> callback) {
        // Null callback returns null and nothing is sent; contest id and section are converted
        // from int.
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("section", String.valueOf(section));

        return requestPost(App.instance, ApiUrls.getEditorChoiceUrl(), null, params, callback, ContestJsonObjects.LongTermPhotosResp.class);
    }

    /**
     * do a request to get winners of contest
     *
     * @param contestId
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestWinnersResponse> fetchContestWinners(int contestId, final ResponseCallback<ContestJsonObjects.ContestWinnersResponse> callback) {
        // Null callback returns null and nothing is sent; version is fixed at "2".
        if (callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contestId));
        params.put("version", "2");

        return requestPost(App.instance, ApiUrls.getContestWinnersUrl(), null, params, callback, ContestJsonObjects.ContestWinnersResponse.class);
    }

    /**
     * fetch photo details by image ids
     *
     * @param context
     * @param imgIds
     * @param token
     * @param callback
     * @return
     */
    public static Request<PhotoDetailResponse> fetchPhotoDetailsByImgIds(Context context, String imgIds, String token, ResponseCallback<PhotoDetailResponse> callback) {

        // Sends the image id list with version "1" and passes the token to requestWithAuthToken,
        // unlike fetchPhotoDetails, which sends uid with no token.
        Map<String, String> params = new HashMap<>();
        params.put("imgIds", imgIds);
        params.put("version", "1");

        return requestWithAuthToken(context, ApiUrls.getMyFavoriteImgsUrl(), token, params, callback, PhotoDetailResponse.class);
    }

    /**
     * get account domain
     *
     * @param context
     * @param accessToken
     * @param callback
     */
    public static Request<AccountDomainResp> fetchAccountDomain(Context context, String accessToken, ResponseCallback<AccountDomainResp> callback) {
        // Header-only request, with the bearer token in the header position and null parameters.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", RequestParams.buildBearerToken(accessToken));
        return requestWithAppHeaders(context, ApiUrls.getUniqueUriUrl(), params, null, callback, AccountDomainResp.class);
    }

    /**
     * fetch user statistics
     *
     * @param uid
     * @param callback
     */
    public static Request<UserStatisticsResp> fetchUserStatistics(String uid, final ResponseCallback<UserStatisticsResp> callback) {
        // Only uid is sent, with no token, using the application object as Context.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return requestPost(App.instance, ApiUrls.getUserContestStatisticsUrl(), null, params, callback, UserStatisticsResp.class);
    }

    /**
     * fetch home banner
     *
     * @param context
     * @param callback
     */
    public static void fetchHomeBanner(Context context, final ResponseCallback<HomeBannerResp> callback) {
        // googleServiceStatus carries SubscribeManager's readiness as "true" or "false", and the
        // banner URL comes from the other class named ApiUrls; the method is void, so the result
        // arrives only through the callback.
        Map<String, String> params = new HashMap<>();
        params.put("googleServiceStatus", String.valueOf(SubscribeManager.getInstance().isServiceReady()));
        params.put("version", String.valueOf(1));
        requestWithAppHeaders(context, com.tradplus.ads.ApiUrls.homeBannersUrl(), null, params, callback, HomeBannerResp.class);
    }

    public static void fetchSplashAd(Context context, final ResponseCallback<SplashAdResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Same readiness flag as fetchHomeBanner but with no version parameter, against the
        // launch-ads URL.
        params.put("googleServiceStatus", String.valueOf(SubscribeManager.getInstance().isServiceReady()));
        requestWithAppHeaders(context, ApiUrls.getLaunchAdsInfoUrl(), null, params, callback, SplashAdResp.class);
    }

    /**
     * fetch release detail
     *
     * @param context
     * @param token
     * @param id
     * @param callback
     */
    public static Request<ReleaseDetailResponse> fetchReleaseDetail(Context context, String token, int id, ResponseCallback<ReleaseDetailResponse> callback) {

        // Header-only request: the bearer header is added only for a non-empty token, and the
        // release id goes into the URL.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("Authorization", RequestParams.buildBearerToken(token));
        }

        final String url = ApiUrls.getModelReleasePreviewUrl(id);

        return requestWithAppHeaders(context, url, params, null, callback, ReleaseDetailResponse.class);
    }

    /**
     * fetch qny token
     *
     * @param context
     * @param accessToken
     * @param callback
     */
    public static Request<SimpleModel> fetchSimpleByCode(Context context, String accessToken, final ResponseCallback<SimpleModel> callback) {
        // The raw token goes to requestWithAuthToken with null parameters.
        return requestWithAuthToken(context, ApiUrls.getQnyTokenUrl(), accessToken, null, callback, SimpleModel.class);
    }

    /**
     * fetch guest user info
     *
     * @param context
     * @param uid
     * @param accessToken
     * @param callback
     * @return
     */
    public static Request<GuestUserInfoResp> fetchGuestUserInfoDefault(Context context, String uid, String accessToken, ResponseCallback<GuestUserInfoResp> callback) {
        // Forwards with page size 20.
        return fetchGuestUserInfo(context, uid, accessToken, 20, callback);
    }

    public static Request<LoginResp> loginWithEmail(Context context, String email,
                                                    String encryptPassword, String code,
                                                    ResponseCallback<LoginResp> callback) {
        // Returns null without a request when the callback is null or the email or password is
        // empty; code is put even when null or empty.
        if (callback == null || TextUtils.isEmpty(email) || TextUtils.isEmpty(encryptPassword)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", encryptPassword);
        params.put("code", code);
        params.put("productName", "fotor-android");
        // version is fixed at "3". Unlike loginWithUsername, this goes through requestPost, so
        // mapping the reply to success or failure is left to the inherited helper.
        params.put("version", "3");

        appendTouristUid(params);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", buildBasicAuthHeader());

        return requestPost(context, ApiUrls.getAccountRegisterUrl(),
                headers, params, callback, LoginResp.class);
    }

    /**
     * fetch account bind
     *
     * @param context
     * @param callback
     */
    public static void fetchAccountBind(Context context, ResponseCallback<AccountBindResp> callback) {
        // Plain GET on the bind-list URL with no parameters or token; the returned Request is
        // discarded.
        ApiClient.requestGet(context, ApiUrls.getBindListUrl(), callback, AccountBindResp.class);
    }

    /**
     * fetch model release associate photo list
     *
     * @param context
     * @param token
     * @param id
     * @param callback
     */
    public static Request<AssociateRightListResponse> fetchAssociateRights(Context context, String token, int id, ResponseCallback<AssociateRightListResponse> callback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("Authorization", RequestParams.buildBearerToken(token));
        }
        // The release id is formatted into the photo model-release URL template, and the bearer
        // header is optional.
        String url = String.format(ApiUrls.getPhotoModelReleaseUrl(), id);
        return requestWithAppHeaders(context, url, params, null, callback, AssociateRightListResponse.class);
    }

    /**
     * fetch comment likes by user
     *
     * @param context
     * @param token
     * @param callback
     */
    public static Request<CommentLikesResp> fetchCommentLikesByUser(Context context, String token, ResponseCallback<CommentLikesResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Header-only request with an unconditional bearer token.
        params.put("Authorization", RequestParams.buildBearerToken(token));
        return requestWithAppHeaders(context, ApiUrls.getUserCommentIdsUrl(), params, null, callback, CommentLikesResp.class);
    }

    /**
     * fetch follows uids
     *
     * @param context
     * @param uid
     * @param token
     * @param callback
     */
    public static Request<FollowsResp> fetchFollows(Context context, String uid, String token, ResponseCallback<FollowsResp> callback) {
        // Returns null without calling the callback when uid or token is empty.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", RequestParams.buildBearerToken(token));

        // uid is formatted into the URL, and the bearer header sits in the header position with
        // null parameters.
        return requestPost(context, String.format(ApiUrls.getFollowUidsUrl(), uid), params, null, callback, FollowsResp.class);
    }

    /**
     * verify sms code
     *
     * @param context
     * @param phoneNumber
     * @param code
     * @param token
     * @param callback
     */
    public static Request<SimpleModel> verifySmsCode(Context context, String phoneNumber, String code, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        // The bearer header is unconditional; type is fixed to "check" alongside the mobile number
        // and the code.
        headers.put("Authorization", RequestParams.buildBearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("type", "check");
        params.put("smsCode", code);
        return requestWithAppHeaders(context, ApiUrls.getVerifySmsUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * fetch portrait right info
     *
     * @param context
     * @param token
     * @param id
     * @param callback
     */
    public static Request<PortraitRightResponse> fetchPortraitRight(Context context, String token, int id, ResponseCallback<PortraitRightResponse> callback) {
        // Header-only request; the bearer header is added only for a non-empty token, and the id
        // goes into the URL.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("Authorization", RequestParams.buildBearerToken(token));
        }
        final String url = ApiUrls.getModelReleaseDetailUrl(id);

        return requestWithAppHeaders(context, url, params, null, callback, PortraitRightResponse.class);
    }

    /**
     * fetch honor wall info
     *
     * @param context
     * @param uid
     * @param callback
     */
    public static Request<HonorWallResp> fetchHonorWall(Context context, String uid, ResponseCallback<HonorWallResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Only uid is sent, with no token.
        params.put("uid", uid);
        return requestWithAppHeaders(context, ApiUrls.getHonorWallUrl(), null, params, callback, HonorWallResp.class);
    }

    /**
     * fetch message by msg id
     *
     * @param context
     * @param id
     * @param token
     * @param callback
     */
    public static Request<SinglePersonalMsgResp> fetchPersonalMessage(Context context, String id,
                                                                      String token, ResponseCallback<SinglePersonalMsgResp> callback) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(token));
        // The message id is appended after a slash, so id "42" targets the personal-message URL
        // followed by "/42"; no body parameters are sent.
        return requestPost(context, ApiUrls.getPersonalMessageUrl() + "/" + id, headerParams, null, callback, SinglePersonalMsgResp.class);
    }

    /**
     * update message push switch
     *
     * @param context
     * @param token
     * @param value
     * @param callback
     */
    public static Request<SimpleModel> updateMessageSwitch(Context context, String token, int value,
                                                           ResponseCallback<SimpleModel> callback) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(token));
        Map<String, String> params = new HashMap<>();
        // The switch value is sent as text in a PUT, so 1 becomes "1", with an unconditional
        // bearer header.
        params.put("msgValue", String.valueOf(value));

        return requestPut(context, ApiUrls.getRemotePushSwitchUrl(), headerParams, params, callback, SimpleModel.class);
    }

    /**
     * fetch wallet information
     *
     * @param context
     * @param token
     * @param callback
     */
    public static Request<AccountWalletInfoResp> fetchWalletInfo(Context context, String token, ResponseCallback<AccountWalletInfoResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Header-only request with an unconditional bearer token.
        params.put("Authorization", RequestParams.buildBearerToken(token));
        return requestWithAppHeaders(context, ApiUrls.getMyWalletUrl(), params, null, callback, AccountWalletInfoResp.class);
    }

    /**
     * fetch release list data
     *
     * @param context
     * @param token
     * @param ids
     * @param callback
     */
    public static Request<RightListResponseData> fetchRightListData(Context context, String token, String ids, ResponseCallback<RightListResponseData> callback) {
        Map<String, String> headerParams = new HashMap<>();
        // The bearer header is optional; releaseIds is put as given.
        if (!TextUtils.isEmpty(token)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(token));
        }

        Map<String, String> params = new HashMap<>();
        params.put("releaseIds", ids);

        return requestWithAppHeaders(context, ApiUrls.getModelReleaseBatchUrl(), headerParams, params, callback, RightListResponseData.class);
    }

    /**
     * fetch plain url data
     *
     * @param context
     * @param token
     * @param ids
     * @param callback
     */
    public static Request<PlainUrlDataResponse> fetchPlainUrlData(Context context, String token, int ids, ResponseCallback<PlainUrlDataResponse> callback) {
        Map<String, String> headerParams = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headerParams.put("Authorization", RequestParams.buildBearerToken(token));
        }

        // version "1" is always sent; the int id selects the share URL through ApiUrls.
        Map<String, String> params = new HashMap<>();
        params.put("version", "1");

        return requestWithAppHeaders(context, ApiUrls.getModelReleaseShareUrl(ids), headerParams, params, callback, PlainUrlDataResponse.class);
    }

    /**
     * getting favorite image ids
     *
     * @param context
     * @param token
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ImageModelsResponse> fetchImageModelsV2(Context context, String token, ResponseCallback<ContestJsonObjects.ImageModelsResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // Token-based form of fetchImageModels, with version "2".
        params.put("version", "2");

        return requestWithAuthToken(context, ApiUrls.getFavoriteImgIdsUrl(), token, params, callback, ContestJsonObjects.ImageModelsResponse.class);
    }

    public static Request<LoginResp> loginWithUsername(Context context,
                                                       final String username,
                                                       String encryptPassword,
                                                       final ResponseCallback<LoginResp> callback) {
        // Returns null without a request when the callback is null or either credential is empty.
        if (callback == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(encryptPassword)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", encryptPassword);
        params.put("productName", "fotor-android");
        appendTouristUid(params);

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", buildBasicAuthHeader());
        // Same outcome mapping as loginWithFacebook: null gives "999", success goes to
        // onSuccessed, otherwise the error code; Volley errors pass through deliverError, which
        // forwards to notifyError.
        return requestPostAsync(context, ApiUrls.getFotorLoginUrl(), headers, params, LoginResp.class, new Response.Listener<LoginResp>() {
            @Override
            public void onResponse(LoginResp response) {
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(callback, error);
            }
        });
    }

    /**
     * search tags
     *
     * @param context
     * @param key
     * @param page
     * @param callback
     */
    public static Request<SearchTagServerServerResp> searchTags(Context context, String key, int page, ResponseCallback<SearchTagServerServerResp> callback) {
        Map<String, String> params = new HashMap<>();
        // key is put as given, even when empty, unlike searchPhotos; the page size is fixed at 20.
        params.put("searchTerm", key);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));

        return requestWithAppHeaders(context, ApiUrls.getSearchTagsUrl(), null, params, callback, SearchTagServerServerResp.class);
    }

    /**
     * update unique uri
     *
     * @param context
     * @param uri
     * @param token
     * @param callback
     */
    public static Request<SimpleModel> updateUniqueUri(Context context, String uri, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        // The bearer header is unconditional and the new uri is sent in a PUT on the same URL
        // fetchAccountDomain reads from.
        headers.put("Authorization", RequestParams.buildBearerToken(token));

        Map<String, String> params = new HashMap<>();
        params.put("uniqueUri", uri);
        return requestPut(context, ApiUrls.getUniqueUriUrl(), headers, params, callback, SimpleModel.class);
    }

    public static void loginWithAuthCode(Context context, String authCode,
                                         final ResponseCallback<LoginResp> callback) {
        // Returns silently when the callback is null or the auth code is empty.
        if (callback == null || TextUtils.isEmpty(authCode)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("productName", "fotor-android");
        appendTouristUid(params);

        // A null header map is passed, so no Basic Authorization header is added here, unlike
        // loginWithUsername and loginWithFacebook; the outcome mapping is the same.
        requestPostAsync(context, ApiUrls.getGoogleLoginUrl(), null, params,
                LoginResp.class, new Response.Listener<LoginResp>() {
                    @Override
                    public void onResponse(LoginResp response) {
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
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(callback, error);
                    }
                });
    }

    /**
     * search users
     *
     * @param context
     * @param key
     * @param page
     * @param callback
     */
    public static Request<SearchUserServerServerResp> searchUsers(Context context, String key, int page, ResponseCallback<SearchUserServerServerResp> callback) {
        Map<String, String> params = new HashMap<>();
        // key is put as given; page size fixed at 20, sent through requestPost with no token.
        params.put("searchTerm", key);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));

        return requestPost(context, ApiUrls.getUserBasicInfoSearchUrl(), null, params, callback, SearchUserServerServerResp.class);
    }

    /**
     * post to the logout url
     *
     * @param context
     * @param token
     * @param callback
     */
    public static Request<BaseModel> fetchVersion3Base(Context context, String token, ResponseCallback<BaseModel> callback) {
        // Returns null without a request when the callback is null or the token is empty; the
        // logout post carries version "3".
        if (callback == null || TextUtils.isEmpty(token)) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        Map<String, String> params = new HashMap<>();
        params.put("version", "3");

        return requestPost(context, ApiUrls.getLogoutUrl(), headers, params, callback, BaseModel.class);
    }

    /**
     * Check mobile info
     *
     * @param context
     * @param mobile
     * @param token
     * @param callback
     */
    public static Request<SimpleModel> checkMobile(Context context, String mobile,
                                                   String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the mobile number with version "1" and type "check", with an unconditional bearer
        // header.
        params.put("mobile", mobile);
        params.put("version", String.valueOf(1));
        params.put("type", "check");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));

        return requestWithAppHeaders(context, ApiUrls.getSendSmsUrl(), headers, params, callback, SimpleModel.class);
    }

    /**
     * fetch simple result by auth
     *
     * @param context
     * @param token
     * @param callback
     */
    public static Request<SimpleModel> fetchSimpleAuth(Context context, String token, ResponseCallback<SimpleModel> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", RequestParams.buildBearerToken(token));

        // PUT with an unconditional bearer header and no body parameters.
        return requestPut(context, ApiUrls.getContactInfoTipsUrl(), headers, null, callback, SimpleModel.class);
    }

    /**
     * submit effects id to server
     *
     * @param context
     * @param uid
     * @param ids
     * @param callback
     */
    public static Request<BaseModel> submitEffects(final Context context, String uid, String ids, ResponseCallback<BaseModel> callback) {
        // When the OpenUDID value is empty, the callback, if any, receives "999" and null is
        // returned; the value is otherwise sent as idfd.
        String idfd = OpenUDID_manager.getOpenUDID();
        if (TextUtils.isEmpty(idfd)) {
            if (callback != null) {
                callback.onFailure("999");
            }
            return null;
        }

        Map<String, String> params = new HashMap<>();
        // uid and the stored gfid are each sent only when non-empty, while effectIds is put as
        // given.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        String gfid = PreferenceUtils.getGfid(context);
        if (!TextUtils.isEmpty(gfid)) {
            params.put("gfid", gfid);
        }

        params.put("effectIds", ids);
        params.put("idfd", idfd);
        return requestPost(context, ApiUrls.getEffectListUrl(), null, params, callback, BaseModel.class);
    }

    /**
     * Get users audit state
     *
     * @param context
     * @param token
     * @param callback
     */
    public static Request<PersonalAuditResponse> fetchPersonalAudit(Context context, String token,
                                                                    ResponseCallback<PersonalAuditResponse> callback) {
        Map<String, String> headers = new HashMap<>();
        // Header-only read on the same contact-info URL that submitPersonalAudit posts or puts to.
        headers.put("Authorization", RequestParams.buildBearerToken(token));
        return requestWithAppHeaders(context, ApiUrls.getContactInfoUrl(), headers, null, callback, PersonalAuditResponse.class);
    }

    /**
     * validate password
     *
     * @param context
     * @param username
     * @param encryptPassword
     * @param callback
     */
    public static void validatePassword(Context context, String username, String encryptPassword,
                                        final ResponseCallback<ValidatePasswordResp> callback) {
        // No guards; the result arrives only through the callback because the Request is
        // discarded.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", encryptPassword);

        requestPost(context, ApiUrls.getValidatePasswordUrl(), null, params, callback, ValidatePasswordResp.class);
    }

    /**
     * request an email code
     *
     * @param context
     * @param email
     * @param callback
     */
    public static void requestEmailCode(Context context, String email, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        // The email-code URL comes from the other class named ApiUrls; the result arrives only
        // through the callback.
        params.put("email", email);
        params.put("productName", "fotor-android");
        requestWithHeaders(context, com.tradplus.ads.ApiUrls.emailCodeUrl(), params, callback, BaseModel.class);
    }

    /**
     * request an email verification
     *
     * @param context
     * @param email
     * @param callback
     */
    public static void requestEmailVerify(Context context, String email, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        // Same shape as requestEmailCode but against the reset-email URL of the other ApiUrls
        // class.
        params.put("email", email);
        params.put("productName", "fotor-android");
        requestWithHeaders(context, com.tradplus.ads.ApiUrls.resetEmailUrl(), params, callback, BaseModel.class);
    }

    /**
     * submit identity type
     *
     * @param context
     * @param identityType
     * @param callback
     */
    public static void submitIdentityType(Context context, String identityType, ResponseCallback<BaseModel> callback) {
        Map<String, String> params = new HashMap<>();
        // identityType is put as given and posted to a URL from the other ApiUrls class, with no
        // token.
        params.put("identityType", identityType);
        requestPost(context, com.tradplus.ads.ApiUrls.identityUrl(), null, params, callback, BaseModel.class);
    }

    /**
     * Optional fields idName, idImageBack, manuscriptUrls and workLink become "" when empty; the
     * remaining fields are put as given. title and idType are converted with String.valueOf, and
     * the verify code travels as smsCode.
     */
    private static Map<String, String> buildAuditParams(PersonalAuditInfo info) {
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
        params.put("idName", TextUtils.isEmpty(info.getIdName()) ? "" : info.getIdName());
        params.put("idNumber", info.getIdNumber());
        params.put("idImageFront", info.getIdImageFront());
        params.put("idImageBack", TextUtils.isEmpty(info.getIdImageBack()) ? "" : info.getIdImageBack());
        params.put("manuscriptUrls", TextUtils.isEmpty(info.getManuscriptUrls()) ? "" : info.getManuscriptUrls());
        params.put("workLink", !TextUtils.isEmpty(info.getWorkLink()) ? info.getWorkLink() : "");
        params.put("smsCode", info.getVerifyCode());
        params.put("version", String.valueOf(1));
        return params;
    }

    /**
     * pushToken and type are put unconditionally. uid, idfa and gfid are added only when
     * non-empty, and deviceId, although declared NonNull, is still checked and sent under the key
     * idfd only when non-empty.
     */
    private static Map<String, String> buildPushParams(@NonNull String pushToken,
                                                       @NonNull String type, @Nullable String uid, @NonNull String deviceId,
                                                       @Nullable String idfa, @Nullable String gfid) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        params.put("pushToken", pushToken);
        params.put("pushTokenType", type);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("idfd", deviceId);
        }
        if (!TextUtils.isEmpty(idfa)) {
            params.put("idfa", idfa);
        }
        if (!TextUtils.isEmpty(gfid)) {
            params.put("gfid", gfid);
        }

        return params;
    }

    /**
     * Package-private alias that forwards straight to the inherited notifyError; loginWithUsername
     * reports Volley errors through it.
     */
    static void deliverError(final ResponseCallback callback, VolleyError volleyError) {
        notifyError(callback, volleyError);
    }

    /**
     * Builds an HTTP Basic credential: a client id and secret joined with a colon, Base64-encoded
     * by AppUtils and prefixed with "Basic ". The login methods send the result as their
     * Authorization header.
     */
    public static String buildBasicAuthHeader() {
        String info = "YOUR_CLIENT_ID" + ":" + "YOUR_CLIENT_SECRET";
        return "Basic " + AppUtils.base64Encode(info);
    }

    /**
     * fetch contest list by appname
     *
     * @param contestType
     * @param page
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.ContestListResponse> fetchContestListByAppname(int contestType, int page, ResponseCallback<ContestJsonObjects.ContestListResponse> callback) {
        // Returns null when the page is negative or the callback is null; unlike
        // fetchContestListByType, no page size or device id is sent.
        if (page < 0 || callback == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appname", AppUtils.getAppName());
        params.put("contestType", String.valueOf(contestType));
        params.put("page", String.valueOf(page));

        return requestWithHeaders(App.instance, ApiUrls.getAllContestsUrl(), params, callback, ContestJsonObjects.ContestListResponse.class);
    }

    /**
     * fetch photos by uid and page
     *
     * @param context
     * @param uid
     * @param page
     * @param callback
     * @return
     */
    public static Request<PhotoListResp> fetchPhotoListByUidPage(Context context, String uid, int page, ResponseCallback<PhotoListResp> callback) {
        Map<String, String> params = new HashMap<>();
        // Page size fixed at 20; uid is sent only when non-empty.
        params.put("pageSize", String.valueOf(20));
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        return requestWithAppHeaders(context, ApiUrls.getFavoriteImgsByPageUrl(), null, params, callback, PhotoListResp.class);
    }

    public static Request<SimpleModel> checkEmailRegistered(String email, ResponseCallback<SimpleModel> callback) {
        // Returns null when the callback is null or the email is empty; the email is posted to the
        // forget-password URL with no token.
        if (callback == null || TextUtils.isEmpty(email)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        return requestPost(App.instance,
                ApiUrls.getForgetPasswordUrl(),
                null,
                params,
                callback,
                SimpleModel.class);
    }

    /**
     * change password
     *
     * @param context
     * @param oldPwd
     * @param newPwd
     * @param accessToken
     * @param callback
     * @return
     */
    public static Request<SimpleModel> changePassword(Context context, String oldPwd, String newPwd, String accessToken, ResponseCallback<SimpleModel> callback) {
        // Returns null when the callback is null or the new password, old password or token is
        // empty; the passwords are sent as given.
        if (callback == null || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(oldPwd)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        return requestWithAuthToken(context, ApiUrls.getEditPasswordUrl(), accessToken, params, callback, SimpleModel.class);
    }

    /**
     * favorite photos
     *
     * @param context
     * @param accessToken
     * @param jsonStr     json array of image operations
     * @param callback
     * @return
     */
    public static Request<ContestJsonObjects.FavoriteResponse> favoritePhotosJson(Context context, String accessToken,
                                                                                  String jsonStr, final ResponseCallback<ContestJsonObjects.FavoriteResponse> callback) {
        // Can also be called directly with a prepared JSON array string; a null or empty string
        // sends only version "2".
        Map<String, String> params = new HashMap<>();
        params.put("version", "2");

        if (!TextUtils.isEmpty(jsonStr)) {
            params.put("json", jsonStr);
        }

        // The JSON is logged before sending, and a null string shows as "null" in the log.
        logger.debug("favorite or unfavorite images:" + jsonStr);

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", RequestParams.buildBearerToken(accessToken));

        return requestPostAsync(context, ApiUrls.getPhotoFavoriteUrl(), headerParams, params, ContestJsonObjects.FavoriteResponse.class, new Response.Listener<ContestJsonObjects.FavoriteResponse>() {

            @Override
            public void onResponse(ContestJsonObjects.FavoriteResponse response) {

                if (response != null) {
                    // A code matching ResponseCodes.isCode206 counts as success alongside
                    // isSuccess; any other code goes to onFailure, and each branch checks the
                    // callback for null.
                    if (response.isSuccess() || ResponseCodes.isCode206(response.code)) {
                        if (callback != null) {
                            callback.onSuccessed(response);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(response.code);
                        }
                    }
                } else {
                    // A null parsed response is reported as "999".
                    if (callback != null) {
                        callback.onFailure("999");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Every Volley error is reported as "1000" and its details are dropped.
                    callback.onFailure("1000");
                }
            }
        });
    }

}
