/*
 * Builds the endpoint URLs the app calls, with one static getter per endpoint and no stored state.
 * Each getter takes a host from ApiHosts or BaseApiHosts and a relative path. It hands both to
 * buildUrl or buildSecureUrl, which make an https base for the host, let
 * EnvironmentSwitch.getApiBaseUrl pick the base, and then append the path. Getters taking an int
 * put it into the path themselves. Others return templates with placeholders that the caller must
 * fill with String.format.
 */
package com.caldebex.fotor.request;

import com.caldebex.fotorsdk.api.BaseApiHosts;
import com.caldebex.fotorsdk.api.UrlBuilder;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

public class ApiUrls extends UrlBuilder {

    /**
     * Every buildUrl endpoint passes true (https) through here, so changing this flag
     * changes all of them at once. The setting EnvironmentSwitch reads (fotor.api.baseUrl) puts
     * its base in place of the scheme and host.
     */
    private static String buildUrl(String host, String path) {
        // The host goes to buildUrlWithScheme with an empty path so that only scheme and host form
        // the default base. The path is appended after getApiBaseUrl has chosen a base, so it
        // survives whichever base is used.
        return EnvironmentSwitch.getApiBaseUrl(buildUrlWithScheme(host, "", true)) + path;
    }

    /**
     * https on the host, or the configured base as in buildUrl.
     */
    protected static String buildSecureUrl(String host, String path) {
        // This has the same expression as buildUrl, so an endpoint yields the same URL whichever
        // of the two it calls. Unlike buildUrl, this one is protected, so subclasses can reach it.
        return EnvironmentSwitch.getApiBaseUrl(buildUrlWithScheme(host, "", true)) + path;
    }

    /**
     * 账号登录/登出 api url , with account host
     *
     * @return fotor url
     */
    public static String getFacebookLoginUrl() {
        // The four login and logout getters share the account host and differ only in path, so a
        // change to ApiHosts.getAccountHost moves all of them together.
        return buildUrl(ApiHosts.getAccountHost(), "facebook/fotorLogin");
    }

