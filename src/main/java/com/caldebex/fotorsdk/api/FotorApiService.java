package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.account.ActivityOneEntity;
import com.caldebex.fotorsdk.account.pojo.UserClearInfoResp;
import com.caldebex.fotorsdk.api.pojo.AIAvatarTaskLastInfo;
import com.caldebex.fotorsdk.api.pojo.AIAvatarUploadFinish;
import com.caldebex.fotorsdk.api.pojo.AICreationsResp;
import com.caldebex.fotorsdk.api.pojo.AIExtenderNumResp;
import com.caldebex.fotorsdk.api.pojo.AIExtenderResp;
import com.caldebex.fotorsdk.api.pojo.AIExtenderSubmitBean;
import com.caldebex.fotorsdk.api.pojo.AIFavoritesResp;
import com.caldebex.fotorsdk.api.pojo.AIMakeUpSubmitBean;
import com.caldebex.fotorsdk.api.pojo.AIShareButtonStyleResp;
import com.caldebex.fotorsdk.api.pojo.ActivityJoinResp;
import com.caldebex.fotorsdk.api.pojo.AiAvatarSubmit;
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp;
import com.caldebex.fotorsdk.api.pojo.AiBackgroundResp;
import com.caldebex.fotorsdk.api.pojo.AiBackgroundSubmitBean;
import com.caldebex.fotorsdk.api.pojo.AiChangeEyeOrMouthReq;
import com.caldebex.fotorsdk.api.pojo.AiChangeHairRep;
import com.caldebex.fotorsdk.api.pojo.AiChangeHairReq;
import com.caldebex.fotorsdk.api.pojo.AiChangerGroupResp;
import com.caldebex.fotorsdk.api.pojo.AiChangerSubmitBean;
import com.caldebex.fotorsdk.api.pojo.AiClothesCategory;
import com.caldebex.fotorsdk.api.pojo.AiClothesReq;
import com.caldebex.fotorsdk.api.pojo.AiCreateChannelCountEntity;
import com.caldebex.fotorsdk.api.pojo.AiCreateTimeEntity;
import com.caldebex.fotorsdk.api.pojo.AiEffectsLimit;
import com.caldebex.fotorsdk.api.pojo.AiEffectsRep;
import com.caldebex.fotorsdk.api.pojo.AiEffectsReq;
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyle;
import com.caldebex.fotorsdk.api.pojo.AiFaceSwapBody;
import com.caldebex.fotorsdk.api.pojo.AiFaceSwapResp;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp;
import com.caldebex.fotorsdk.api.pojo.AiImageConfigsResp;
import com.caldebex.fotorsdk.api.pojo.AiMakeUpLimitResp;
import com.caldebex.fotorsdk.api.pojo.AiMuscleReq;
import com.caldebex.fotorsdk.api.pojo.AiMuscleTaskResp;
import com.caldebex.fotorsdk.api.pojo.AiVideoRemovePreviewReq;
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp;
import com.caldebex.fotorsdk.api.pojo.AigcActivitiesItem;
import com.caldebex.fotorsdk.api.pojo.AvatarSubscribePlanGivePackBody;
import com.caldebex.fotorsdk.api.pojo.AwardWorksData;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean;
import com.caldebex.fotorsdk.api.pojo.BaseResponseListBean;
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupReq;
import com.caldebex.fotorsdk.api.pojo.BeautyMakeupResp;
import com.caldebex.fotorsdk.api.pojo.BgRemoveResp;
import com.caldebex.fotorsdk.api.pojo.BlackListReq;
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp;
import com.caldebex.fotorsdk.api.pojo.ChallengeOverviewData;
import com.caldebex.fotorsdk.api.pojo.ChallengePageData;
import com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp;
import com.caldebex.fotorsdk.api.pojo.ChangeHairResp;
import com.caldebex.fotorsdk.api.pojo.ChangerUploadPathResp;
import com.caldebex.fotorsdk.api.pojo.ClearDataManageBody;
import com.caldebex.fotorsdk.api.pojo.CollectWorkReq;
import com.caldebex.fotorsdk.api.pojo.ColorizePostTaskResp;
import com.caldebex.fotorsdk.api.pojo.CommentLikesUserResp;
import com.caldebex.fotorsdk.api.pojo.CommunityFcOrderResp;
import com.caldebex.fotorsdk.api.pojo.CompleteVideoUploadReq;
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderReq;
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderResp;
import com.caldebex.fotorsdk.api.pojo.CreditsConsumeResp;
import com.caldebex.fotorsdk.api.pojo.CustomLinkResp;
import com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq;
import com.caldebex.fotorsdk.api.pojo.DiscoverPostReq;
import com.caldebex.fotorsdk.api.pojo.DisplayConfigResp;
import com.caldebex.fotorsdk.api.pojo.DownStatusReq;
import com.caldebex.fotorsdk.api.pojo.DownStatusResp;
import com.caldebex.fotorsdk.api.pojo.EditChoiceResp;
import com.caldebex.fotorsdk.api.pojo.ExperienceTaskResp;
import com.caldebex.fotorsdk.api.pojo.FaceDanceSubmitRequest;
import com.caldebex.fotorsdk.api.pojo.FaceDanceSubmitResp;
import com.caldebex.fotorsdk.api.pojo.FaceDanceUploadPathRequest;
import com.caldebex.fotorsdk.api.pojo.FaceSwapConfig;
import com.caldebex.fotorsdk.api.pojo.FcTranscatoinResp;
import com.caldebex.fotorsdk.api.pojo.FceSwapSubmitBean;
import com.caldebex.fotorsdk.api.pojo.FeedNewCountResp;
import com.caldebex.fotorsdk.api.pojo.FeedResp;
import com.caldebex.fotorsdk.api.pojo.FloorNewsItem;
import com.caldebex.fotorsdk.api.pojo.FollowUserReq;
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType;
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomTypeResp;
import com.caldebex.fotorsdk.api.pojo.GetInviteCodeBean;
import com.caldebex.fotorsdk.api.pojo.HotSearchWords;
import com.caldebex.fotorsdk.api.pojo.LikeReq;
import com.caldebex.fotorsdk.api.pojo.LoadCommentsResp;
import com.caldebex.fotorsdk.api.pojo.LoadSubCommentsResp;
import com.caldebex.fotorsdk.api.pojo.MuscleStyle;
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp;
import com.caldebex.fotorsdk.api.pojo.NewMaterialsResp;
import com.caldebex.fotorsdk.api.pojo.ObjectRemovePostTaskResp;
import com.caldebex.fotorsdk.api.pojo.ObjectRemoveResp;
import com.caldebex.fotorsdk.api.pojo.OriginProPageConfig;
import com.caldebex.fotorsdk.api.pojo.PersonalFollowerResp;
import com.caldebex.fotorsdk.api.pojo.PersonalFollowingResp;
import com.caldebex.fotorsdk.api.pojo.PersonalRewardsResp;
import com.caldebex.fotorsdk.api.pojo.PostRecommendResp;
import com.caldebex.fotorsdk.api.pojo.ProConfigPageCardResp;
import com.caldebex.fotorsdk.api.pojo.PublishableReq;
import com.caldebex.fotorsdk.api.pojo.RankResp;
import com.caldebex.fotorsdk.api.pojo.RecommendUserResp;
import com.caldebex.fotorsdk.api.pojo.RedeemResp;
import com.caldebex.fotorsdk.api.pojo.RemixCustomizeStyleReq;
import com.caldebex.fotorsdk.api.pojo.ReportAigcTaskReasonReq;
import com.caldebex.fotorsdk.api.pojo.ReportCommentReq;
import com.caldebex.fotorsdk.api.pojo.ReportWorkReq;
import com.caldebex.fotorsdk.api.pojo.RepostWorkReq;
import com.caldebex.fotorsdk.api.pojo.RepostWorkResp;
import com.caldebex.fotorsdk.api.pojo.RewardInfoResp;
import com.caldebex.fotorsdk.api.pojo.SaveGalleryItemCloudBody;
import com.caldebex.fotorsdk.api.pojo.SearchAllResp;
import com.caldebex.fotorsdk.api.pojo.SearchElementsResp;
import com.caldebex.fotorsdk.api.pojo.SearchEnvision;
import com.caldebex.fotorsdk.api.pojo.SearchFeaturesResp;
import com.caldebex.fotorsdk.api.pojo.SearchTagsResp;
import com.caldebex.fotorsdk.api.pojo.SearchTemplatesResp;
import com.caldebex.fotorsdk.api.pojo.SearchUserResp;
import com.caldebex.fotorsdk.api.pojo.SegmentResp;
import com.caldebex.fotorsdk.api.pojo.SendCommentRequest;
import com.caldebex.fotorsdk.api.pojo.SendCommentResp;
import com.caldebex.fotorsdk.api.pojo.SendPostResp;
import com.caldebex.fotorsdk.api.pojo.SimpleListResp;
import com.caldebex.fotorsdk.api.pojo.SocialUrl;
import com.caldebex.fotorsdk.api.pojo.SubscribePageEnterTimeResp;
import com.caldebex.fotorsdk.api.pojo.TurboLinkRequest;
import com.caldebex.fotorsdk.api.pojo.TurboLinkResp;
import com.caldebex.fotorsdk.api.pojo.TutorialData;
import com.caldebex.fotorsdk.api.pojo.TutorialPageData;
import com.caldebex.fotorsdk.api.pojo.UploadAddressResp;
import com.caldebex.fotorsdk.api.pojo.UploadSignResp;
import com.caldebex.fotorsdk.api.pojo.UploadVideoReq;
import com.caldebex.fotorsdk.api.pojo.UploadVideoResp;
import com.caldebex.fotorsdk.api.pojo.UserAccountResp;
import com.caldebex.fotorsdk.api.pojo.UserCanChallengeResp;
import com.caldebex.fotorsdk.api.pojo.UserProfile;
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerPreviewReq;
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerTaskResp;
import com.caldebex.fotorsdk.api.pojo.VideoLimitResp;
import com.caldebex.fotorsdk.api.pojo.WithDrawResp;
import com.caldebex.fotorsdk.api.pojo.WorkAd;
import com.caldebex.fotorsdk.api.pojo.WorkEnablePublishResp;
import com.caldebex.fotorsdk.api.pojo.WorkNumByTagResp;
import com.caldebex.fotorsdk.api.pojo.WorkPostReq;
import com.caldebex.fotorsdk.api.pojo.WorkPublishWorkResp;
import com.caldebex.fotorsdk.api.pojo.WorkRewardDetailResp;
import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.caldebex.fotorsdk.paid.PaidConfig;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.tradplus.ads.bm4;
import com.tradplus.ads.by0;
import com.tradplus.ads.c80;
import com.tradplus.ads.cs0;
import com.tradplus.ads.dv3;
import com.tradplus.ads.gy1;
import com.tradplus.ads.iv3;
import com.tradplus.ads.ju1;
import com.tradplus.ads.tp1;
import com.tradplus.ads.u42;
import com.tradplus.ads.va4;
import com.tradplus.ads.w52;
import com.tradplus.ads.wt3;
import com.tradplus.ads.yh3;
import com.tradplus.ads.yt3;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each endpoint method ends with a cs0 argument and returns Object. The static bridges below fill
 * in defaults and forward to the endpoint method of the same name on the service passed in.
 */
