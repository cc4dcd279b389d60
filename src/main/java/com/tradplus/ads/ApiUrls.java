/*
 * Each method builds its address on every call rather than storing it. Most delegate to a getter
 * of the parent class, one comes from ApiUrls2, and twelve join an ApiHosts or BaseApiHosts host
 * with a fixed path through buildApiUrl. Methods that take an int pass it unchanged to the parent
 * getter.
 */
package com.tradplus.ads;

import com.caldebex.fotor.request.ApiHosts;
import com.caldebex.fotorsdk.api.BaseApiHosts;

/**
 * The web API addresses that FotorApi asks for, under the names it uses. Each one is the address of
 * the same request in com.caldebex.fotor.request.ApiUrls; the few that class lacks are built here the
 * same way, so the configured API base (EnvironmentSwitch) applies to all of them.
 */
public class ApiUrls extends com.caldebex.fotor.request.ApiUrls {

    /**
     * Every delegate names the parent class in full, because a bare ApiUrls inside this class
     * refers to the subclass itself; the inherited static getters are reached either way.
     */
    public static String accountBindInfoUrl() {
        return com.caldebex.fotor.request.ApiUrls.getBindListUrl();
    }

    /**
     * Taken from ApiUrls2, the only address here that comes neither from the parent class nor from
     * buildApiUrl.
     */
    public static String accountBindUrl() {
        return com.caldebex.fotorsdk.api.ApiUrls2.getBindingAccountUrl();
    }