    public static String getGoogleLoginUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "google/fotorLogin");
    }

    public static String getFotorLoginUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/fotorLogin");
    }

    public static String getLogoutUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/logout");
    }

    /**
     * 推荐用户列表
     */
    public static String getRecommendUsersUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "recommend/users");
    }

    /**
     * 关注的人的新分享列表
     */
    public static String getPersonalFeedsUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "feeds/personal");
    }

    public static String getPgcNoInspireFeedUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "feeds/pgc/noinspire");
    }

    public static String getPgcFeedUrl(int section) {
        // %s prints the int in decimal. Section 2 gives feeds/pgc/2, and -1 gives feeds/pgc/-1.
        return buildUrl(ApiHosts.getFeedsHost(), String.format("feeds/pgc/%s", section));
    }

    public static String getDiscoverFeedsUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "feeds/discover");
    }

    public static String getForceUpdateInfoUrl() {
        // The shop-host endpoints (this one, banner and launch ads) take their host from
        // BaseApiHosts rather than from ApiHosts.
        return buildUrl(BaseApiHosts.getShopHost(), "fetchForceUpdateInfo");
    }

    public static String getFeedImageUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "feeds/img");
    }

    public static String getBannerInfoUrl() {
        return buildUrl(BaseApiHosts.getShopHost(), "fetchBannerInfo");
    }

    public static String getLaunchAdsInfoUrl() {
        return buildUrl(BaseApiHosts.getShopHost(), "fetchLaunchAdsInfo");
    }

    public static String getContestListUrl() {
        // Every getter in this class on the pubcontest host goes through buildSecureUrl.
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/list");
    }

    /**
     * 获取参赛作品列表
     */
    public static String getContestPhotoListUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/photo/list");
    }

    /**
     * 获取比赛依存数据
     */
    public static String getContestTermUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/getTerm");
    }

    public static String getContestTagsUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/tags");
    }

    public static String getAllContestsUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/all");
    }

    public static String getContestWinnersUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/photo/winners");
    }

    public static String getEditorChoiceUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/editorChoice");
    }

    public static String getEditorChoiceMoreUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/editorChoice/more");
    }

    public static String getInspiresUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/inspires");
    }

    /**
     * 上传回调
     */
    public static String getUploadCallbackUrl() {
        // This uses the contest host from getContestHost2, not the pubcontest host used by the
        // contest list getters.
        return buildUrl(ApiHosts.getContestHost2(), "res/uploadcallback");
    }


    /*
     * 注册成功回调url
     */
    public static String getDeviceRegisterUrl() {
        return buildUrl(ApiHosts.getMessageHost2(), "device/register");
    }


    /**
     * 获取关注的用户的uid
     */
    public static String getFollowUidsUrl() {
        // The %s stays in the returned string, and the caller fills it with String.format. Filling
        // it with 1001 gives a path of res/1001/follows/uids.
        return buildUrl(ApiHosts.getContestHost2(), "res/%s/follows/uids");
    }

    /**
     * 用户关注动作接口
     */
    public static String getFollowUrl() {
        // This has no placeholder, unlike getFollowUidsUrl just above.
        return buildUrl(ApiHosts.getContestHost2(), "res/follow");
    }

    public static String getQnyTokenUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "image/qnyToken");
    }

    /**
     * 获取cos上传的token
     */
    public static String getCogTokenUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/cogtoken");
    }

    /**
     * cos七牛上传成功后回调给server
     */
    public static String getUploadPhotoCallbackUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/upload-photo-callback");
    }

    public static String getAddPhotosToContestUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/add-photos-to-contest");
    }

    public static String getMyPhotoUrl() {
        // This uses the my host from BaseApiHosts. The avatar, info and password edit getters and
        // getHomepageContestImgUrl use the same host.
        return buildUrl(BaseApiHosts.getMyHost(), "res/user/myphoto");
    }

    public static String getFavoriteImgsUrl() {
        // The path lacks the res/ prefix that getMyFavoriteImgsUrl adds, so the two give different
        // URLs on the same contest host.
        return buildUrl(ApiHosts.getContestHost2(), "photo/getFavoriteImgs");
    }

    //判断用户是否收藏
    public static String getUserFavIdsUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "user/userFavids");
    }

    public static String getFavoriteImgsByPageUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "user/getFavoriteImgsByPage");
    }

    //获取最新获赞的图片
    public static String getLatestPhotoUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photos/latest-photo");
    }

    /**
     * 获取最近比赛及用户的图片
     */
    public static String getFilterMyPhotosUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/user/filter-myphotos");
    }

    public static String getFollowsUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/follow/myfollows");
    }

    public static String getMyFansUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/follow/myfans");
    }

    /**
     * 发表评论
     */
    public static String getCommentUrl() {
        // This returns a template with one %s. Filling it with 42 gives a path of res/comment/42.
        return buildUrl(ApiHosts.getContestHost2(), "res/comment/%s");
    }

    /**
     * 回复某条评论
     */
    public static String getCommentReplyUrl() {
        // String.format fills the two %s slots in argument order, so arguments 5 and 9 give a path
        // ending res/comment/5/9.
        return buildUrl(ApiHosts.getContestHost2(), "res/comment/%s/%s");
    }

    public static String getCommentFavoriteByIdUrl() {
        // This has one %s slot for the caller to fill, as with getCommentUrl.
        return buildUrl(ApiHosts.getContestHost2(), "res/comment/favorite/%s");
    }

    /**
     * 赞评论
     */
    public static String getCommentFavoriteUrl() {
        // This is the same path as getCommentFavoriteByIdUrl but without the trailing slot.
        return buildUrl(ApiHosts.getContestHost2(), "res/comment/favorite");
    }

    /**
     * 用户是否对评论点过赞
     */
    public static String getUserCommentIdsUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/comment/user-comment-ids");
    }

    public static String getForwardUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/forward");
    }

    public static String getForwardListUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/forward-list");
    }


    /*
     * 检测密码是否有效
     */
    public static String getValidatePasswordUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/validatePassword");
    }

    /*
     * create a new account for fotor
     */
    public static String getAccountRegisterUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/register");
    }

    public static String getSendSmsUrl() {
        // The SMS send and verify calls use the pixbe host, like the contact-info getters further
        // down.
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info/send-sms");
    }

    public static String getVerifySmsUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info/verify-sms");
    }

    public static String getFavoriteImgIdsUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/getFavoriteImgIds");
    }

    public static String getPhotoFavoriteUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/favorite");
    }

    /**
     * 获取赛事统计信息
     */
    public static String getUserContestStatisticsUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/userRelatedStatistics");
    }


    /**
     * 上传用户头像
     */
    public static String getUploadUserImgUrl() {
        return buildUrl(BaseApiHosts.getMyHost(), "res/user/uploadImg");
    }


    /**
     * 上传用户的其他信息
     */
    public static String getEditInfoUrl() {
        return buildUrl(BaseApiHosts.getMyHost(), "res/user/editInfo");
    }

    /**
     * 编辑用户密码
     */
    public static String getEditPasswordUrl() {
        return buildUrl(BaseApiHosts.getMyHost(), "res/user/editpwd");
    }

    /**
     * 获取我的参赛图片
     */
    public static String getMyContestPhotosUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/contest/myphotos");
    }

    /**
     * 获取粉丝列表
     */
    public static String getUserFansUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "follow/userfans");
    }

    /**
     * 获取关注列表
     */
    public static String getUserFollowsUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "follow/userfollows");
    }

    public static String getEffectListUrl() {
        return buildUrl(ApiHosts.getMessageHost2(), "effect/list");
    }

    public static String getPersonalMessageUrl() {
        return buildUrl(ApiHosts.getMessageHost2(), "msg/personal");
    }


    /**
     * 获取waterfall中图片topics
     */
    public static String getImageTopicsFeedUrl() {
        return buildUrl(ApiHosts.getFeedsHost(), "feeds/image/topics");
    }

    /**
     * 设置推送开关
     */
    public static String getRemotePushSwitchUrl() {
        return buildSecureUrl(ApiHosts.getContestHost2(), "msg/remote-push-switch");
    }

    public static String getServerIpUrl() {
        // This is the only getter that uses the sr host.
        return buildSecureUrl(ApiHosts.getSrHost(), "getServerIP");
    }

    public static String getReportImageUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/report");
    }

    public static String getDeviceReportUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "device/report");
    }


    /**
     * 寄卖相关api url , with pixbe host
     */
    public static String getContactInfoTipsUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info/tips");
    }

    public static String getContactInfoUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info");
    }

    public static String getContactInfoUploadImgUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info/upload-img");
    }

    public static String getModelReleaseBatchUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/model-release-batch");
    }


    public static String getModelReleaseListUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/model-release");
    }

    public static String getModelReleaseDetailUrl(int id) {
        // %s on an int gives its decimal form, so id 12 gives api/user/model-release/12.
        // getModelReleaseByIdUrl builds exactly the same string.
        return buildUrl(BaseApiHosts.getPixbeHost(), String.format("api/user/model-release/%s", id));
    }

    public static String getModelReleaseByIdUrl(int id) {
        // This returns the same URL as getModelReleaseDetailUrl for the same id.
        return buildUrl(BaseApiHosts.getPixbeHost(), String.format("api/user/model-release/%s", id));
    }

    public static String getModelReleasePreviewEndpointUrl() {
        // This is a fixed path with no id. getModelReleasePreviewUrl instead puts an id between
        // model-release and preview-url.
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/model-release/preview-url");
    }

    public static String getModelReleaseUrl() {
        // This is the same path and host as getModelReleaseListUrl, so both return the same URL.
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/model-release");
    }

    public static String getUniqueUriUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/unique-uri");
    }

    public static String getUserBasicInfoSearchUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/basic-info/search");
    }

    public static String getSearchImagesUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/fotor/search/images");
    }

    public static String getSearchTagsUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/fotor/search/tags");
    }

    public static String getApplyCloseSellUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/photo/apply-colse-sell");
    }

    public static String getPxbeePhotoStatusUrl() {
        // This uses buildSecureUrl while its pxbee neighbours use buildUrl. Since the two helpers
        // share one expression, the URLs have the same form.
        return buildSecureUrl(ApiHosts.getContestHost2(), "res/photo/pxbee/photo-status");
    }

    public static String getPxbeePhotoDetailUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/pxbee/photo-detail");
    }

    public static String getPxbeeMarketPhotoUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/pxbee/market-photo");
    }

    public static String getAddPhotoToPxbeeUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/pxbee/add-photo-to-pxbee");
    }

    public static String getPhotoReleaseListUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/photo-release");
    }

    public static String getPhotoReleaseUrl(int id) {
        // Id 3 gives api/user/photo-release/3 on the pixbe host.
        return buildUrl(BaseApiHosts.getPixbeHost(), String.format("api/user/photo-release/%s", id));
    }

    public static String getPhotoModelReleaseUrl() {
        // Unlike the getters that take an int, this leaves its %s slot for the caller to fill.
        // Filling it with 8 gives api/photo/8/model-release.
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/photo/%s/model-release");
    }

    public static String getModelReleaseUploadImgUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/model-release/upload-img");
    }

    public static String getModelReleasePreviewUrl(int id) {
        // Id 4 gives api/user/model-release/4/preview-url.
        return buildUrl(BaseApiHosts.getPixbeHost(), String.format("api/user/model-release/%s/preview-url", id));
    }

    public static String getWorkDataUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/contact-info/work-data");
    }

    public static String getModelReleaseShareUrl(int id) {
        // Id 4 gives api/user/model-release/4/share-url, beside the preview-url variant above.
        return buildUrl(BaseApiHosts.getPixbeHost(), String.format("api/user/model-release/%s/share-url", id));
    }

    public static String getIncomeRecordUrl() {
        // The wallet getters (income records, withdraw records, wallet, cashout account and
        // withdraw request) all sit under api/wallet on the pixbe host.
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/wallet/my-income-record");
    }

    public static String getWithdrawRecordUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/wallet/withdraw-cash-record");
    }

    public static String getMyWalletUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/wallet/my-wallet");
    }

    public static String getCashoutAccountUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/wallet/cashout-account");
    }

    public static String getApplyWithdrawUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/wallet/apply-withdraw-cash");
    }

    public static String getHonorWallUrl() {
        return buildUrl(BaseApiHosts.getPixbeHost(), "api/user/honor-wall");
    }


    /**
     * 账号管理 相关api url , with account host
     */
    public static String getBindListUrl() {
        // The account-management getters use the account host. getUnbindAccountUrl keeps that host
        // but takes a res/user path.
        return buildUrl(ApiHosts.getAccountHost(), "account/bindList");
    }


    public static final String getBindingAccountUrl() {
        // On a static method, final stops a subclass from declaring a method with the same
        // signature that would hide this one.
        return buildUrl(ApiHosts.getAccountHost(), "account/bindingAccount");
    }

    public static final String getUnbindAccountUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "res/user/unbind");
    }

    public static final String getBindEmailUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/bindEmail");
    }

    public static final String getSendEmailCodeUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/sendEmailCode");
    }

    public static final String getUpdateEmailUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/updateEmail");
    }

    public static final String getSendCodeToEmailUrl() {
        return buildUrl(ApiHosts.getAccountHost(), "account/sendCodeToEmail");
    }


    public static String getTortReportUrl(int id) {
        // The id is concatenated as a query parameter into the path, which is appended after the
        // base is chosen. Id 7 gives a URL ending image/tortReport?id=7.
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/tortReport?id=" + id);
    }

    //删除图片
    public static String getDeleteImageUrl() {
        return buildUrl(ApiHosts.getContestHost2(), "res/image/delete");
    }

    /**
     * 分享链接
     */
    public static String getShareLinkTemplate() {
        // This returns a template in which %1$d and %2$d need integer arguments and %3$s takes any
        // value. String.format(template, 1, 2, "x") ends with s/c/1/2/x, and a non-integer in a %d
        // slot makes format throw IllegalFormatConversionException.
        return buildSecureUrl(BaseApiHosts.getSiteHost(), "s/c/%1$d/%2$d/%3$s");
    }

    public static String getForgetPasswordUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "user/forgetPwd");
    }

    public static String getContestDetailUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contest/detail");
    }

    public static String getImageDetailByIdUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/detailById");
    }

    public static String getMyFavoriteImgsUrl() {
        // This adds a res/ prefix, so it differs from getFavoriteImgsUrl on the same host.
        return buildUrl(ApiHosts.getContestHost2(), "res/photo/getFavoriteImgs");
    }

    /**
     * 首页推荐
     */
    public static String getHomepageUrl() {
        // The homepage feed uses the contest host, while its image list in
        // getHomepageContestImgUrl uses the my host.
        return buildUrl(ApiHosts.getContestHost2(), "homepage");
    }

    /**
     * 首页推荐图片url
     */
    public static String getHomepageContestImgUrl() {
        return buildUrl(BaseApiHosts.getMyHost(), "homepage/contestImg");
    }

    /**
     * 比赛热门推荐
     **/
    public static String getFindHotImgsUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/findHotImgs");
    }

    /**
     * 点赞用户
     */
    public static String getFavoriteUsersByImgIdUrl() {
        return buildSecureUrl(ApiHosts.getPubContestHost(), "image/getFavoriteUsersByImgId");
    }

    //小红点
    public static String getRedPointUrl() {
        // This is the last of the pubcontest getters and, like them, goes through buildSecureUrl.
        return buildSecureUrl(ApiHosts.getPubContestHost(), "contestAndInspire/redPoint");
    }

}