public interface FotorApiService {
    // Default-argument bridges: each bit of mask marks a parameter that takes its default value.
    static Object loadAiEffectsLimit1$default(FotorApiService service, String deviceId, String method, cs0 continuation, int mask, Object marker) {
        // Only a null marker is accepted. Any other value throws before a default is applied, so
        // every caller of a bridge must pass null here.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAiEffectsLimit1");
        }
        // Bit 2 is the second parameter, method. deviceId has no default and is always forwarded.
        // For example, mask 2 sends method "free" with the caller's deviceId.
        return service.loadAiEffectsLimit1(deviceId, (mask & 2) != 0 ? "free" : method, continuation);
    }

    /**
     * Bits 1, 2 and 4 map to nextId, orderType and size, in that order. Mask 7 asks for the first
     * page (empty nextId) of 20 entries. The four unlock order types go as one comma-joined
     * string.
     */
    static Object getFcTransactionList$default(FotorApiService service, String nextId, String orderType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFcTransactionList");
        }
        return service.getFcTransactionList((mask & 1) != 0 ? "" : nextId,
                (mask & 2) != 0 ? "unlock_prompt,unlock_download,unlock_prompt_divide,unlock_download_divide" : orderType,
                (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Mask 1 replaces size with 8. Any other mask passes the caller's size unchanged.
     */
    static Object getHotSearchList$default(FotorApiService service, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHotSearchList");
        }
        return service.getHotSearchList((mask & 1) != 0 ? 8 : size, continuation);
    }

    /**
     * Bits map to size (1), nextId (2), whetherShowLivePortrait (4) and creativeTypes (8). The
     * default type list here is a fixed literal, not CreativeTypeConfig, so it does not follow
     * changes made through that config. Mask 15 asks for 20 items from the start, with live
     * portraits shown.
     */
    static Object getUserAiFavorites1$default(FotorApiService service, int size, String nextId, boolean whetherShowLivePortrait, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiFavorites1");
        }
        return service.getUserAiFavorites1((mask & 1) != 0 ? 20 : size, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? true : whetherShowLivePortrait,
                (mask & 8) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * Mask 1 asks for up to 99 styles. Any other mask forwards the caller's limit.
     */
    static Object getAiFaceDanceStyles$default(FotorApiService service, int limit, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiFaceDanceStyles");
        }
        return service.getAiFaceDanceStyles((mask & 1) != 0 ? 99 : limit, continuation);
    }

    /**
     * uid has no default, so bit 1 is never read. Bits 2, 4 and 8 map to nextId, size and
     * creativeTypes. The creativeTypes default is read from CreativeTypeConfig on every call.
     */
    static Object getUserRewards$default(FotorApiService service, String uid, String nextId, int size, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserRewards");
        }
        return service.getUserRewards(uid, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? 20 : size,
                (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * Mask 1 substitutes the MIME string "image/jpeg". getObjectRemoveUploadUrl and signImage
     * default to the bare extension "jpg" instead, so keep each default in its own format when
     * changing either.
     */
    static Object getColorizeUploadUrl$default(FotorApiService service, String mimeType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getColorizeUploadUrl");
        }
        return service.getColorizeUploadUrl((mask & 1) != 0 ? "image/jpeg" : mimeType, continuation);
    }

    /**
     * nextId has no default and is forwarded as given. Only pageSize (bit 2) falls back to 20.
     */
    static Object getCustomizeStyleList$default(FotorApiService service, String nextId, int pageSize, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomizeStyleList");
        }
        return service.getCustomizeStyleList(nextId, (mask & 2) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * period is a boxed Integer, so a null can be passed and is forwarded unchanged. Only
     * creativeTypes (bit 2) is defaulted, from CreativeTypeConfig.
     */
    static Object getEditChoice$default(FotorApiService service, Integer period, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEditChoice");
        }
        return service.getEditChoice(period, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * nextId and tabId are always forwarded. Bit 4 fills creativeTypes from CreativeTypeConfig and
     * bit 8 sets pageSize to 20.
     */
    static Object loadNavigationTabWorks$default(FotorApiService service, String nextId, String tabId, String creativeTypes, int pageSize, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabWorks");
        }
        return service.loadNavigationTabWorks(nextId, tabId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, (mask & 8) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * Only bit 0x10, the fifth parameter creativeTypes, has a default. id, sort, limit and lastId
     * must always be supplied by the caller.
     */
    static Object getChallengeWorks$default(FotorApiService service, String id, String sort, int limit, String lastId, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallengeWorks");
        }
        return service.getChallengeWorks(id, sort, limit, lastId, (mask & 0x10) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * pageNo has no default. Bit 2 sets pageSize to 20.
     */
    static Object getAigcActivities$default(FotorApiService service, int pageNo, int pageSize, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAigcActivities");
        }
        return service.getAigcActivities(pageNo, (mask & 2) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * Bit 2 forces whetherShowLivePortrait to true. Bit 4 sends the same fixed creative-type
     * literal as the AI favorites bridges, not the CreativeTypeConfig list.
     */
    static Object getUserProfile$default(FotorApiService service, String uid, boolean whetherShowLivePortrait, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
        }
        return service.getUserProfile(uid, (mask & 2) != 0 ? true : whetherShowLivePortrait,
                (mask & 4) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * Bit 2 sends platform "google". platformPlanId is always the caller's value.
     */
    static Object getPlansByPlatformPlanId$default(FotorApiService service, String platformPlanId, String platform, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlansByPlatformPlanId");
        }
        return service.getPlansByPlatformPlanId(platformPlanId, (mask & 2) != 0 ? "google" : platform, continuation);
    }

    /**
     * Only size (bit 4) has a default of 20. nextId is forwarded unchanged, null included.
     */
    static Object workRepostList$default(FotorApiService service, String workId, String nextId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: workRepostList");
        }
        return service.workRepostList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * status, pageNo and pageSize have no defaults. Bit 8 fills creativeTypes from
     * CreativeTypeConfig.
     */
    static Object getChallenges$default(FotorApiService service, String status, int pageNo, int pageSize, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallenges");
        }
        return service.getChallenges(status, pageNo, pageSize, (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * The fifth parameter is named searchType, but bit 0x10 fills it with the creative-type list
     * from CreativeTypeConfig. It is sent under the "searchType" query key.
     */
    static Object getWorksByTag$default(FotorApiService service, String tagName, String order, int pageNo, int size, String searchType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorksByTag");
        }
        return service.getWorksByTag(tagName, order, pageNo, size, (mask & 0x10) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * As with getWorksByTag, bit 2 fills searchType with CreativeTypeConfig's creative types
     * rather than a search-type value.
     */
    static Object searchAll$default(FotorApiService service, String search, String searchType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAll");
        }
        return service.searchAll(search, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * Bit 4 sets size to 20. lastId is forwarded unchanged.
     */
    static Object getOperationReward$default(FotorApiService service, String workId, String lastId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOperationReward");
        }
        return service.getOperationReward(workId, lastId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * This bridge feeds the singular "creativeType" key, although bit 2 takes its default from the
     * same CreativeTypeConfig list used for the plural "creativeTypes" key elsewhere. Bit 4 sets
     * size to 20.
     */
    static Object loadNavigationTabNewWorks$default(FotorApiService service, String nextId, String creativeType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabNewWorks");
        }
        return service.loadNavigationTabNewWorks(nextId, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeType, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * All three parameters have defaults. Mask 7 asks for the first page (empty nextId) of 20
     * works across the configured creative types.
     */
    static Object getUserCanChallengeWorks$default(FotorApiService service, String nextId, int size, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserCanChallengeWorks");
        }
        return service.getUserCanChallengeWorks((mask & 1) != 0 ? "" : nextId, (mask & 2) != 0 ? 20 : size,
                (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * keyword has no default. Bits 2, 4 and 8 give nextId "", searchType from CreativeTypeConfig
     * and size 20.
     */
    static Object searchTags$default(FotorApiService service, String keyword, String nextId, String searchType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTags");
        }
        return service.searchTags(keyword, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType,
                (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * pageNo and pageSize are always the caller's values. Bit 4 fills creativeTypes from
     * CreativeTypeConfig.
     */
    static Object getAwardWorks$default(FotorApiService service, int pageNo, int pageSize, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAwardWorks");
        }
        return service.getAwardWorks(pageNo, pageSize, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * uid has no default. Bits 2, 4 and 8 map to size, nextId and creativeTypes. Here size comes
     * before nextId, whereas getUserWorks and getUserRepostedWorks put creativeTypes between them,
     * so bit meanings differ between these bridges.
     */
    static Object getUserCmFavorites$default(FotorApiService service, String uid, int size, String nextId, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserCmFavorites");
        }
        return service.getUserCmFavorites(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId,
                (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * Bit 2 sets size to 20. nextId is always forwarded.
     */
    static Object getFeedList$default(FotorApiService service, String nextId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedList");
        }
        return service.getFeedList(nextId, (mask & 2) != 0 ? 20 : size, continuation);
    }

    /**
     * num has no default. Bit 2 fills creativeTypes from CreativeTypeConfig.
     */
    static Object getChallengeOverview$default(FotorApiService service, int num, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallengeOverview");
        }
        return service.getChallengeOverview(num, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * pageNo and pageSize have no defaults. Bits 4, 8, 0x10 and 0x20 fill rsShowNo 20, toolType
     * "fotorApp", type "background_img" and platform "web". Mask 0x3C applies all four.
     */
    static Object backgroundRemoveResource$default(FotorApiService service, int pageNo, int pageSize, int rsShowNo, String toolType, String type, String platform, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: backgroundRemoveResource");
        }
        return service.backgroundRemoveResource(pageNo, pageSize, (mask & 4) != 0 ? 20 : rsShowNo, (mask & 8) != 0 ? "fotorApp" : toolType,
                (mask & 0x10) != 0 ? "background_img" : type, (mask & 0x20) != 0 ? "web" : platform, continuation);
    }

    /**
     * Mask 1 sends "jpg", an extension rather than a MIME type, even though the parameter is named
     * mimeType.
     */
    static Object getObjectRemoveUploadUrl$default(FotorApiService service, String mimeType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getObjectRemoveUploadUrl");
        }
        return service.getObjectRemoveUploadUrl((mask & 1) != 0 ? "jpg" : mimeType, continuation);
    }

    /**
     * The order is uid, size, creativeTypes, nextId, the same as getUserWorks. Bits 2, 4 and 8
     * give 20, the CreativeTypeConfig list and "".
     */
    static Object getUserRepostedWorks$default(FotorApiService service, String uid, int size, String creativeTypes, String nextId, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserRepostedWorks");
        }
        return service.getUserRepostedWorks(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes,
                (mask & 8) != 0 ? "" : nextId, continuation);
    }

    /**
     * Bit 2 sets size to 20. lastId is forwarded unchanged.
     */
    static Object getWithDrawList$default(FotorApiService service, String lastId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWithDrawList");
        }
        return service.getWithDrawList(lastId, (mask & 2) != 0 ? 20 : size, continuation);
    }

    /**
     * keyword and pageNo have no defaults. Bit 4 fills searchType from CreativeTypeConfig and bit
     * 8 sets size to 20.
     */
    static Object searchWorks$default(FotorApiService service, String keyword, int pageNo, String searchType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchWorks");
        }
        return service.searchWorks(keyword, pageNo, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * Bit 2 fills searchType with CreativeTypeConfig's creative types.
     */
    static Object getWorksNumByTag$default(FotorApiService service, String tagName, String searchType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorksNumByTag");
        }
        return service.getWorksNumByTag(tagName, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * Mask 1 sends type "aiChanger_photo".
     */
    static Object aiChangerGroup$default(FotorApiService service, String type, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiChangerGroup");
        }
        return service.aiChangerGroup((mask & 1) != 0 ? "aiChanger_photo" : type, continuation);
    }

    /**
     * Only size (bit 4) has a default of 20. workId and nextId are always forwarded.
     */
    static Object workLikeList$default(FotorApiService service, String workId, String nextId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: workLikeList");
        }
        return service.workLikeList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Same layout as searchTags: keyword is required, and bits 2, 4 and 8 give nextId "",
     * searchType from CreativeTypeConfig and size 20.
     */
    static Object searchUsers$default(FotorApiService service, String keyword, String nextId, String searchType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUsers");
        }
        return service.searchUsers(keyword, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType,
                (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * Mask 1 turns gender into the empty string rather than null.
     */
    static Object getAiChangeHairStyles$default(FotorApiService service, String gender, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiChangeHairStyles");
        }
        return service.getAiChangeHairStyles((mask & 1) != 0 ? "" : gender, continuation);
    }

    /**
     * workId has no default. Bit 2 sets lastId to "" and bit 4 sets size to 20.
     */
    static Object getAuthorRewardInfo$default(FotorApiService service, String workId, String lastId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAuthorRewardInfo");
        }
        return service.getAuthorRewardInfo(workId, (mask & 2) != 0 ? "" : lastId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Mask 1 sets version 2 and mask 2 sets returnGroupType true. Mask 3 applies both.
     */
    static Object aiBackgroundResource$default(FotorApiService service, int version, boolean returnGroupType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiBackgroundResource");
        }
        return service.aiBackgroundResource((mask & 1) != 0 ? 2 : version, (mask & 2) != 0 ? true : returnGroupType, continuation);
    }

    /**
     * The defaults are identical to getUserAiFavorites1, which calls the same path. The two
     * bridges differ only in which endpoint method they forward to.
     */
    static Object getUserAiFavorites$default(FotorApiService service, int size, String nextId, boolean whetherShowLivePortrait, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiFavorites");
        }
        return service.getUserAiFavorites((mask & 1) != 0 ? 20 : size, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? true : whetherShowLivePortrait,
                (mask & 8) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * All three parameters have defaults. Mask 7 asks for page 1 with up to 100 tabs across the
     * configured creative types.
     */
    static Object getNavigationTab$default(FotorApiService service, int pageNo, int pageSize, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNavigationTab");
        }
        return service.getNavigationTab((mask & 1) != 0 ? 1 : pageNo, (mask & 2) != 0 ? 100 : pageSize,
                (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * Only size (bit 4) has a default of 20. workId and nextId are always forwarded.
     */
    static Object getWorkCommentList$default(FotorApiService service, String workId, String nextId, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorkCommentList");
        }
        return service.getWorkCommentList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * id, limit and lastId have no defaults. Bit 8 fills creativeTypes from CreativeTypeConfig.
     */
    static Object getMineChallengeWorks$default(FotorApiService service, String id, int limit, String lastId, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMineChallengeWorks");
        }
        return service.getMineChallengeWorks(id, limit, lastId, (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * Same layout as loadNavigationTabNewWorks: bit 2 fills the singular creativeType from
     * CreativeTypeConfig, and bit 4 sets size to 20.
     */
    static Object loadNavigationTabHotWorks$default(FotorApiService service, String nextId, String creativeType, int size, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabHotWorks");
        }
        return service.loadNavigationTabHotWorks(nextId, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeType, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * postStatus (bit 8) has no default and is always forwarded. Bits 2, 4, 0x10 and 0x20 give
     * size 20, nextId "", worksType 2 and the fixed creative-type literal. The literal does not
     * track CreativeTypeConfig.
     */
    static Object getUserAiWorksV1$default(FotorApiService service, String uid, int size, String nextId, int postStatus, int worksType, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiWorksV1");
        }
        return service.getUserAiWorksV1(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId, postStatus, (mask & 0x10) != 0 ? 2 : worksType,
                (mask & 0x20) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * Bits 2, 4 and 8 map to size, creativeTypes and nextId, in this bridge's own parameter order.
     */
    static Object getUserWorks$default(FotorApiService service, String uid, int size, String creativeTypes, String nextId, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserWorks");
        }
        return service.getUserWorks(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes,
                (mask & 8) != 0 ? "" : nextId, continuation);
    }

    /**
     * Mask 1 sends "jpg" through a parameter named mimeType.
     */
    static Object signImage$default(FotorApiService service, String mimeType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signImage");
        }
        return service.signImage((mask & 1) != 0 ? "jpg" : mimeType, continuation);
    }

    /**
     * Mask 1 sends "image/jpeg". The endpoint path itself already ends in "jpg".
     */
    static Object getUploadPath$default(FotorApiService service, String mimeType, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUploadPath");
        }
        return service.getUploadPath((mask & 1) != 0 ? "image/jpeg" : mimeType, continuation);
    }

    /**
     * Every parameter has a default, with bits 1 through 0x40 in parameter order. Text fields fall
     * back to "" and platform to "fotor_android". Mask 0x7F submits empty feedback that carries
     * only the platform.
     */
    static Object feedBackServer$default(FotorApiService service, String email, String feedback, String fileUrl, String internalComment, String metaData, String type, String platform, cs0 continuation, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedBackServer");
        }
        return service.feedBackServer((mask & 1) != 0 ? "" : email, (mask & 2) != 0 ? "" : feedback, (mask & 4) != 0 ? "" : fileUrl, (mask & 8) != 0 ? "" : internalComment,
                (mask & 0x10) != 0 ? "" : metaData, (mask & 0x20) != 0 ? "" : type, (mask & 0x40) != 0 ? "fotor_android" : platform, continuation);
    }

    /**
     * search has no default. Bit 2 sets pageNo to 1 and bit 4 sets pageSize to 20.
     */
    static Object searchTemplates$default(FotorApiService service, String search, int pageNo, int pageSize, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTemplates");
        }
        return service.searchTemplates(search, (mask & 2) != 0 ? 1 : pageNo, (mask & 4) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * keyword has no default. Bits 2, 4 and 8 give searchType from CreativeTypeConfig, size 20 and
     * tools 1.
     */
    static Object searchEnvision$default(FotorApiService service, String keyword, String searchType, int size, int tools, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchEnvision");
        }
        return service.searchEnvision(keyword, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, (mask & 4) != 0 ? 20 : size,
                (mask & 8) != 0 ? 1 : tools, continuation);
    }

    /**
     * The defaults match getUserAiWorksV1: postStatus is required, worksType falls back to 2, and
     * creativeTypes falls back to the fixed literal.
     */
    static Object getUserAiWorksForGalleryV1$default(FotorApiService service, String uid, int size, String nextId, int postStatus, int worksType, String creativeTypes, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiWorksForGalleryV1");
        }
        return service.getUserAiWorksForGalleryV1(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId, postStatus, (mask & 0x10) != 0 ? 2 : worksType,
                (mask & 0x20) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * The deviceNo default is read from PreferenceUtils with PaidConfig.context only when bit 1 is
     * set, at call time. productName falls back to "" and version to "1.0".
     */
    static Object getFeedBackFileUrl$default(FotorApiService service, String deviceNo, String productName, String version, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedBackFileUrl");
        }
        return service.getFeedBackFileUrl((mask & 1) != 0 ? PreferenceUtils.getDeviceNo(PaidConfig.context) : deviceNo, (mask & 2) != 0 ? "" : productName, (mask & 4) != 0 ? "1.0" : version, continuation);
    }

    /**
     * Mask 1 sends customAppName "fotorApp-aiExtender".
     */
    static Object getExtenderNums$default(FotorApiService service, String customAppName, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getExtenderNums");
        }
        return service.getExtenderNums((mask & 1) != 0 ? "fotorApp-aiExtender" : customAppName, continuation);
    }

    /**
     * gender has no default. Bit 2 forces styleMightRemove to true.
     */
    static Object getAiAvatarsType$default(FotorApiService service, String gender, boolean styleMightRemove, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiAvatarsType");
        }
        return service.getAiAvatarsType(gender, (mask & 2) != 0 ? true : styleMightRemove, continuation);
    }

    /**
     * Mask 1 asks for version "v2" of the page cards.
     */
    static Object getProConfigPageCards$default(FotorApiService service, String version, cs0 continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProConfigPageCards");
        }
        return service.getProConfigPageCards((mask & 1) != 0 ? "v2" : version, continuation);
    }

    @by0("api/aigc/community/challenges/{challengeId}/works/{workId}")
    Object deleteChallengeWork(@iv3("challengeId") String challengeId, @iv3("workId") String workId, cs0<? super BaseModel<Object>> coroutineContinuation);

    @yh3
    @wt3("/api/image/sam/generator-masks/tasks")
    Object generateSegmentMasks(@dv3 MultipartBody.Part file, @dv3("image_url") RequestBody requestBody, cs0<? super bm4<BaseResponseBean<SegmentResp>>> coroutineContinuation);

    @w52("Content-Type:application/json")
    @wt3("/api/aigc/video/video_remover/full")
    Object submitVideoRemoverFull(@c80 AiVideoRemovePreviewReq aiVideoRemovePreviewReq, cs0<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    @w52("Content-Type:application/json")
    @wt3("/api/aigc/video/video_remover/preview")
    Object submitVideoRemoverPreview(@c80 AiVideoRemovePreviewReq aiVideoRemovePreviewReq, cs0<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    @wt3("/api/image/ep/task")
    Object postObjectRemoveTask(@c80 RequestBody requestBody, cs0<? super ObjectRemovePostTaskResp> coroutineContinuation);

    @wt3("/api/image/oldPhoto/restoration")
    Object submitOldPhotoRestoration(@c80 RequestBody requestBody, cs0<? super ColorizePostTaskResp> coroutineContinuation);

    @gy1("/api/image/faceswap/group")
    Object getFaceSwapGroups(cs0<? super BaseResponseListBean<FaceSwapConfig.Item>> coroutineContinuation);

    @gy1("/api/v1/operation/app/mobile/fotor/home/page-cards")
    Object getProConfigPageCards(@va4("version") String version, cs0<? super ProConfigPageCardResp> coroutineContinuation);

    @w52("urlName:aiTextImage")
    @gy1("/api/image/text-to-image/estimated-waiting-time")
    Object queryAiWaitTime(@va4("model") String model, cs0<? super BaseModel<List<AiCreateTimeEntity>>> coroutineContinuation);

    @gy1("/api/create/beauty/limit")
    Object getBeautyLimit(@va4("deviceId") String deviceId, cs0<? super BaseModel<AiMakeUpLimitResp>> coroutineContinuation);

    @gy1("/api/create/goart-effects/remainNums")
    Object getGoArtRemainNums(@va4("deviceId") String deviceId, cs0<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    @gy1("api/v1/credits/activity/check_activity_join")
    Object checkActivityJoin(@va4("type") String type, @va4("deviceId") String deviceId, cs0<? super BaseResponseListBean<ActivityJoinResp>> coroutineContinuation);

    @gy1("pay/service/en/payment/getPlansByPlatformPlanId")
    Object getPlansByPlatformPlanId(@va4("platformPlanId") String platformPlanId, @va4("platform") String platform, cs0<? super BaseResponseListBean<OriginProPageConfig>> coroutineContinuation);

    /**
     * Same path and query keys as getUserAiWorksV1. Only the result type differs, since here it is
     * wrapped in bm4.
     */
    @gy1("/api/aigc/community/personal/works/v1/{uid}")
    Object getUserAiWorksForGalleryV1(@iv3("uid") String uid, @va4("size") int size, @va4("nextId") String nextId, @va4("postStatus") int postStatus, @va4("worksType") int worksType, @va4("creativeTypes") String creativeTypes, cs0<? super bm4<BaseModel<AICreationsResp>>> coroutineContinuation);

    @gy1("/api/create/getScore")
    @w52("urlName:aiTextImage")
    Object queryScore(@va4("deviceId") String deviceId, cs0<? super BaseModel<AiCreateChannelCountEntity>> coroutineContinuation);

    @wt3("/api/user/personal/describe")
    @ju1
    Object updateUserDescription(@tp1("content") String content, cs0<? super BaseModel<Object>> coroutineContinuation);

    @wt3("/api/user/personal/social-media")
    @ju1
    Object addSocialMedia(@tp1("link") String link, cs0<? super BaseModel<SocialUrl>> coroutineContinuation);

    @by0("/api/user/personal/social-media/{id}")
    Object deleteSocialMedia(@iv3("id") String id, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/collection")
    Object getUserAiFavorites(@va4("size") int size, @va4("nextId") String nextId, @va4("whetherShowLivePortrait") boolean whetherShowLivePortrait, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<AIFavoritesResp>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/collection")
    Object getUserAiFavorites1(@va4("size") int size, @va4("nextId") String nextId, @va4("whetherShowLivePortrait") boolean whetherShowLivePortrait, @va4("creativeTypes") String creativeTypes, cs0<? super bm4<BaseModel<AIFavoritesResp>>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/tags/{uid}")
    Object getUserProfile(@iv3("uid") String uid, @va4("whetherShowLivePortrait") boolean whetherShowLivePortrait, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<UserProfile>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/wins/{uid}")
    Object getUserRewards(@iv3("uid") String uid, @va4("nextId") String nextId, @va4("size") int size, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<PersonalRewardsResp>> coroutineContinuation);

    @gy1("/api/app/edit/icloud/sign/{extension}")
    Object getColorizeUploadUrl(@va4("mimeType") String mimeType, cs0<? super UploadAddressResp> coroutineContinuation);

    @gy1("/api/aigc/community/user/works/{uid}")
    Object getUserWorks(@iv3("uid") String uid, @va4("size") int size, @va4("creativeTypes") String creativeTypes, @va4("nextId") String nextId, cs0<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    @gy1("api/aigc/community/challenges/{id}/works")
    Object getChallengeWorks(@iv3("id") String id, @va4("sort") String sort, @va4("limit") int limit, @va4("lastId") String lastId, @va4("creativeTypes") String creativeTypes, cs0<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * The HTTP method is given here as the string "DELETE" together with the path, unlike the
     * other deletions, which use by0.
     */
    @u42(method = "DELETE", path = "/api/create/customizeStyle/{styleId}")
    Object deleteCustomizeStyle(@iv3("styleId") String styleId, cs0<? super BaseModel<Object>> coroutineContinuation);

    @wt3("/api/create/customizeStyle")
    Object saveCustomizeStyle(@c80 CustomizeStyleReq customizeStyleReq, cs0<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    @gy1("/api/create/customizeStyle")
    Object getCustomizeStyleList(@va4("nextId") String nextId, @va4("pageSize") int pageSize, cs0<? super BaseModel<GeneratorCustomTypeResp>> coroutineContinuation);

    @gy1("/api/v1/operation/app/mobile/button/styles")
    Object getShareButtonStyles(cs0<? super BaseResponseListBean<AIShareButtonStyleResp>> coroutineContinuation);

    @gy1("/api/aigc/community/display-config")
    Object getDisplayConfig(cs0<? super BaseModel<DisplayConfigResp>> coroutineContinuation);

    /**
     * The language is substituted into the file name of an absolute address. The raw ResponseBody
     * is returned, so the caller must read and parse the JSON itself and close the body.
     */
    @gy1("https://static.app.example/assets/i18n/clipfly/types/clipfly.{language}.json")
    Object getClipflyTranslations(@iv3("language") String language, cs0<? super ResponseBody> coroutineContinuation);

    /**
     * The path already ends in "jpg", yet mimeType is still sent as a query value. Both must agree
     * for an upload of another type.
     */
    @gy1("api/app/edit/icloud/sign/jpg")
    Object getUploadPath(@va4("mimeType") String mimeType, cs0<? super UploadSignResp> coroutineContinuation);

    @wt3("/api/app/feedback")
    @ju1
    Object feedBackServer(@tp1("email") String email, @tp1("feedback") String feedback, @tp1("fileUrl") String fileUrl, @tp1("internalComment") String internalComment, @tp1("metaData") String metaData, @tp1("type") String type, @tp1("platform") String platform, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/v1/app/resources/mobile/fotor/home/floor/entrance/new")
    Object getFloorNewsEntrance(cs0<? super BaseModel<List<FloorNewsItem>>> coroutineContinuation);

    @gy1("/api/v1/operation/app/mobile/fotor/tools")
    Object searchToolFeatures(@va4("search") String search, cs0<? super BaseModel<ArrayList<SearchFeaturesResp>>> coroutineContinuation);

    @gy1("/api/v1/operation/app/mobile/fotor/discover/getTutorialDetail")
    Object getTutorialDetail(@va4("id") String id, @va4("isIncrement") boolean isIncrement, cs0<? super BaseModel<TutorialData>> coroutineContinuation);

    @gy1("/api/v1/operation/app/mobile/fotor/discover/getTutorialPage")
    Object getTutorialPage(@va4("pageNo") int pageNo, @va4("pageSize") int pageSize, cs0<? super bm4<BaseModel<TutorialPageData>>> coroutineContinuation);

    /**
     * The result is a single String inside BaseModel rather than a structured object.
     */
    @gy1("/api/app/desktop/log/sign")
    Object getFeedBackFileUrl(@va4("deviceNo") String deviceNo, @va4("productName") String productName, @va4("version") String version, cs0<? super BaseModel<String>> coroutineContinuation);

    @wt3("/api/aigc/community/work/post")
    Object postWork(@c80 DiscoverPostReq discoverPostReq, cs0<? super BaseModel<SendPostResp>> coroutineContinuation);

    @yt3("/api/aigc/community/work/update/v2")
    Object updateWork(@c80 DiscoverPostReq discoverPostReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/user/active-top")
    Object getActiveUserRank(@va4("dayType") String dayType, @va4("period") Integer period, cs0<? super BaseModel<RankResp>> coroutineContinuation);

    @gy1("/api/aigc/community/block/top")
    Object getBlockTopRank(@va4("dayType") String dayType, @va4("period") Integer period, cs0<? super BaseModel<RankResp>> coroutineContinuation);

    @gy1("/api/aigc/community/works/choice")
    Object getEditChoice(@va4("period") Integer period, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<EditChoiceResp>> coroutineContinuation);

    @gy1("/api/aigc/community/user/favorites/works/{uid}")
    Object getUserCmFavorites(@iv3("uid") String uid, @va4("size") int size, @va4("nextId") String nextId, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    @gy1("/api/aigc/community/feed")
    Object getFeedList(@va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseResponseBean<FeedResp>> coroutineContinuation);

    /**
     * nextId marks the point from which new feed items are counted.
     */
    @gy1("/api/aigc/community/feed/new/count")
    Object getFeedNewCount(@va4("nextId") String nextId, cs0<? super BaseModel<FeedNewCountResp>> coroutineContinuation);

    @gy1("/api/vip/check-exchange")
    Object checkExchangeVip(cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/vip/exchange")
    Object exchangeVip(cs0<? super BaseModel<Object>> coroutineContinuation);

    /**
     * The query key is the singular "creativeType", unlike the "creativeTypes" key on most list
     * endpoints.
     */
    @gy1("/api/aigc/community/works/hot")
    Object loadNavigationTabHotWorks(@va4("nextId") String nextId, @va4("creativeType") String creativeType, @va4("size") int size, cs0<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    @gy1("/api/aigc/community/recommend/composer/list")
    Object getRecommendComposers(cs0<? super BaseResponseListBean<RecommendUserResp>> coroutineContinuation);

    @gy1("/api/aigc/community/works/new")
    Object loadNavigationTabNewWorks(@va4("nextId") String nextId, @va4("creativeType") String creativeType, @va4("size") int size, cs0<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    @gy1("/api/app/template/search/pages")
    Object searchTemplates(@va4("search") String search, @va4("pageNo") int pageNo, @va4("pageSize") int pageSize, cs0<? super BaseModel<SearchTemplatesResp>> coroutineContinuation);

    @gy1("/api/app/sticker/v2/search")
    Object searchStickers(@va4("search") String search, @va4("pageNo") int pageNo, @va4("pageSize") int pageSize, cs0<? super BaseModel<SearchElementsResp>> coroutineContinuation);

    @wt3("api/aigc/community/challenges/{challengeId}/works/{workId}/share")
    Object shareChallengeWork(@iv3("challengeId") String challengeId, @iv3("workId") String workId, cs0<? super BaseModel<ChallengeDetailResp.Reward>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/customLink/{userId}")
    Object getPersonalCustomLink(@iv3("userId") String userId, cs0<? super BaseModel<CustomLinkResp>> coroutineContinuation);

    @yt3("/api/aigc/community/personal/customLink")
    Object updateCustomLink(@c80 CustomLinkResp customLinkResp, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/search")
    Object searchAll(@va4("search") String search, @va4("searchType") String searchType, cs0<? super BaseModel<SearchAllResp>> coroutineContinuation);

    @gy1("/api/aigc/community/search/envision")
    Object searchEnvision(@va4("keyword") String keyword, @va4("searchType") String searchType, @va4("size") int size, @va4("tools") int tools, cs0<? super BaseResponseListBean<SearchEnvision>> coroutineContinuation);

    @gy1("/api/aigc/community/search/users")
    Object searchUsers(@va4("keyword") String keyword, @va4("nextId") String nextId, @va4("searchType") String searchType, @va4("size") int size, cs0<? super BaseModel<SearchUserResp>> coroutineContinuation);

    @gy1("/api/aigc/community/search/tags")
    Object searchTags(@va4("keyword") String keyword, @va4("nextId") String nextId, @va4("searchType") String searchType, @va4("size") int size, cs0<? super BaseModel<SearchTagsResp>> coroutineContinuation);

    /**
     * The result is a SimpleListResp of WorksItem, not BaseModel, so it is unwrapped differently
     * from searchWorks.
     */
    @gy1("/api/aigc/community/search/tagsWorks")
    Object getWorksByTag(@va4("tagName") String tagName, @va4("order") String order, @va4("pageNo") int pageNo, @va4("size") int size, @va4("searchType") String searchType, cs0<? super SimpleListResp<WorksItem>> coroutineContinuation);

    @gy1("/api/aigc/community/search/tagsWorks-num")
    Object getWorksNumByTag(@va4("tagName") String tagName, @va4("searchType") String searchType, cs0<? super BaseModel<WorkNumByTagResp>> coroutineContinuation);

    @gy1("/api/aigc/community/search/works")
    Object searchWorks(@va4("keyword") String keyword, @va4("pageNo") int pageNo, @va4("searchType") String searchType, @va4("size") int size, cs0<? super BaseResponseListBean<WorksItem>> coroutineContinuation);

    @wt3("/api/train/avatar/give/subscribe")
    Object giveAvatarSubscribePack(@c80 AvatarSubscribePlanGivePackBody avatarSubscribePlanGivePackBody, cs0<? super BaseModel<AIAvatarTaskLastInfo>> coroutineContinuation);

    @w52("Content-Type:application/json")
    @wt3("/api/train/avatar/request")
    Object submitAvatarRequest(@c80 AiAvatarSubmit aiAvatarSubmit, cs0<? super BaseModel<AIAvatarUploadFinish>> coroutineContinuation);

    @gy1("/api/train/avatar/style-types")
    Object getAiAvatarsType(@va4("gender") String gender, @va4("styleMightRemove") boolean styleMightRemove, cs0<? super BaseResponseListBean<AiAvatarsTypeResp>> coroutineContinuation);

    @gy1("/api/train/avatar/lastInfo")
    Object getAvatarLastInfo(cs0<? super BaseModel<AIAvatarTaskLastInfo>> coroutineContinuation);

    @gy1("api/v1/credits/activity/one")
    Object getActivityOne(@va4("type") String type, @va4("deviceId") String deviceId, cs0<? super ActivityOneEntity> coroutineContinuation);

    @gy1("api/aigc/community/work/apply/{workId}")
    Object applyForWork(@iv3("workId") String workId, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/multilingual-recommend-tags")
    Object getRecommendTags(@va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<PostRecommendResp>> coroutineContinuation);

    @wt3("/api/resource/images/uploader/commonSign/multipart")
    Object getMultipartUploadInfo(@c80 UploadVideoReq uploadVideoReq, cs0<? super BaseModel<UploadVideoResp>> coroutineContinuation);

    @wt3("/api/resource/images/uploader/commonSign/multipart/complete")
    Object completeMultipartUpload(@c80 CompleteVideoUploadReq completeVideoUploadReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @wt3("/api/resource/images/uploader/commonSign")
    Object getChangerUploadPath(@c80 FaceDanceUploadPathRequest faceDanceUploadPathRequest, cs0<? super BaseModel<ChangerUploadPathResp>> coroutineContinuation);

    @gy1("/api/user/inviter/userCode")
    Object getWebInviteCode(cs0<? super BaseModel<GetInviteCodeBean>> coroutineContinuation);

    @gy1("/api/aigc/community/block/operation/info/{workId}")
    Object getOperationReward(@iv3("workId") String workId, @va4("lastId") String lastId, @va4("size") int size, cs0<? super BaseResponseListBean<RewardInfoResp>> coroutineContinuation);

    @gy1("/api/aigc/community/block/author/info/{workId}")
    Object getAuthorRewardInfo(@iv3("workId") String workId, @va4("lastId") String lastId, @va4("size") int size, cs0<? super BaseResponseListBean<RewardInfoResp>> coroutineContinuation);

    @gy1("/api/aigc/community/block/{workId}")
    Object getWorkRewardDetail(@iv3("workId") String workId, cs0<? super BaseModel<WorkRewardDetailResp>> coroutineContinuation);

    @gy1("/api/create/get_picture_url")
    Object getPictureUrl(@va4("taskId") String taskId, cs0<? super BaseResponseBean<AiGeneratorCreativeDetail>> coroutineContinuation);

    /**
     * Several task ids travel in the single taskIds string. The result is a list wrapped in bm4.
     */
    @gy1("/api/create/get_background_picture_url")
    Object getBackgroundPictureUrls(@va4("taskIds") String taskIds, cs0<? super bm4<BaseResponseBean<List<AiGeneratorCreativeDetail>>>> coroutineContinuation);

    @gy1("/api/create/v2/get_picture_url")
    Object getV2PictureUrls(@va4("taskIds") String taskIds, cs0<? super BaseResponseListBean<AiGeneratorCreativeDetail>> coroutineContinuation);

    @gy1("/api/create/get_task")
    Object getObjectRemoveTask(@va4("taskId") String taskId, cs0<? super ObjectRemoveResp> coroutineContinuation);

    /**
     * Same request shape as getBackgroundPictureUrls, but a different path and one without a
     * leading slash.
     */
    @gy1("api/create/get_tasks")
    Object getCreativeTasks(@va4("taskIds") String taskIds, cs0<? super bm4<BaseResponseBean<List<AiGeneratorCreativeDetail>>>> coroutineContinuation);

    @wt3("/api/create/ai-changer")
    Object submitAiChanger(@c80 AiChangerSubmitBean aiChangerSubmitBean, cs0<? super BaseResponseListBean<AiChangerGenResp>> coroutineContinuation);

    @wt3("/api/create/ai-changer-inpainting")
    Object submitAiChangerInpainting(@c80 AiChangerSubmitBean aiChangerSubmitBean, cs0<? super BaseResponseListBean<AiChangerGenResp>> coroutineContinuation);

    @wt3("/api/create/ai-replacer")
    Object submitAiReplacer(@c80 AiChangerSubmitBean aiChangerSubmitBean, cs0<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    @wt3("/api/create/faceswaps/batch")
    Object submitFaceSwapBatch(@c80 FceSwapSubmitBean fceSwapSubmitBean, cs0<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    @wt3("/api/create/ai-extender")
    Object submitAiExtender(@c80 AIExtenderSubmitBean aIExtenderSubmitBean, cs0<? super BaseModel<List<AIExtenderResp>>> coroutineContinuation);

    @wt3("/api/create/auto_clear/forever_save")
    Object saveGalleryItemToCloud(@c80 SaveGalleryItemCloudBody saveGalleryItemCloudBody, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @gy1("/api/create/auto_clear/user_clear_info")
    Object getUserClearInfo(cs0<? super BaseResponseBean<UserClearInfoResp>> coroutineContinuation);

    @gy1("/api/image/aiChanger/group")
    Object aiChangerGroup(@va4("type") String type, cs0<? super BaseResponseBean<AiChangerGroupResp>> coroutineContinuation);

    @wt3("/api/create/goart-effects")
    Object submitGoArtEffect(@c80 AiEffectsReq aiEffectsReq, cs0<? super AiEffectsRep> coroutineContinuation);

    @gy1("api/create/goart-effects/{taskId}")
    Object getGoArtEffectResult(@iv3("taskId") String taskId, cs0<? super AiEffectsRep> coroutineContinuation);

    @gy1("/api/create/video_enhancer/numbers")
    Object getVideoEnhancerNumbers(cs0<? super BaseModel<VideoLimitResp>> coroutineContinuation);

    @gy1("/api/create/video_enhancer/get_info")
    Object getVideoEnhancerTaskInfo(@va4("taskIds") String taskIds, @va4("type") String type, cs0<? super BaseModel<List<VideoEnhancerTaskResp>>> coroutineContinuation);

    @gy1("/api/create/muscle/styles")
    Object getMuscleStyles(cs0<? super BaseModel<List<MuscleStyle>>> coroutineContinuation);

    @gy1("/api/create/changehairstyle/templates")
    Object getAiChangeHairStyles(@va4("gender") String gender, cs0<? super ChangeHairResp> coroutineContinuation);

    @wt3("/api/create/changehairstyle")
    Object submitChangeHair(@c80 AiChangeHairReq aiChangeHairReq, cs0<? super AiChangeHairRep> coroutineContinuation);

    @wt3("/api/create/changehairstyle/submit_eyes_mouth_task")
    Object submitEyesMouthTask(@c80 AiChangeEyeOrMouthReq aiChangeEyeOrMouthReq, cs0<? super AiChangeHairRep> coroutineContinuation);

    @gy1("/api/create/changehairstyle/remainNums")
    Object getChangeHairRemainNums(@va4("deviceId") String deviceId, @va4("customAppName") String customAppName, cs0<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    @gy1("/api/create/aIArtEffects/remainNums")
    Object loadAiEffectsLimit1(@va4("deviceId") String deviceId, @va4("method") String method, cs0<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    @gy1("/api/create/aIArtEffects/robackNums")
    Object getAiEffectsRobackNums(cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/create/new-material-point")
    Object getNewMaterialPoints(@va4("type") String type, cs0<? super BaseModel<NewMaterialsResp>> coroutineContinuation);

    @gy1("/api/create/ai-extender-nums")
    Object getExtenderNums(@va4("customAppName") String customAppName, cs0<? super BaseModel<AIExtenderNumResp>> coroutineContinuation);

    @gy1("/api/image/settings")
    Object getImageSettings(cs0<? super BaseResponseBean<AiImageConfigsResp>> coroutineContinuation);

    @yt3("/api/create/report/{taskId}")
    Object reportAigcTask(@iv3("taskId") String taskId, @c80 ReportAigcTaskReasonReq reportAigcTaskReasonReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @wt3("/api/create/beauty")
    Object submitBeauty(@c80 AIMakeUpSubmitBean aIMakeUpSubmitBean, cs0<? super BaseResponseListBean<AiGeneratorSubmitResp>> coroutineContinuation);

    @gy1("/api/create/sign")
    Object signImage(@va4("mimeType") String mimeType, cs0<? super BaseResponseBean<ChangerUploadPathResp>> coroutineContinuation);

    @wt3("/api/create/correction_pen/submit_task")
    Object submitCorrectionPen(@c80 RequestBody requestBody, cs0<? super BaseResponseListBean<ObjectRemovePostTaskResp.Result>> coroutineContinuation);

    @gy1("/api/aigc/community/personal/downStatus")
    Object getDownStatus(cs0<? super BaseModel<DownStatusResp>> coroutineContinuation);

    @gy1("api/aigc/community/challenges/{id}/award-works")
    Object getChallengeAwardWorks(@iv3("id") String id, cs0<? super BaseResponseListBean<WorksItem>> coroutineContinuation);

    @gy1("/api/aigc/community/work/user/reposted/{uid}")
    Object getUserRepostedWorks(@iv3("uid") String uid, @va4("size") int size, @va4("creativeTypes") String creativeTypes, @va4("nextId") String nextId, cs0<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    @yt3("/api/aigc/community/personal/downStatus")
    Object updateDownStatus(@c80 DownStatusReq downStatusReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @yt3("/api/user/personal/social-media/{id}")
    Object updateSocialMedia(@iv3("id") String id, @va4("link") String link, cs0<? super BaseModel<SocialUrl>> coroutineContinuation);

    @wt3("/api/aigc/community/blacklist")
    Object addToBlacklist(@c80 BlackListReq blackListReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/work/reposted/{workId}")
    Object workRepostList(@iv3("workId") String workId, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseResponseBean<CommentLikesUserResp>> coroutineContinuation);

    @gy1("/api/v1/credits/activity/complete_reward_num")
    Object getExperienceTaskReward(@va4("taskType") String taskType, cs0<? super BaseModel<ExperienceTaskResp>> coroutineContinuation);

    @gy1("/api/image/ep/upload/url")
    Object getObjectRemoveUploadUrl(@va4("mimeType") String mimeType, cs0<? super UploadAddressResp> coroutineContinuation);

    @gy1("/api/image/ep/result")
    Object getObjectRemoveResult(@va4("key") String key, cs0<? super ObjectRemoveResp> coroutineContinuation);

    @gy1("/api/image/oldPhoto/restoration/{taskId}")
    Object getOldPhotoRestorationResult(@iv3("taskId") String taskId, cs0<? super ObjectRemoveResp> coroutineContinuation);

    @gy1("/api/aigc/video/video_remover/{taskId}")
    Object getVideoRemoverTask(@iv3("taskId") String taskId, cs0<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    @gy1("/api/aigc/video/video_remover/preview/limit")
    Object getVideoRemoverPreviewLimit(cs0<? super BaseModel<VideoLimitResp>> coroutineContinuation);

    @wt3("api/aigc/community/challenges/{challengeId}/works")
    Object publishChallengeWork(@iv3("challengeId") String challengeId, @c80 WorkPostReq workPostReq, cs0<? super BaseModel<WorkPublishWorkResp>> coroutineContinuation);

    @w52("Content-Type:application/json")
    @wt3("/api/aigc/community/pre-works")
    Object getPublishableWorks(@c80 PublishableReq publishableReq, cs0<? super BaseResponseListBean<WorkEnablePublishResp>> coroutineContinuation);

    @gy1("api/aigc/community/work/delete/{workId}")
    Object deleteWork(@iv3("workId") String workId, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/v1/app/resources/mobile/aigc/activities")
    Object getAigcActivities(@va4("pageNo") int pageNo, @va4("pageSize") int pageSize, cs0<? super BaseModel<List<AigcActivitiesItem>>> coroutineContinuation);

    @gy1("/api/v1/app/resources/ends/recommend/list")
    Object backgroundRemoveResource(@va4("pageNo") int pageNo, @va4("pageSize") int pageSize, @va4("rsShowNo") int rsShowNo, @va4("toolType") String toolType, @va4("type") String type, @va4("platform") String platform, cs0<? super BaseModel<BgRemoveResp>> coroutineContinuation);

    @gy1("/api/aigc/community/block/withdraw")
    Object getWithDrawList(@va4("lastId") String lastId, @va4("size") int size, cs0<? super BaseResponseListBean<WithDrawResp>> coroutineContinuation);

    @gy1("/api/user-profile/first-sight")
    Object getFirstSightTime(@va4("type") String type, cs0<? super bm4<BaseModel<SubscribePageEnterTimeResp>>> coroutineContinuation);

    @gy1("/api/aigc/community/follows/{uid}")
    Object getFollowing(@iv3("uid") String uid, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseModel<PersonalFollowingResp>> coroutineContinuation);

    @gy1("/api/aigc/community/followers/{uid}")
    Object getFollowers(@iv3("uid") String uid, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseModel<PersonalFollowerResp>> coroutineContinuation);

    @wt3("/api/create/remixCustomizeStyle")
    Object remixCustomizeStyle(@c80 RemixCustomizeStyleReq remixCustomizeStyleReq, cs0<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    @gy1("/pay/service/en/payment/check/code")
    Object checkRedeemCode(@va4("code") String code, cs0<? super BaseResponseBean<RedeemResp>> coroutineContinuation);

    @wt3("/api/aigc/community/replies")
    Object replyComment(@c80 SendCommentRequest sendCommentRequest, cs0<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    @by0("/api/aigc/community/replies/{repliesId}")
    Object deleteReply(@iv3("repliesId") String repliesId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/comment/report")
    Object reportComment(@c80 ReportCommentReq reportCommentReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/replies/report")
    Object reportReply(@c80 ReportCommentReq reportCommentReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/comment/like/{commentId}")
    Object likeComment(@iv3("commentId") String commentId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/create/auto_clear/manage")
    Object manageClearData(@c80 ClearDataManageBody clearDataManageBody, cs0<? super BaseResponseBean<Boolean>> coroutineContinuation);

    @by0("/api/aigc/community/comment/like/{commentId}")
    Object unlikeComment(@iv3("commentId") String commentId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @by0("/api/aigc/community/replies/like/{repliesId}")
    Object unlikeReply(@iv3("repliesId") String repliesId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/work/comment/{workId}")
    Object getWorkCommentList(@iv3("workId") String workId, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseResponseBean<LoadCommentsResp>> coroutineContinuation);

    @gy1("/api/aigc/community/work/comment/info")
    Object getCommentInfo(@va4("commentId") String commentId, @va4("repliesId") String repliesId, cs0<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    @gy1("/api/aigc/community/replies/comment/{commentId}")
    Object getCommentReplies(@iv3("commentId") String commentId, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseModel<LoadSubCommentsResp>> coroutineContinuation);

    @gy1("/api/aigc/community/work/like/{workId}")
    Object workLikeList(@iv3("workId") String workId, @va4("nextId") String nextId, @va4("size") int size, cs0<? super BaseResponseBean<CommentLikesUserResp>> coroutineContinuation);

    @wt3("/api/aigc/community/replies/like/{repliesId}")
    Object likeReply(@iv3("repliesId") String repliesId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/comment/work")
    Object postWorkComment(@c80 SendCommentRequest sendCommentRequest, cs0<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    @gy1("/api/aigc/community/challenges")
    Object getChallenges(@va4("status") String status, @va4("pageNo") int pageNo, @va4("pageSize") int pageSize, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<ChallengePageData>> coroutineContinuation);

    @gy1("api/aigc/community/challenges/{id}/user-works")
    Object getMineChallengeWorks(@iv3("id") String id, @va4("limit") int limit, @va4("lastId") String lastId, @va4("creativeTypes") String creativeTypes, cs0<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    @gy1("api/aigc/community/challenges/{id}")
    Object getChallengeDetail(@iv3("id") String id, cs0<? super bm4<BaseModel<ChallengeDetailResp>>> coroutineContinuation);

    @gy1("/api/aigc/community/navigation-tab")
    Object getNavigationTab(@va4("pageNo") int pageNo, @va4("pageSize") int pageSize, @va4("creativeTypes") String creativeTypes, cs0<? super BaseResponseBean<NavigationTabResp>> coroutineContinuation);

    @gy1("/api/aigc/community/navigation-tab/works")
    Object loadNavigationTabWorks(@va4("nextId") String nextId, @va4("tabId") String tabId, @va4("creativeTypes") String creativeTypes, @va4("pageSize") int pageSize, cs0<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    @gy1("/api/aigc/video/live-portrait/styles")
    Object getAiFaceDanceStyles(@va4("limit") int limit, cs0<? super BaseModel<ArrayList<AiFaceDanceStyle>>> coroutineContinuation);

    @gy1("/api/aigc/community/hot-search-word/list")
    Object getHotSearchList(@va4("size") int size, cs0<? super BaseModel<HotSearchWords>> coroutineContinuation);

    /**
     * Shares its path with getUserAiWorksForGalleryV1. Changing the query keys here without
     * changing that method splits the two.
     */
    @gy1("/api/aigc/community/personal/works/v1/{uid}")
    Object getUserAiWorksV1(@iv3("uid") String uid, @va4("size") int size, @va4("nextId") String nextId, @va4("postStatus") int postStatus, @va4("worksType") int worksType, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<AICreationsResp>> coroutineContinuation);

    @gy1("/api/mini/style/clothes-changer")
    Object getClothesCategories(cs0<? super BaseModel<List<AiClothesCategory>>> coroutineContinuation);

    @wt3("/api/create/clothes-changer")
    Object submitClothesChanger(@c80 AiClothesReq aiClothesReq, cs0<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    @gy1("/api/create/pricings")
    Object getCreditPricings(cs0<? super BaseModel<List<CreditsConsumeResp>>> coroutineContinuation);

    @wt3("/api/create/faceswaps")
    @w52("Content-Type:application/json")
    Object submitFaceSwaps(@c80 AiFaceSwapBody aiFaceSwapBody, cs0<? super BaseModel<List<AiFaceSwapResp>>> coroutineContinuation);

    /**
     * The query key is "order_type" with an underscore, not the Java name orderType.
     * getFcOrderStatus uses the same key.
     */
    @gy1("/api/aigc/community/fc_order")
    Object getFcTransactionList(@va4("nextId") String nextId, @va4("order_type") String orderType, @va4("size") int size, cs0<? super BaseModel<FcTranscatoinResp>> coroutineContinuation);

    @wt3("/api/aigc/community/fc_order/create")
    Object createFcOrder(@c80 CreateFcOrderReq createFcOrderReq, cs0<? super BaseModel<CreateFcOrderResp>> coroutineContinuation);

    @gy1("/api/aigc/community/fc_order/{workId}")
    Object getFcOrderStatus(@iv3("workId") String workId, @va4("order_type") String orderType, cs0<? super BaseModel<CommunityFcOrderResp>> coroutineContinuation);

    @gy1("/api/aigc/community/works/can_challenge")
    Object getUserCanChallengeWorks(@va4("nextId") String nextId, @va4("size") int size, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<UserCanChallengeResp>> coroutineContinuation);

    @gy1("/api/aigc/community/work/info/{workId}")
    Object getWorkInfo(@iv3("workId") String workId, cs0<? super BaseModel<WorksItem>> coroutineContinuation);

    @wt3("/api/aigc/community/work/collect")
    Object collectWork(@c80 CollectWorkReq collectWorkReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("api/aigc/community/work/like")
    Object likeWork(@c80 LikeReq likeReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/work/reposted")
    Object repostWork(@c80 RepostWorkReq repostWorkReq, cs0<? super BaseModel<RepostWorkResp>> coroutineContinuation);

    @wt3("api/aigc/community/work/report")
    Object reportWork(@c80 ReportWorkReq reportWorkReq, cs0<? super BaseModel<Object>> coroutineContinuation);

    @gy1("/api/aigc/community/ad/list")
    Object getAdList(cs0<? super BaseResponseListBean<WorkAd>> coroutineContinuation);

    @gy1("/api/aigc/community/challenges/award-works")
    Object getAwardWorks(@va4("pageNo") int pageNo, @va4("pageSize") int pageSize, @va4("creativeTypes") String creativeTypes, cs0<? super BaseModel<AwardWorksData>> coroutineContinuation);

    @gy1("/api/aigc/community/challenges/v1")
    Object getChallengeOverview(@va4("num") int num, @va4("creativeTypes") String creativeTypes, cs0<? super bm4<BaseModel<ChallengeOverviewData>>> coroutineContinuation);

    @gy1("/api/aigc/community/works/customer_style/{id}")
    Object getCustomStyleWork(@iv3("id") String id, cs0<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    @wt3("api/aigc/community/challenges/{challengeId}/share")
    Object shareChallenge(@iv3("challengeId") String challengeId, cs0<? super BaseModel<ChallengeDetailResp.Reward>> coroutineContinuation);

    @wt3("v2/event")
    Object postTurboLinkEvent(@c80 TurboLinkRequest turboLinkRequest, cs0<? super BaseModel<TurboLinkResp>> coroutineContinuation);

    @gy1("/api/image/image-to-image/background/groups-use-type")
    Object aiBackgroundResource(@va4("version") int version, @va4("returnGroupType") boolean returnGroupType, cs0<? super BaseModel<AiBackgroundResp>> coroutineContinuation);

    @gy1("/api/aigc/community/block/user/account")
    Object getUserAccount(cs0<? super BaseModel<UserAccountResp>> coroutineContinuation);

    @wt3("/api/create/aliyun-vi/submit-beauty-makeup")
    Object submitBeautyMakeup(@c80 BeautyMakeupReq beautyMakeupReq, cs0<? super BeautyMakeupResp> coroutineContinuation);

    @w52("Content-Type:application/json")
    @wt3("/api/create/video_enhancer")
    Object submitVideoEnhancer(@c80 VideoEnhancerPreviewReq videoEnhancerPreviewReq, cs0<? super BaseModel<VideoEnhancerTaskResp>> coroutineContinuation);

    @wt3("/api/aigc/video/live-portrait")
    Object submitFaceDance(@c80 FaceDanceSubmitRequest faceDanceSubmitRequest, cs0<? super BaseModel<FaceDanceSubmitResp>> coroutineContinuation);

    @wt3("/api/aigc/community/unfollow")
    Object unfollowUser(@c80 FollowUserReq followUserReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @wt3("/api/aigc/community/follow")
    Object followUser(@c80 FollowUserReq followUserReq, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @by0("/api/aigc/community/comment/{commentId}")
    Object deleteComment(@iv3("commentId") String commentId, cs0<? super BaseResponseBean<Object>> coroutineContinuation);

    @ju1
    @wt3("/pay/service/en/payment/exchange/subscribe")
    Object exchangeSubscribe(@tp1("code") String code, cs0<? super SimpleModel> coroutineContinuation);

    @wt3("/api/create/v2/generate_background")
    Object generateBackground(@c80 AiBackgroundSubmitBean aiBackgroundSubmitBean, cs0<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    @wt3("/api/create/muscle")
    Object submitMuscle(@c80 AiMuscleReq aiMuscleReq, cs0<? super BaseModel<AiMuscleTaskResp>> coroutineContinuation);

    /**
     * Fields in an interface are implicitly public, static and final, so this one reference is
     * shared by every implementation.
     */
    Holder apiInstance = Holder.INSTANCE;

    final class Holder {
        /**
         * The constructor is private, so INSTANCE is the only Holder that can exist.
         */
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