    /**
     * One of seven paths built on the account host; like the others, its path starts with account/
     * and has no leading slash.
     */
    public static String accountDeletionUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/deleteAccount");
    }

    public static String accountDomainUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUniqueUriUrl();
    }

    public static String accountImageUploadUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUploadUserImgUrl();
    }

    public static String accountInfoUrl() {
        return com.caldebex.fotor.request.ApiUrls.getEditInfoUrl();
    }

    public static String accountRecordsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getIncomeRecordUrl();
    }

    /**
     * Uses the parent's report-image getter, a different source from reportPhotoUrl, which is
     * built locally on the public contest host.
     */
    public static String actionRecordUrl() {
        return com.caldebex.fotor.request.ApiUrls.getReportImageUrl();
    }

    public static String addPhotosToContestUrl() {
        return com.caldebex.fotor.request.ApiUrls.getAddPhotosToContestUrl();
    }

    public static String associateRightsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPhotoModelReleaseUrl();
    }

    public static String auditManuscriptUrl() {
        return com.caldebex.fotor.request.ApiUrls.getWorkDataUrl();
    }

    public static String bankAccountUrl() {
        return com.caldebex.fotor.request.ApiUrls.getCashoutAccountUrl();
    }

    /**
     * Comes from the parent class, while homeBannersUrl is built on the shop host; the two are
     * separate sources.
     */
    public static String bannersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getBannerInfoUrl();
    }

    public static String bindModelReleaseUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPhotoReleaseListUrl();
    }

    public static String changePasswordUrl() {
        return com.caldebex.fotor.request.ApiUrls.getEditPasswordUrl();
    }

    /**
     * The mobile check and the SMS code check use the parent's send-SMS and verify-SMS getters
     * respectively.
     */
    public static String checkMobileUrl() {
        return com.caldebex.fotor.request.ApiUrls.getSendSmsUrl();
    }

    public static String checkPhotoStatusUrl() {
        return com.caldebex.fotor.request.ApiUrls.getForwardUrl();
    }

    public static String checkSmsCodeUrl() {
        return com.caldebex.fotor.request.ApiUrls.getVerifySmsUrl();
    }

    public static String checkUpdateUrl() {
        return com.caldebex.fotor.request.ApiUrls.getForceUpdateInfoUrl();
    }

    public static String commentLikesDataUrl() {
        return com.caldebex.fotor.request.ApiUrls.getCommentFavoriteByIdUrl();
    }

    /**
     * commentLikesUrl, commentLikeUrl and commentLikesDataUrl each delegate to a different parent
     * getter, so they are not interchangeable.
     */
    public static String commentLikesUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserCommentIdsUrl();
    }

    public static String commentLikeUrl() {
        return com.caldebex.fotor.request.ApiUrls.getCommentFavoriteUrl();
    }

    public static String commentListUrl() {
        return com.caldebex.fotor.request.ApiUrls.getCommentReplyUrl();
    }

    public static String commentPostUrl() {
        return com.caldebex.fotor.request.ApiUrls.getCommentUrl();
    }

    public static String contestDataUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestDetailUrl();
    }

    public static String contestInspireUrl() {
        return com.caldebex.fotor.request.ApiUrls.getInspiresUrl();
    }

    public static String contestListByTypeUrl() {
        return com.caldebex.fotor.request.ApiUrls.getAllContestsUrl();
    }

    public static String contestListUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestListUrl();
    }

    public static String contestNewHotTagUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestPhotoListUrl();
    }

    public static String contestNewHotUrl() {
        return com.caldebex.fotor.request.ApiUrls.getEditorChoiceMoreUrl();
    }

    public static String contestPhotoDetailUrl() {
        return com.caldebex.fotor.request.ApiUrls.getImageDetailByIdUrl();
    }

    public static String contestPhotoTagUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestTagsUrl();
    }

    public static String contestTermUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestTermUrl();
    }

    public static String contestWinnersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContestWinnersUrl();
    }

    /**
     * deleteContestPhotosUrl and removeContestImageUrl both return getDeleteImageUrl, so they
     * always give the same address.
     */
    public static String deleteContestPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getDeleteImageUrl();
    }

    public static String editMarketPicUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPxbeePhotoDetailUrl();
    }

    public static String effectIdsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getEffectListUrl();
    }

    public static String emailCodeUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/emailCode");
    }

    /**
     * Email login delegates to the parent's register getter, not to the getFotorLoginUrl that
     * loginUrl uses.
     */
    public static String emailLoginUrl() {
        return com.caldebex.fotor.request.ApiUrls.getAccountRegisterUrl();
    }

    /**
     * This is the parent's forget-password address, whereas resetPasswordUrl is account/bindEmail
     * built locally.
     */
    public static String emailSubmitUrl() {
        return com.caldebex.fotor.request.ApiUrls.getForgetPasswordUrl();
    }

    public static String facebookLoginUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFacebookLoginUrl();
    }

    public static String fansDataUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFavoriteUsersByImgIdUrl();
    }

    public static String favoritePhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPhotoFavoriteUrl();
    }

    public static String feedUrl() {
        return com.caldebex.fotor.request.ApiUrls.getDiscoverFeedsUrl();
    }

    public static String filteredPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFilterMyPhotosUrl();
    }

    /**
     * The follow lookups from here to followUsersUrl each map to a different parent getter;
     * followUsersTimePageUrl, for one, returns getMyFansUrl.
     */
    public static String followersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserFansUrl();
    }

    public static String followFeedUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPersonalFeedsUrl();
    }

    public static String followsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFollowUidsUrl();
    }

    public static String followUsersPageUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFollowsUrl();
    }

    public static String followUsersTimePageUrl() {
        return com.caldebex.fotor.request.ApiUrls.getMyFansUrl();
    }

    public static String followUsersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserFollowsUrl();
    }

    public static String guestUserInfoUrl() {
        return com.caldebex.fotor.request.ApiUrls.getHomepageUrl();
    }

    /**
     * One of three shop-host addresses, together with homeResourcesUrl and proEnterIconsUrl, and
     * their paths have no folder prefix.
     */
    public static String homeBannersUrl() {
        return buildApiUrl(BaseApiHosts.getShopHost(), "fetchHomeBannerInfo");
    }

    public static String homeResourcesUrl() {
        return buildApiUrl(BaseApiHosts.getShopHost(), "fetchHomeResourceInfo");
    }

    public static String honorWallUrl() {
        return com.caldebex.fotor.request.ApiUrls.getHonorWallUrl();
    }

    public static String hotspotPicturesUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFindHotImgsUrl();
    }

    public static String identityUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/identityType");
    }

    public static String imageModelsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserFavIdsUrl();
    }

    public static String lastPicturesUrl() {
        return com.caldebex.fotor.request.ApiUrls.getLatestPhotoUrl();
    }

    /**
     * Uses the parent's preview-endpoint getter, which takes no id, while releaseDetailUrl passes
     * its id to getModelReleasePreviewUrl.
     */
    public static String licenseUrl() {
        return com.caldebex.fotor.request.ApiUrls.getModelReleasePreviewEndpointUrl();
    }

    public static String loginUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFotorLoginUrl();
    }

    public static String longTermPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getEditorChoiceUrl();
    }

    public static String marketPicsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPxbeeMarketPhotoUrl();
    }

    public static String modelShareUrl() {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseListUrl();
    }

    /**
     * Distinct from ApiUrls2.getPushSwitchUrl, which FotorApiRequests.reportStatus uses.
     */
    public static String msgPushSwitchUrl() {
        return com.caldebex.fotor.request.ApiUrls.getRemotePushSwitchUrl();
    }

    public static String myContestPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getMyContestPhotosUrl();
    }

    public static String myImageModelsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFavoriteImgIdsUrl();
    }

    public static String personalAuditUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContactInfoUrl();
    }

    public static String personalFeedUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFeedImageUrl();
    }

    public static String personalMessagesUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPersonalMessageUrl();
    }

    public static String pgcListUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPgcNoInspireFeedUrl();
    }

    /**
     * section is passed through unchanged, with no check here.
     */
    public static String pgcPageUrl(int section) {
        return com.caldebex.fotor.request.ApiUrls.getPgcFeedUrl(section);
    }

    public static String photoDetailsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getMyFavoriteImgsUrl();
    }

    public static String photoListUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFavoriteImgsByPageUrl();
    }

    public static String photosByUserUrl() {
        return com.caldebex.fotor.request.ApiUrls.getHomepageContestImgUrl();
    }

    public static String photoStatusUrl() {
        return com.caldebex.fotor.request.ApiUrls.getPxbeePhotoStatusUrl();
    }

    /**
     * The id-taking methods from here on pass id straight to the parent getter, with no range
     * check.
     */
    public static String plainUrlDataUrl(int id) {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseShareUrl(id);
    }

    /**
     * portraitRightUrl, releaseDetailUrl and removeReleaseUrl all take an int id but call three
     * different parent getters (detail, preview and by-id).
     */
    public static String portraitRightUrl(int id) {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseDetailUrl(id);
    }

    public static String proEnterIconsUrl() {
        return buildApiUrl(BaseApiHosts.getShopHost(), "fetchProEnterIconInfo");
    }

    public static String profileUploadUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContactInfoUploadImgUrl();
    }

    public static String pushTokenUrl() {
        return com.caldebex.fotor.request.ApiUrls.getDeviceRegisterUrl();
    }

    public static String recommendUsersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getRecommendUsersUrl();
    }

    public static String releaseAssociationUrl(int id) {
        return com.caldebex.fotor.request.ApiUrls.getPhotoReleaseUrl(id);
    }

    public static String releaseDetailUrl(int id) {
        return com.caldebex.fotor.request.ApiUrls.getModelReleasePreviewUrl(id);
    }

    public static String releasedPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getMyPhotoUrl();
    }

    public static String removeContestImageUrl() {
        return com.caldebex.fotor.request.ApiUrls.getDeleteImageUrl();
    }

    public static String removeReleaseUrl(int id) {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseByIdUrl(id);
    }

    /**
     * The only address built on the public contest host.
     */
    public static String reportPhotoUrl() {
        return buildApiUrl(ApiHosts.getPubContestHost(), "image/reason");
    }

    /**
     * resetEmailUrl, resetPasswordUrl, verifyEmailCodeUrl and verifyTokenUrl are all account-host
     * paths, and their paths are account/emailVerify, account/bindEmail, account/updateEmail and
     * account/verifyToken.
     */
    public static String resetEmailUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/emailVerify");
    }

    public static String resetPasswordUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/bindEmail");
    }

    public static String rightListByStatusUrl() {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseUrl();
    }

    public static String rightListUrl() {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseBatchUrl();
    }

    public static String searchPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getSearchImagesUrl();
    }

    public static String searchTagsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getSearchTagsUrl();
    }

    public static String searchUsersUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserBasicInfoSearchUrl();
    }

    public static String serverStatusUrl() {
        return com.caldebex.fotor.request.ApiUrls.getServerIpUrl();
    }

    /**
     * Reads the parent's withdraw-record address, while withdrawUrl uses the apply-withdraw getter
     * and accountRecordsUrl the income-record one.
     */
    public static String soldRecordsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getWithdrawRecordUrl();
    }

    public static String splashAdUrl() {
        return com.caldebex.fotor.request.ApiUrls.getLaunchAdsInfoUrl();
    }

    /**
     * Built on the site host. Unlike the other local paths this one starts with api/, so the full
     * address is the environment base followed by api/user/token/swop-session.
     */
    public static String swapSessionUrl() {
        return buildApiUrl(BaseApiHosts.getSiteHost(), "api/user/token/swop-session");
    }

    public static String topicUrl() {
        return com.caldebex.fotor.request.ApiUrls.getImageTopicsFeedUrl();
    }

    public static String unreadCountUrl() {
        return com.caldebex.fotor.request.ApiUrls.getRedPointUrl();
    }

    public static String uploadFileUrl() {
        return com.caldebex.fotor.request.ApiUrls.getModelReleaseUploadImgUrl();
    }

    public static String userEffectsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getDeviceReportUrl();
    }

    public static String userPhotoDetailsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFavoriteImgsUrl();
    }

    public static String userPhotosUrl() {
        return com.caldebex.fotor.request.ApiUrls.getForwardListUrl();
    }

    public static String userSettingsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getContactInfoTipsUrl();
    }

    public static String userStatisticsUrl() {
        return com.caldebex.fotor.request.ApiUrls.getUserContestStatisticsUrl();
    }

    public static String userTypeUrl() {
        return com.caldebex.fotor.request.ApiUrls.getFollowUrl();
    }

    public static String validatePasswordUrl() {
        return com.caldebex.fotor.request.ApiUrls.getValidatePasswordUrl();
    }

    public static String verifyEmailCodeUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/updateEmail");
    }

    public static String verifyTokenUrl() {
        return buildApiUrl(ApiHosts.getAccountHost(), "account/verifyToken");
    }

    public static String walletInfoUrl() {
        return com.caldebex.fotor.request.ApiUrls.getMyWalletUrl();
    }

    public static String withdrawUrl() {
        return com.caldebex.fotor.request.ApiUrls.getApplyWithdrawUrl();
    }

    private static String buildApiUrl(String host, String path) {
        return com.caldebex.fotorsdk.utils.EnvironmentSwitch.getApiBaseUrl(buildUrlWithScheme(host, "", true)) + path;
    }
}
