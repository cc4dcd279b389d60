/*
 * Declares HTTP endpoints as suspend functions for community works, comments, follows, challenges,
 * search, AI generation tasks, uploads, credits and payments. Retrofit turns each annotated method
 * into a request. The method annotation gives the verb and a path resolved against the configured
 * base URL, and parameter annotations put arguments into the path, query string, form fields,
 * multipart parts or body. Default arguments are applied only by the static bridges, before
 * Retrofit sees the call. Many list calls share a cursor of nextId or lastId plus a size, and many
 * filter by a creativeTypes string. The nested Holder backs the apiInstance constant.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotor.api.SimpleModel;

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
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.Part;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.HTTP;
import retrofit2.http.Query;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each endpoint method ends with a Continuation argument and returns Object. The static bridges below fill
 * in defaults and forward to the endpoint method of the same name on the service passed in.
 */
public interface FotorApiService {
    // Default-argument bridges: each bit of mask marks a parameter that takes its default value.
    static Object loadAiEffectsLimit1$default(FotorApiService service, String deviceId, String method, Continuation continuation, int mask, Object marker) {
        // A non-null marker means the bridge was reached as a super call with defaults, so it
        // fails at once with UnsupportedOperationException before any argument is read or any
        // request is built. Every bridge below opens with this same guard, so a maintainer adding
        // one should keep it.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAiEffectsLimit1");
        }
        // Only bit 2 is tested, so deviceId has no default and is always forwarded as given. With
        // mask 2 the call becomes loadAiEffectsLimit1(deviceId, "free", continuation). With mask 0
        // the caller's method value is sent unchanged as the method query parameter.
        return service.loadAiEffectsLimit1(deviceId, (mask & 2) != 0 ? "free" : method, continuation);
    }

    /**
     * All three parameters have defaults: nextId becomes "" (bit 1), orderType becomes a fixed
     * comma-separated list of four unlock order types (bit 2), and size becomes 20 (bit 4). For
     * example, mask 5 sends nextId "" and size 20 but keeps the caller's orderType.
     */
    static Object getFcTransactionList$default(FotorApiService service, String nextId, String orderType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFcTransactionList");
        }
        return service.getFcTransactionList((mask & 1) != 0 ? "" : nextId,
                (mask & 2) != 0 ? "unlock_prompt,unlock_download,unlock_prompt_divide,unlock_download_divide" : orderType,
                (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * The size default here is 8, not the 20 that most list bridges use. Mask 1 turns any passed
     * size into getHotSearchList(8, continuation); mask 0 forwards the caller's value.
     */
    static Object getHotSearchList$default(FotorApiService service, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHotSearchList");
        }
        return service.getHotSearchList((mask & 1) != 0 ? 8 : size, continuation);
    }

    /**
     * Defaults are size 20, nextId "", whetherShowLivePortrait true and, for creativeTypes, a
     * fixed literal list of fifteen creative types rather than the CreativeTypeConfig value. Mask
     * 15 applies all four. The defaults match getUserAiFavorites$default exactly; only the target
     * method differs, and that one's result is wrapped in Response.
     */
    static Object getUserAiFavorites1$default(FotorApiService service, int size, String nextId, boolean whetherShowLivePortrait, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiFavorites1");
        }
        return service.getUserAiFavorites1((mask & 1) != 0 ? 20 : size, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? true : whetherShowLivePortrait,
                (mask & 8) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * The only default is limit 99, far above the page sizes used elsewhere. Mask 1 sends
     * limit=99.
     */
    static Object getAiFaceDanceStyles$default(FotorApiService service, int limit, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiFaceDanceStyles");
        }
        return service.getAiFaceDanceStyles((mask & 1) != 0 ? 99 : limit, continuation);
    }

    /**
     * Bit 1 is never tested, so uid must always be supplied. nextId falls back to "", size to 20,
     * and creativeTypes to CreativeTypeConfig.INSTANCE.getCreativeTypes(), read fresh on each
     * call. Mask 12 keeps uid and nextId and applies size 20 and the configured types.
     */
    static Object getUserRewards$default(FotorApiService service, String uid, String nextId, int size, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserRewards");
        }
        return service.getUserRewards(uid, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? 20 : size,
                (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * The default mimeType is the full MIME type "image/jpeg", while getObjectRemoveUploadUrl and
     * signImage default the same parameter name to the bare extension "jpg"; each target expects
     * its own form.
     */
    static Object getColorizeUploadUrl$default(FotorApiService service, String mimeType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getColorizeUploadUrl");
        }
        return service.getColorizeUploadUrl((mask & 1) != 0 ? "image/jpeg" : mimeType, continuation);
    }

    /**
     * nextId has no default, so bit 1 is ignored and the caller must always pass it; only pageSize
     * falls back to 20 when bit 2 is set.
     */
    static Object getCustomizeStyleList$default(FotorApiService service, String nextId, int pageSize, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomizeStyleList");
        }
        return service.getCustomizeStyleList(nextId, (mask & 2) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * period is forwarded as given even when bit 1 is set, because only bit 2 is tested. With bit
     * 2, creativeTypes comes from CreativeTypeConfig at call time.
     */
    static Object getEditChoice$default(FotorApiService service, Integer period, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEditChoice");
        }
        return service.getEditChoice(period, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * nextId and tabId are always taken from the caller. Bit 4 swaps creativeTypes for the
     * configured list and bit 8 sets pageSize to 20, so mask 12 forwards only nextId and tabId
     * unchanged.
     */
    static Object loadNavigationTabWorks$default(FotorApiService service, String nextId, String tabId, String creativeTypes, int pageSize, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabWorks");
        }
        return service.loadNavigationTabWorks(nextId, tabId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, (mask & 8) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * Only the fifth parameter, creativeTypes, has a default (bit 0x10, from CreativeTypeConfig).
     * sort, limit and lastId are forwarded as given whatever the mask holds.
     */
    static Object getChallengeWorks$default(FotorApiService service, String id, String sort, int limit, String lastId, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallengeWorks");
        }
        return service.getChallengeWorks(id, sort, limit, lastId, (mask & 0x10) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * pageNo is required; bit 2 replaces pageSize with 20.
     */
    static Object getAigcActivities$default(FotorApiService service, int pageNo, int pageSize, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAigcActivities");
        }
        return service.getAigcActivities(pageNo, (mask & 2) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * uid is required. Bit 2 sets whetherShowLivePortrait to true and bit 4 sends the fixed
     * fifteen-type literal, not the CreativeTypeConfig value that most other bridges use.
     */
    static Object getUserProfile$default(FotorApiService service, String uid, boolean whetherShowLivePortrait, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
        }
        return service.getUserProfile(uid, (mask & 2) != 0 ? true : whetherShowLivePortrait,
                (mask & 4) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * platformPlanId is required; bit 2 replaces platform with a fixed platform string, so callers
     * on the usual store need not pass it.
     */
    static Object getPlansByPlatformPlanId$default(FotorApiService service, String platformPlanId, String platform, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlansByPlatformPlanId");
        }
        return service.getPlansByPlatformPlanId(platformPlanId, (mask & 2) != 0 ? "google" : platform, continuation);
    }

    /**
     * workId and nextId are always forwarded; only size falls back to 20 with bit 4.
     */
    static Object workRepostList$default(FotorApiService service, String workId, String nextId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: workRepostList");
        }
        return service.workRepostList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * status, pageNo and pageSize have no defaults. Bit 8 fills creativeTypes from
     * CreativeTypeConfig.
     */
    static Object getChallenges$default(FotorApiService service, String status, int pageNo, int pageSize, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallenges");
        }
        return service.getChallenges(status, pageNo, pageSize, (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * With bit 0x10 the configured creative-type list is placed in searchType, so the list travels
     * under the searchType query key rather than creativeTypes. tagName, order, pageNo and size
     * must be supplied.
     */
    static Object getWorksByTag$default(FotorApiService service, String tagName, String order, int pageNo, int size, String searchType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorksByTag");
        }
        return service.getWorksByTag(tagName, order, pageNo, size, (mask & 0x10) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * search is required; bit 2 fills searchType with the configured creative-type list.
     */
    static Object searchAll$default(FotorApiService service, String search, String searchType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAll");
        }
        return service.searchAll(search, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * lastId has no default here, unlike getAuthorRewardInfo$default where it falls back to "";
     * only size becomes 20 with bit 4.
     */
    static Object getOperationReward$default(FotorApiService service, String workId, String lastId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOperationReward");
        }
        return service.getOperationReward(workId, lastId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Bit 2 fills the singular creativeType parameter with the plural configured list, and bit 4
     * sets size 20. nextId is always forwarded.
     */
    static Object loadNavigationTabNewWorks$default(FotorApiService service, String nextId, String creativeType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabNewWorks");
        }
        return service.loadNavigationTabNewWorks(nextId, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeType, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Every parameter has a default: nextId "", size 20 and the configured creative types. Mask 7
     * therefore asks for the first page of 20 with the configured filter.
     */
    static Object getUserCanChallengeWorks$default(FotorApiService service, String nextId, int size, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserCanChallengeWorks");
        }
        return service.getUserCanChallengeWorks((mask & 1) != 0 ? "" : nextId, (mask & 2) != 0 ? 20 : size,
                (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * keyword is required. nextId falls back to "" (bit 2), searchType to the configured creative
     * types (bit 4) and size to 20 (bit 8). Mask 14 keeps only the keyword from the caller.
     */
    static Object searchTags$default(FotorApiService service, String keyword, String nextId, String searchType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTags");
        }
        return service.searchTags(keyword, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType,
                (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * pageNo and pageSize are required; bit 4 fills creativeTypes from CreativeTypeConfig.
     */
    static Object getAwardWorks$default(FotorApiService service, int pageNo, int pageSize, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAwardWorks");
        }
        return service.getAwardWorks(pageNo, pageSize, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * The parameter order here is size before nextId, the reverse of getUserRewards. Bit 2 sets
     * size 20, bit 4 nextId "" and bit 8 the configured creative types; uid is always required.
     */
    static Object getUserCmFavorites$default(FotorApiService service, String uid, int size, String nextId, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserCmFavorites");
        }
        return service.getUserCmFavorites(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId,
                (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * nextId is required; bit 2 sets size 20.
     */
    static Object getFeedList$default(FotorApiService service, String nextId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedList");
        }
        return service.getFeedList(nextId, (mask & 2) != 0 ? 20 : size, continuation);
    }

    /**
     * num is required; bit 2 fills creativeTypes from CreativeTypeConfig.
     */
    static Object getChallengeOverview$default(FotorApiService service, int num, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChallengeOverview");
        }
        return service.getChallengeOverview(num, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * pageNo and pageSize are required. Bit 4 sets rsShowNo to 20, bit 8 toolType to a fixed app
     * identifier, bit 0x10 type to "background_img" and bit 0x20 platform to "web". Mask 0x3C
     * applies all four defaults.
     */
    static Object backgroundRemoveResource$default(FotorApiService service, int pageNo, int pageSize, int rsShowNo, String toolType, String type, String platform, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: backgroundRemoveResource");
        }
        return service.backgroundRemoveResource(pageNo, pageSize, (mask & 4) != 0 ? 20 : rsShowNo, (mask & 8) != 0 ? "fotorApp" : toolType,
                (mask & 0x10) != 0 ? "background_img" : type, (mask & 0x20) != 0 ? "web" : platform, continuation);
    }

    /**
     * The default here is the extension "jpg", though the query key is mimeType;
     * getColorizeUploadUrl defaults the same key to "image/jpeg".
     */
    static Object getObjectRemoveUploadUrl$default(FotorApiService service, String mimeType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getObjectRemoveUploadUrl");
        }
        return service.getObjectRemoveUploadUrl((mask & 1) != 0 ? "jpg" : mimeType, continuation);
    }

    /**
     * Parameter order is size, creativeTypes, nextId. Bit 2 gives size 20, bit 4 the configured
     * creative types and bit 8 nextId "". uid has no default.
     */
    static Object getUserRepostedWorks$default(FotorApiService service, String uid, int size, String creativeTypes, String nextId, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserRepostedWorks");
        }
        return service.getUserRepostedWorks(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes,
                (mask & 8) != 0 ? "" : nextId, continuation);
    }

    /**
     * lastId is required; bit 2 sets size 20.
     */
    static Object getWithDrawList$default(FotorApiService service, String lastId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWithDrawList");
        }
        return service.getWithDrawList(lastId, (mask & 2) != 0 ? 20 : size, continuation);
    }

    /**
     * keyword and pageNo are required. Bit 4 fills searchType with the configured creative types
     * and bit 8 sets size 20; mask 12 applies both.
     */
    static Object searchWorks$default(FotorApiService service, String keyword, int pageNo, String searchType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchWorks");
        }
        return service.searchWorks(keyword, pageNo, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * tagName is required; bit 2 fills searchType from CreativeTypeConfig, matching
     * getWorksByTag$default so counts and listings can use the same filter.
     */
    static Object getWorksNumByTag$default(FotorApiService service, String tagName, String searchType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorksNumByTag");
        }
        return service.getWorksNumByTag(tagName, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, continuation);
    }

    /**
     * The single default replaces type with "aiChanger_photo" when bit 1 is set.
     */
    static Object aiChangerGroup$default(FotorApiService service, String type, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiChangerGroup");
        }
        return service.aiChangerGroup((mask & 1) != 0 ? "aiChanger_photo" : type, continuation);
    }

    /**
     * workId and nextId are forwarded as given; bit 4 sets size 20.
     */
    static Object workLikeList$default(FotorApiService service, String workId, String nextId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: workLikeList");
        }
        return service.workLikeList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Same defaults and bit layout as searchTags$default: nextId "", configured searchType and
     * size 20, with keyword required.
     */
    static Object searchUsers$default(FotorApiService service, String keyword, String nextId, String searchType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUsers");
        }
        return service.searchUsers(keyword, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType,
                (mask & 8) != 0 ? 20 : size, continuation);
    }

    /**
     * The default gender is "", which Retrofit still sends as an empty gender= query value; only a
     * null value would leave the key out.
     */
    static Object getAiChangeHairStyles$default(FotorApiService service, String gender, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiChangeHairStyles");
        }
        return service.getAiChangeHairStyles((mask & 1) != 0 ? "" : gender, continuation);
    }

    /**
     * Unlike getOperationReward$default, lastId also has a default here ("" with bit 2), so a
     * first page needs only workId; bit 4 sets size 20.
     */
    static Object getAuthorRewardInfo$default(FotorApiService service, String workId, String lastId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAuthorRewardInfo");
        }
        return service.getAuthorRewardInfo(workId, (mask & 2) != 0 ? "" : lastId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * Both parameters have defaults: version 2 (bit 1) and returnGroupType true (bit 2). Mask 3
     * sends version=2&returnGroupType=true.
     */
    static Object aiBackgroundResource$default(FotorApiService service, int version, boolean returnGroupType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: aiBackgroundResource");
        }
        return service.aiBackgroundResource((mask & 1) != 0 ? 2 : version, (mask & 2) != 0 ? true : returnGroupType, continuation);
    }

    /**
     * Defaults mirror getUserAiFavorites1$default: size 20, nextId "", whetherShowLivePortrait
     * true and the fixed fifteen-type literal. The target returns a plain BaseModel, so an HTTP
     * error status surfaces as an exception rather than a Response.
     */
    static Object getUserAiFavorites$default(FotorApiService service, int size, String nextId, boolean whetherShowLivePortrait, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiFavorites");
        }
        return service.getUserAiFavorites((mask & 1) != 0 ? 20 : size, (mask & 2) != 0 ? "" : nextId, (mask & 4) != 0 ? true : whetherShowLivePortrait,
                (mask & 8) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * All three parameters have defaults: pageNo 1, pageSize 100 and the configured creative
     * types. Mask 7 becomes getNavigationTab(1, 100, configured types, continuation), one large
     * page instead of the usual 20.
     */
    static Object getNavigationTab$default(FotorApiService service, int pageNo, int pageSize, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNavigationTab");
        }
        return service.getNavigationTab((mask & 1) != 0 ? 1 : pageNo, (mask & 2) != 0 ? 100 : pageSize,
                (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * workId and nextId are required; bit 4 sets size 20.
     */
    static Object getWorkCommentList$default(FotorApiService service, String workId, String nextId, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorkCommentList");
        }
        return service.getWorkCommentList(workId, nextId, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * id, limit and lastId are required; bit 8 fills creativeTypes from CreativeTypeConfig.
     */
    static Object getMineChallengeWorks$default(FotorApiService service, String id, int limit, String lastId, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMineChallengeWorks");
        }
        return service.getMineChallengeWorks(id, limit, lastId, (mask & 8) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes, continuation);
    }

    /**
     * Same layout as loadNavigationTabNewWorks$default: bit 2 places the configured list in the
     * singular creativeType, bit 4 sets size 20.
     */
    static Object loadNavigationTabHotWorks$default(FotorApiService service, String nextId, String creativeType, int size, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadNavigationTabHotWorks");
        }
        return service.loadNavigationTabHotWorks(nextId, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeType, (mask & 4) != 0 ? 20 : size, continuation);
    }

    /**
     * postStatus has no default, so bit 8 is never tested and the caller's value always goes out.
     * size becomes 20 (bit 2), nextId "" (bit 4), worksType 2 (bit 0x10), and creativeTypes the
     * fixed fifteen-type literal (bit 0x20). Mask 0x36 keeps only uid and postStatus from the
     * caller.
     */
    static Object getUserAiWorksV1$default(FotorApiService service, String uid, int size, String nextId, int postStatus, int worksType, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiWorksV1");
        }
        return service.getUserAiWorksV1(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId, postStatus, (mask & 0x10) != 0 ? 2 : worksType,
                (mask & 0x20) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * Same bit layout and defaults as getUserRepostedWorks$default: size 20, configured creative
     * types, nextId "".
     */
    static Object getUserWorks$default(FotorApiService service, String uid, int size, String creativeTypes, String nextId, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserWorks");
        }
        return service.getUserWorks(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : creativeTypes,
                (mask & 8) != 0 ? "" : nextId, continuation);
    }

    /**
     * The default mimeType is the extension "jpg".
     */
    static Object signImage$default(FotorApiService service, String mimeType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signImage");
        }
        return service.signImage((mask & 1) != 0 ? "jpg" : mimeType, continuation);
    }

    /**
     * The default mimeType is "image/jpeg", the same as getColorizeUploadUrl$default, which
     * targets the same sign path.
     */
    static Object getUploadPath$default(FotorApiService service, String mimeType, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUploadPath");
        }
        return service.getUploadPath((mask & 1) != 0 ? "image/jpeg" : mimeType, continuation);
    }

    /**
     * The first six fields default to "" and platform (bit 0x40) to a fixed app identifier. Empty
     * strings are still sent as form fields such as email=, because form encoding leaves out only
     * null values. Mask 0x7F yields a request with every field empty except platform.
     */
    static Object feedBackServer$default(FotorApiService service, String email, String feedback, String fileUrl, String internalComment, String metaData, String type, String platform, Continuation continuation, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: feedBackServer");
        }
        return service.feedBackServer((mask & 1) != 0 ? "" : email, (mask & 2) != 0 ? "" : feedback, (mask & 4) != 0 ? "" : fileUrl, (mask & 8) != 0 ? "" : internalComment,
                (mask & 0x10) != 0 ? "" : metaData, (mask & 0x20) != 0 ? "" : type, (mask & 0x40) != 0 ? "fotor_android" : platform, continuation);
    }

    /**
     * search is required; bit 2 sets pageNo 1 and bit 4 pageSize 20, so mask 6 asks for the first
     * page of 20.
     */
    static Object searchTemplates$default(FotorApiService service, String search, int pageNo, int pageSize, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTemplates");
        }
        return service.searchTemplates(search, (mask & 2) != 0 ? 1 : pageNo, (mask & 4) != 0 ? 20 : pageSize, continuation);
    }

    /**
     * keyword is required. Defaults are the configured creative types for searchType, size 20 and
     * tools 1; mask 14 applies all three.
     */
    static Object searchEnvision$default(FotorApiService service, String keyword, String searchType, int size, int tools, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchEnvision");
        }
        return service.searchEnvision(keyword, (mask & 2) != 0 ? CreativeTypeConfig.INSTANCE.getCreativeTypes() : searchType, (mask & 4) != 0 ? 20 : size,
                (mask & 8) != 0 ? 1 : tools, continuation);
    }

    /**
     * Same defaults and bit layout as getUserAiWorksV1$default, including the untested bit 8 for
     * postStatus; only the target, whose result is Response-wrapped, differs.
     */
    static Object getUserAiWorksForGalleryV1$default(FotorApiService service, String uid, int size, String nextId, int postStatus, int worksType, String creativeTypes, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserAiWorksForGalleryV1");
        }
        return service.getUserAiWorksForGalleryV1(uid, (mask & 2) != 0 ? 20 : size, (mask & 4) != 0 ? "" : nextId, postStatus, (mask & 0x10) != 0 ? 2 : worksType,
                (mask & 0x20) != 0
                ? "textToImage,imageToImage,faceMimic,userVideo,imageToDoodling,imageToBackGround,aiFaceSwap,aiBabyGenerate,videoRemover,text2Video,img2Video,videoToEnhancer,editor,aiClothesChanger,clipfly"
                : creativeTypes, continuation);
    }

    /**
     * The deviceNo default is read from PreferenceUtils with ToastUtils2.context only when bit 1 is
     * set, at call time. productName falls back to "" and version to "1.0".
     */
    static Object getFeedBackFileUrl$default(FotorApiService service, String deviceNo, String productName, String version, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedBackFileUrl");
        }
        return service.getFeedBackFileUrl((mask & 1) != 0 ? PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context) : deviceNo, (mask & 2) != 0 ? "" : productName, (mask & 4) != 0 ? "1.0" : version, continuation);
    }

    /**
     * The only default is a fixed app identifier for customAppName when bit 1 is set.
     */
    static Object getExtenderNums$default(FotorApiService service, String customAppName, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getExtenderNums");
        }
        return service.getExtenderNums((mask & 1) != 0 ? "fotorApp-aiExtender" : customAppName, continuation);
    }

    /**
     * gender has no default; bit 2 sets styleMightRemove to true.
     */
    static Object getAiAvatarsType$default(FotorApiService service, String gender, boolean styleMightRemove, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAiAvatarsType");
        }
        return service.getAiAvatarsType(gender, (mask & 2) != 0 ? true : styleMightRemove, continuation);
    }

    /**
     * Bit 1 sends version=v2.
     */
    static Object getProConfigPageCards$default(FotorApiService service, String version, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProConfigPageCards");
        }
        return service.getProConfigPageCards((mask & 1) != 0 ? "v2" : version, continuation);
    }

    /**
     * The path has no leading slash, so it is appended to the base URL's own path, while paths
     * starting with / replace that path. Both ids are substituted into the path and must be given.
     */
    @DELETE("api/aigc/community/challenges/{challengeId}/works/{workId}")
    Object deleteChallengeWork(@Path("challengeId") String challengeId, @Path("workId") String workId, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * The file part carries its own name and headers from MultipartBody.Part, while the second
     * part is named image_url by the annotation. Because the result is wrapped in Response, a
     * non-success status does not throw and the caller must check it.
     */
    @Multipart
    @POST("/api/image/sam/generator-masks/tasks")
    Object generateSegmentMasks(@Part MultipartBody.Part file, @Part("image_url") RequestBody requestBody, Continuation<? super Response<BaseResponseBean<SegmentResp>>> coroutineContinuation);

    /**
     * Takes the same body and result types as submitVideoRemoverPreview and differs only in the
     * path suffix. The header fixes the request's content type.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/aigc/video/video_remover/full")
    Object submitVideoRemoverFull(@Body AiVideoRemovePreviewReq aiVideoRemovePreviewReq, Continuation<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    /**
     * Preview counterpart of submitVideoRemoverFull, with the same body type, header and result
     * type.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/aigc/video/video_remover/preview")
    Object submitVideoRemoverPreview(@Body AiVideoRemovePreviewReq aiVideoRemovePreviewReq, Continuation<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    /**
     * The body is a raw RequestBody, so the caller builds the payload and chooses its content
     * type; the result is not wrapped in BaseModel.
     */
    @POST("/api/image/ep/task")
    Object postObjectRemoveTask(@Body RequestBody requestBody, Continuation<? super ObjectRemovePostTaskResp> coroutineContinuation);

    /**
     * Also takes a caller-built RequestBody. The result is read back with
     * getOldPhotoRestorationResult, which returns a different type.
     */
    @POST("/api/image/oldPhoto/restoration")
    Object submitOldPhotoRestoration(@Body RequestBody requestBody, Continuation<? super ColorizePostTaskResp> coroutineContinuation);

    /**
     * Takes no arguments and returns a list wrapper of FaceSwapConfig.Item entries.
     */
    @GET("/api/image/faceswap/group")
    Object getFaceSwapGroups(Continuation<? super BaseResponseListBean<FaceSwapConfig.Item>> coroutineContinuation);

    /**
     * version is the only query value; its bridge default is "v2".
     */
    @GET("/api/v1/operation/app/mobile/fotor/home/page-cards")
    Object getProConfigPageCards(@Query("version") String version, Continuation<? super ProConfigPageCardResp> coroutineContinuation);

    /**
     * The fixed urlName header travels with every call of this method, as it does for queryScore.
     */
    @Headers("urlName:aiTextImage")
    @GET("/api/image/text-to-image/estimated-waiting-time")
    Object queryAiWaitTime(@Query("model") String model, Continuation<? super BaseModel<List<AiCreateTimeEntity>>> coroutineContinuation);

    /**
     * deviceId is the only query value.
     */
    @GET("/api/create/beauty/limit")
    Object getBeautyLimit(@Query("deviceId") String deviceId, Continuation<? super BaseModel<AiMakeUpLimitResp>> coroutineContinuation);

    /**
     * Reads a remaining count for one device; getChangeHairRemainNums returns the same
     * AiEffectsLimit type for another path.
     */
    @GET("/api/create/goart-effects/remainNums")
    Object getGoArtRemainNums(@Query("deviceId") String deviceId, Continuation<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    /**
     * Relative path, so it is appended to the base URL's path. type and deviceId go out as query
     * values.
     */
    @GET("api/v1/credits/activity/check_activity_join")
    Object checkActivityJoin(@Query("type") String type, @Query("deviceId") String deviceId, Continuation<? super BaseResponseListBean<ActivityJoinResp>> coroutineContinuation);

    /**
     * Relative path, unlike checkRedeemCode, whose payment path starts with /; with a base URL
     * that has a path, the two resolve under different roots.
     */
    @GET("pay/service/en/payment/getPlansByPlatformPlanId")
    Object getPlansByPlatformPlanId(@Query("platformPlanId") String platformPlanId, @Query("platform") String platform, Continuation<? super BaseResponseListBean<OriginProPageConfig>> coroutineContinuation);

    /**
     * Same path and query keys as getUserAiWorksV1. Only the result type differs, since here it is
     * wrapped in Response.
     */
    @GET("/api/aigc/community/personal/works/v1/{uid}")
    Object getUserAiWorksForGalleryV1(@Path("uid") String uid, @Query("size") int size, @Query("nextId") String nextId, @Query("postStatus") int postStatus, @Query("worksType") int worksType, @Query("creativeTypes") String creativeTypes, Continuation<? super Response<BaseModel<AICreationsResp>>> coroutineContinuation);

    /**
     * Carries the same urlName header as queryAiWaitTime and sends deviceId as a query value.
     */
    @GET("/api/create/getScore")
    @Headers("urlName:aiTextImage")
    Object queryScore(@Query("deviceId") String deviceId, Continuation<? super BaseModel<AiCreateChannelCountEntity>> coroutineContinuation);

    /**
     * Sends content as a form-encoded field in the POST body.
     */
    @POST("/api/user/personal/describe")
    @FormUrlEncoded
    Object updateUserDescription(@Field("content") String content, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * link travels as a form field here, while updateSocialMedia sends it as a query value on a
     * PUT.
     */
    @POST("/api/user/personal/social-media")
    @FormUrlEncoded
    Object addSocialMedia(@Field("link") String link, Continuation<? super BaseModel<SocialUrl>> coroutineContinuation);

    /**
     * Removes the entry whose id is substituted into the path.
     */
    @DELETE("/api/user/personal/social-media/{id}")
    Object deleteSocialMedia(@Path("id") String id, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Same path and query keys as getUserAiFavorites1. With this plain result type an HTTP error
     * status throws from the suspend call, whereas the Response-wrapped variant returns it to the
     * caller.
     */
    @GET("/api/aigc/community/personal/collection")
    Object getUserAiFavorites(@Query("size") int size, @Query("nextId") String nextId, @Query("whetherShowLivePortrait") boolean whetherShowLivePortrait, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<AIFavoritesResp>> coroutineContinuation);

    /**
     * Wrapping in Response lets the caller read the status code and headers before the body.
     */
    @GET("/api/aigc/community/personal/collection")
    Object getUserAiFavorites1(@Query("size") int size, @Query("nextId") String nextId, @Query("whetherShowLivePortrait") boolean whetherShowLivePortrait, @Query("creativeTypes") String creativeTypes, Continuation<? super Response<BaseModel<AIFavoritesResp>>> coroutineContinuation);

    /**
     * Requests the tags path for a user and reads the result as UserProfile.
     */
    @GET("/api/aigc/community/personal/tags/{uid}")
    Object getUserProfile(@Path("uid") String uid, @Query("whetherShowLivePortrait") boolean whetherShowLivePortrait, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<UserProfile>> coroutineContinuation);

    /**
     * Cursor paging by nextId with size; the bridge supplies the creative-type filter.
     */
    @GET("/api/aigc/community/personal/wins/{uid}")
    Object getUserRewards(@Path("uid") String uid, @Query("nextId") String nextId, @Query("size") int size, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<PersonalRewardsResp>> coroutineContinuation);

    /**
     * The path ends in a fixed jpg segment, yet mimeType is still sent as a query value.
     * getUploadPath uses the same path without the leading slash and reads the reply as
     * UploadSignResp instead of UploadAddressResp.
     */
    @GET("/api/app/edit/icloud/sign/jpg")
    Object getColorizeUploadUrl(@Query("mimeType") String mimeType, Continuation<? super UploadAddressResp> coroutineContinuation);

    /**
     * Query key order is size, creativeTypes, nextId, the same as getUserRepostedWorks.
     */
    @GET("/api/aigc/community/user/works/{uid}")
    Object getUserWorks(@Path("uid") String uid, @Query("size") int size, @Query("creativeTypes") String creativeTypes, @Query("nextId") String nextId, Continuation<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    /**
     * Relative path. sort, limit and lastId page through the challenge's works.
     */
    @GET("api/aigc/community/challenges/{id}/works")
    Object getChallengeWorks(@Path("id") String id, @Query("sort") String sort, @Query("limit") int limit, @Query("lastId") String lastId, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * The HTTP method is given here as the string "DELETE" together with the path, unlike the
     * other deletions, which use DELETE.
     */
    @HTTP(method = "DELETE", path = "/api/create/customizeStyle/{styleId}")
    Object deleteCustomizeStyle(@Path("styleId") String styleId, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * POST and GET here share one path; deletion appends the style id to it.
     */
    @POST("/api/create/customizeStyle")
    Object saveCustomizeStyle(@Body CustomizeStyleReq customizeStyleReq, Continuation<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    /**
     * Pages saved styles by nextId and pageSize.
     */
    @GET("/api/create/customizeStyle")
    Object getCustomizeStyleList(@Query("nextId") String nextId, @Query("pageSize") int pageSize, Continuation<? super BaseModel<GeneratorCustomTypeResp>> coroutineContinuation);

    /**
     * Takes no arguments and returns a list wrapper.
     */
    @GET("/api/v1/operation/app/mobile/button/styles")
    Object getShareButtonStyles(Continuation<? super BaseResponseListBean<AIShareButtonStyleResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/aigc/community/display-config")
    Object getDisplayConfig(Continuation<? super BaseModel<DisplayConfigResp>> coroutineContinuation);

    /**
     * The whole request URL comes from the caller: an absolute url replaces the base URL, and a
     * relative one is resolved against it. The raw ResponseBody is returned unparsed.
     */
    @GET
    Object getClipflyTranslations(@Url String url, Continuation<? super ResponseBody> coroutineContinuation);

    /**
     * Relative path matching getColorizeUploadUrl's absolute one.
     */
    @GET("api/app/edit/icloud/sign/jpg")
    Object getUploadPath(@Query("mimeType") String mimeType, Continuation<? super UploadSignResp> coroutineContinuation);

    /**
     * All seven values go out as form fields; the bridge turns omitted ones into "" except
     * platform.
     */
    @POST("/api/app/feedback")
    @FormUrlEncoded
    Object feedBackServer(@Field("email") String email, @Field("feedback") String feedback, @Field("fileUrl") String fileUrl, @Field("internalComment") String internalComment, @Field("metaData") String metaData, @Field("type") String type, @Field("platform") String platform, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Takes no arguments and reads a list of FloorNewsItem entries.
     */
    @GET("/api/v1/app/resources/mobile/fotor/home/floor/entrance/new")
    Object getFloorNewsEntrance(Continuation<? super BaseModel<List<FloorNewsItem>>> coroutineContinuation);

    /**
     * A single search query value; the result is an ArrayList inside BaseModel.
     */
    @GET("/api/v1/operation/app/mobile/fotor/tools")
    Object searchToolFeatures(@Query("search") String search, Continuation<? super BaseModel<ArrayList<SearchFeaturesResp>>> coroutineContinuation);

    /**
     * id selects the tutorial and isIncrement is sent as a boolean query value.
     */
    @GET("/api/v1/operation/app/mobile/fotor/discover/getTutorialDetail")
    Object getTutorialDetail(@Query("id") String id, @Query("isIncrement") boolean isIncrement, Continuation<? super BaseModel<TutorialData>> coroutineContinuation);

    /**
     * No bridge exists, so pageNo and pageSize must both be passed. Response wrapping leaves
     * status handling to the caller.
     */
    @GET("/api/v1/operation/app/mobile/fotor/discover/getTutorialPage")
    Object getTutorialPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, Continuation<? super Response<BaseModel<TutorialPageData>>> coroutineContinuation);

    /**
     * Returns a BaseModel of String; the bridge can fill deviceNo from stored preferences.
     */
    @GET("/api/app/desktop/log/sign")
    Object getFeedBackFileUrl(@Query("deviceNo") String deviceNo, @Query("productName") String productName, @Query("version") String version, Continuation<? super BaseModel<String>> coroutineContinuation);

    /**
     * Creates a post from DiscoverPostReq; updateWork sends the same type with PUT to a different
     * path.
     */
    @POST("/api/aigc/community/work/post")
    Object postWork(@Body DiscoverPostReq discoverPostReq, Continuation<? super BaseModel<SendPostResp>> coroutineContinuation);

    /**
     * PUT with the same DiscoverPostReq body as postWork.
     */
    @PUT("/api/aigc/community/work/update/v2")
    Object updateWork(@Body DiscoverPostReq discoverPostReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * period is a nullable Integer, and Retrofit leaves a null query value out of the URL
     * entirely.
     */
    @GET("/api/aigc/community/user/active-top")
    Object getActiveUserRank(@Query("dayType") String dayType, @Query("period") Integer period, Continuation<? super BaseModel<RankResp>> coroutineContinuation);

    /**
     * Same query keys and result type as getActiveUserRank, on a different path.
     */
    @GET("/api/aigc/community/block/top")
    Object getBlockTopRank(@Query("dayType") String dayType, @Query("period") Integer period, Continuation<? super BaseModel<RankResp>> coroutineContinuation);

    /**
     * period may be null and is then dropped from the query; the bridge never fills it.
     */
    @GET("/api/aigc/community/works/choice")
    Object getEditChoice(@Query("period") Integer period, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<EditChoiceResp>> coroutineContinuation);

    /**
     * uid in the path; size, nextId and creativeTypes as query values.
     */
    @GET("/api/aigc/community/user/favorites/works/{uid}")
    Object getUserCmFavorites(@Path("uid") String uid, @Query("size") int size, @Query("nextId") String nextId, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    /**
     * Cursor-paged feed; the bridge supplies size 20.
     */
    @GET("/api/aigc/community/feed")
    Object getFeedList(@Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseResponseBean<FeedResp>> coroutineContinuation);

    /**
     * nextId is sent without size.
     */
    @GET("/api/aigc/community/feed/new/count")
    Object getFeedNewCount(@Query("nextId") String nextId, Continuation<? super BaseModel<FeedNewCountResp>> coroutineContinuation);

    /**
     * A GET with no parameters; exchangeVip pairs with it on the sibling path.
     */
    @GET("/api/vip/check-exchange")
    Object checkExchangeVip(Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Also a GET with no parameters.
     */
    @GET("/api/vip/exchange")
    Object exchangeVip(Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * The query key is the singular creativeType, unlike most community calls.
     */
    @GET("/api/aigc/community/works/hot")
    Object loadNavigationTabHotWorks(@Query("nextId") String nextId, @Query("creativeType") String creativeType, @Query("size") int size, Continuation<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/aigc/community/recommend/composer/list")
    Object getRecommendComposers(Continuation<? super BaseResponseListBean<RecommendUserResp>> coroutineContinuation);

    /**
     * Same query keys as loadNavigationTabHotWorks on the new-works path.
     */
    @GET("/api/aigc/community/works/new")
    Object loadNavigationTabNewWorks(@Query("nextId") String nextId, @Query("creativeType") String creativeType, @Query("size") int size, Continuation<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * Page-number paging; the bridge supplies pageNo 1 and pageSize 20.
     */
    @GET("/api/app/template/search/pages")
    Object searchTemplates(@Query("search") String search, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, Continuation<? super BaseModel<SearchTemplatesResp>> coroutineContinuation);

    /**
     * Same query keys as searchTemplates but no bridge, so all three must be passed.
     */
    @GET("/api/app/sticker/v2/search")
    Object searchStickers(@Query("search") String search, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, Continuation<? super BaseModel<SearchElementsResp>> coroutineContinuation);

    /**
     * Relative path with both ids substituted; returns a ChallengeDetailResp.Reward.
     */
    @POST("api/aigc/community/challenges/{challengeId}/works/{workId}/share")
    Object shareChallengeWork(@Path("challengeId") String challengeId, @Path("workId") String workId, Continuation<? super BaseModel<ChallengeDetailResp.Reward>> coroutineContinuation);

    /**
     * userId is substituted into the path.
     */
    @GET("/api/aigc/community/personal/customLink/{userId}")
    Object getPersonalCustomLink(@Path("userId") String userId, Continuation<? super BaseModel<CustomLinkResp>> coroutineContinuation);

    /**
     * Sends a CustomLinkResp as the body, the same type getPersonalCustomLink returns.
     */
    @PUT("/api/aigc/community/personal/customLink")
    Object updateCustomLink(@Body CustomLinkResp customLinkResp, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * search and searchType only; no paging values.
     */
    @GET("/api/aigc/community/search")
    Object searchAll(@Query("search") String search, @Query("searchType") String searchType, Continuation<? super BaseModel<SearchAllResp>> coroutineContinuation);

    /**
     * tools is sent as an int; the bridge defaults it to 1.
     */
    @GET("/api/aigc/community/search/envision")
    Object searchEnvision(@Query("keyword") String keyword, @Query("searchType") String searchType, @Query("size") int size, @Query("tools") int tools, Continuation<? super BaseResponseListBean<SearchEnvision>> coroutineContinuation);

    /**
     * Cursor-paged by nextId with size.
     */
    @GET("/api/aigc/community/search/users")
    Object searchUsers(@Query("keyword") String keyword, @Query("nextId") String nextId, @Query("searchType") String searchType, @Query("size") int size, Continuation<? super BaseModel<SearchUserResp>> coroutineContinuation);

    /**
     * Same query keys as searchUsers on the tags path.
     */
    @GET("/api/aigc/community/search/tags")
    Object searchTags(@Query("keyword") String keyword, @Query("nextId") String nextId, @Query("searchType") String searchType, @Query("size") int size, Continuation<? super BaseModel<SearchTagsResp>> coroutineContinuation);

    /**
     * Page-number paging, unlike the nextId cursor of the other search calls; the result is a
     * SimpleListResp of WorksItem.
     */
    @GET("/api/aigc/community/search/tagsWorks")
    Object getWorksByTag(@Query("tagName") String tagName, @Query("order") String order, @Query("pageNo") int pageNo, @Query("size") int size, @Query("searchType") String searchType, Continuation<? super SimpleListResp<WorksItem>> coroutineContinuation);

    /**
     * Counts for the same tagName and searchType keys used by getWorksByTag.
     */
    @GET("/api/aigc/community/search/tagsWorks-num")
    Object getWorksNumByTag(@Query("tagName") String tagName, @Query("searchType") String searchType, Continuation<? super BaseModel<WorkNumByTagResp>> coroutineContinuation);

    /**
     * Page-number paging with searchType and size.
     */
    @GET("/api/aigc/community/search/works")
    Object searchWorks(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("searchType") String searchType, @Query("size") int size, Continuation<? super BaseResponseListBean<WorksItem>> coroutineContinuation);

    /**
     * Body-only POST returning AIAvatarTaskLastInfo, the same type as getAvatarLastInfo.
     */
    @POST("/api/train/avatar/give/subscribe")
    Object giveAvatarSubscribePack(@Body AvatarSubscribePlanGivePackBody avatarSubscribePlanGivePackBody, Continuation<? super BaseModel<AIAvatarTaskLastInfo>> coroutineContinuation);

    /**
     * The fixed Content-Type header goes with the AiAvatarSubmit body.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/train/avatar/request")
    Object submitAvatarRequest(@Body AiAvatarSubmit aiAvatarSubmit, Continuation<? super BaseModel<AIAvatarUploadFinish>> coroutineContinuation);

    /**
     * gender and styleMightRemove as query values.
     */
    @GET("/api/train/avatar/style-types")
    Object getAiAvatarsType(@Query("gender") String gender, @Query("styleMightRemove") boolean styleMightRemove, Continuation<? super BaseResponseListBean<AiAvatarsTypeResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/train/avatar/lastInfo")
    Object getAvatarLastInfo(Continuation<? super BaseModel<AIAvatarTaskLastInfo>> coroutineContinuation);

    /**
     * Relative path; the result is ActivityOneEntity without a wrapper.
     */
    @GET("api/v1/credits/activity/one")
    Object getActivityOne(@Query("type") String type, @Query("deviceId") String deviceId, Continuation<? super ActivityOneEntity> coroutineContinuation);

    /**
     * Relative path and a GET, with workId in the path.
     */
    @GET("api/aigc/community/work/apply/{workId}")
    Object applyForWork(@Path("workId") String workId, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * creativeTypes is the only query value and there is no bridge default.
     */
    @GET("/api/aigc/community/multilingual-recommend-tags")
    Object getRecommendTags(@Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<PostRecommendResp>> coroutineContinuation);

    /**
     * Sends UploadVideoReq and returns UploadVideoResp; completeMultipartUpload posts to the same
     * path with /complete appended.
     */
    @POST("/api/resource/images/uploader/commonSign/multipart")
    Object getMultipartUploadInfo(@Body UploadVideoReq uploadVideoReq, Continuation<? super BaseModel<UploadVideoResp>> coroutineContinuation);

    /**
     * Takes a CompleteVideoUploadReq body.
     */
    @POST("/api/resource/images/uploader/commonSign/multipart/complete")
    Object completeMultipartUpload(@Body CompleteVideoUploadReq completeVideoUploadReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Posts to the parent path of the multipart pair.
     */
    @POST("/api/resource/images/uploader/commonSign")
    Object getChangerUploadPath(@Body FaceDanceUploadPathRequest faceDanceUploadPathRequest, Continuation<? super BaseModel<ChangerUploadPathResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/user/inviter/userCode")
    Object getWebInviteCode(Continuation<? super BaseModel<GetInviteCodeBean>> coroutineContinuation);

    /**
     * lastId cursor with size; the same result type as getAuthorRewardInfo.
     */
    @GET("/api/aigc/community/block/operation/info/{workId}")
    Object getOperationReward(@Path("workId") String workId, @Query("lastId") String lastId, @Query("size") int size, Continuation<? super BaseResponseListBean<RewardInfoResp>> coroutineContinuation);

    /**
     * Same parameters and result as getOperationReward on the author path.
     */
    @GET("/api/aigc/community/block/author/info/{workId}")
    Object getAuthorRewardInfo(@Path("workId") String workId, @Query("lastId") String lastId, @Query("size") int size, Continuation<? super BaseResponseListBean<RewardInfoResp>> coroutineContinuation);

    /**
     * workId only.
     */
    @GET("/api/aigc/community/block/{workId}")
    Object getWorkRewardDetail(@Path("workId") String workId, Continuation<? super BaseModel<WorkRewardDetailResp>> coroutineContinuation);

    /**
     * Takes a single taskId, whereas the v2 variant and getCreativeTasks take a taskIds string.
     */
    @GET("/api/create/get_picture_url")
    Object getPictureUrl(@Query("taskId") String taskId, Continuation<? super BaseResponseBean<AiGeneratorCreativeDetail>> coroutineContinuation);

    /**
     * Several task ids travel in the single taskIds string. The result is a list wrapped in Response.
     */
    @GET("/api/create/get_background_picture_url")
    Object getBackgroundPictureUrls(@Query("taskIds") String taskIds, Continuation<? super Response<BaseResponseBean<List<AiGeneratorCreativeDetail>>>> coroutineContinuation);

    /**
     * No Response wrapper, so an error status throws here, unlike the Response-wrapped
     * getBackgroundPictureUrls.
     */
    @GET("/api/create/v2/get_picture_url")
    Object getV2PictureUrls(@Query("taskIds") String taskIds, Continuation<? super BaseResponseListBean<AiGeneratorCreativeDetail>> coroutineContinuation);

    /**
     * taskId only; the result type ObjectRemoveResp is shared with getObjectRemoveResult.
     */
    @GET("/api/create/get_task")
    Object getObjectRemoveTask(@Query("taskId") String taskId, Continuation<? super ObjectRemoveResp> coroutineContinuation);

    /**
     * Relative path; Response-wrapped list of task details.
     */
    @GET("api/create/get_tasks")
    Object getCreativeTasks(@Query("taskIds") String taskIds, Continuation<? super Response<BaseResponseBean<List<AiGeneratorCreativeDetail>>>> coroutineContinuation);

    /**
     * Same body type and result type as submitAiChangerInpainting.
     */
    @POST("/api/create/ai-changer")
    Object submitAiChanger(@Body AiChangerSubmitBean aiChangerSubmitBean, Continuation<? super BaseResponseListBean<AiChangerGenResp>> coroutineContinuation);

    /**
     * Shares body and result types with submitAiChanger.
     */
    @POST("/api/create/ai-changer-inpainting")
    Object submitAiChangerInpainting(@Body AiChangerSubmitBean aiChangerSubmitBean, Continuation<? super BaseResponseListBean<AiChangerGenResp>> coroutineContinuation);

    /**
     * Same body as submitAiChanger but reads a BaseModel of a list.
     */
    @POST("/api/create/ai-replacer")
    Object submitAiReplacer(@Body AiChangerSubmitBean aiChangerSubmitBean, Continuation<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    /**
     * Batch submission returning a list of submit results.
     */
    @POST("/api/create/faceswaps/batch")
    Object submitFaceSwapBatch(@Body FceSwapSubmitBean fceSwapSubmitBean, Continuation<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    /**
     * Returns a list of AIExtenderResp.
     */
    @POST("/api/create/ai-extender")
    Object submitAiExtender(@Body AIExtenderSubmitBean aIExtenderSubmitBean, Continuation<? super BaseModel<List<AIExtenderResp>>> coroutineContinuation);

    /**
     * Body-only POST.
     */
    @POST("/api/create/auto_clear/forever_save")
    Object saveGalleryItemToCloud(@Body SaveGalleryItemCloudBody saveGalleryItemCloudBody, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/create/auto_clear/user_clear_info")
    Object getUserClearInfo(Continuation<? super BaseResponseBean<UserClearInfoResp>> coroutineContinuation);

    /**
     * type is the only query value; its bridge default is "aiChanger_photo".
     */
    @GET("/api/image/aiChanger/group")
    Object aiChangerGroup(@Query("type") String type, Continuation<? super BaseResponseBean<AiChangerGroupResp>> coroutineContinuation);

    /**
     * Returns AiEffectsRep without a wrapper, the same type getGoArtEffectResult reads.
     */
    @POST("/api/create/goart-effects")
    Object submitGoArtEffect(@Body AiEffectsReq aiEffectsReq, Continuation<? super AiEffectsRep> coroutineContinuation);

    /**
     * Relative path with taskId substituted.
     */
    @GET("api/create/goart-effects/{taskId}")
    Object getGoArtEffectResult(@Path("taskId") String taskId, Continuation<? super AiEffectsRep> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/create/video_enhancer/numbers")
    Object getVideoEnhancerNumbers(Continuation<? super BaseModel<VideoLimitResp>> coroutineContinuation);

    /**
     * taskIds and type as query values; returns a list.
     */
    @GET("/api/create/video_enhancer/get_info")
    Object getVideoEnhancerTaskInfo(@Query("taskIds") String taskIds, @Query("type") String type, Continuation<? super BaseModel<List<VideoEnhancerTaskResp>>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/create/muscle/styles")
    Object getMuscleStyles(Continuation<? super BaseModel<List<MuscleStyle>>> coroutineContinuation);

    /**
     * gender only; its bridge default is "".
     */
    @GET("/api/create/changehairstyle/templates")
    Object getAiChangeHairStyles(@Query("gender") String gender, Continuation<? super ChangeHairResp> coroutineContinuation);

    /**
     * Returns AiChangeHairRep, shared with submitEyesMouthTask.
     */
    @POST("/api/create/changehairstyle")
    Object submitChangeHair(@Body AiChangeHairReq aiChangeHairReq, Continuation<? super AiChangeHairRep> coroutineContinuation);

    /**
     * Same result type as submitChangeHair.
     */
    @POST("/api/create/changehairstyle/submit_eyes_mouth_task")
    Object submitEyesMouthTask(@Body AiChangeEyeOrMouthReq aiChangeEyeOrMouthReq, Continuation<? super AiChangeHairRep> coroutineContinuation);

    /**
     * deviceId and customAppName as query values, no bridge.
     */
    @GET("/api/create/changehairstyle/remainNums")
    Object getChangeHairRemainNums(@Query("deviceId") String deviceId, @Query("customAppName") String customAppName, Continuation<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    /**
     * deviceId and method as query values.
     */
    @GET("/api/create/aIArtEffects/remainNums")
    Object loadAiEffectsLimit1(@Query("deviceId") String deviceId, @Query("method") String method, Continuation<? super BaseModel<AiEffectsLimit>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/create/aIArtEffects/robackNums")
    Object getAiEffectsRobackNums(Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * type is the only query value.
     */
    @GET("/api/create/new-material-point")
    Object getNewMaterialPoints(@Query("type") String type, Continuation<? super BaseModel<NewMaterialsResp>> coroutineContinuation);

    /**
     * customAppName only.
     */
    @GET("/api/create/ai-extender-nums")
    Object getExtenderNums(@Query("customAppName") String customAppName, Continuation<? super BaseModel<AIExtenderNumResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/image/settings")
    Object getImageSettings(Continuation<? super BaseResponseBean<AiImageConfigsResp>> coroutineContinuation);

    /**
     * PUT with taskId in the path and a reason body.
     */
    @PUT("/api/create/report/{taskId}")
    Object reportAigcTask(@Path("taskId") String taskId, @Body ReportAigcTaskReasonReq reportAigcTaskReasonReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Returns a list wrapper of submit results.
     */
    @POST("/api/create/beauty")
    Object submitBeauty(@Body AIMakeUpSubmitBean aIMakeUpSubmitBean, Continuation<? super BaseResponseListBean<AiGeneratorSubmitResp>> coroutineContinuation);

    /**
     * mimeType only; its bridge default is "jpg".
     */
    @GET("/api/create/sign")
    Object signImage(@Query("mimeType") String mimeType, Continuation<? super BaseResponseBean<ChangerUploadPathResp>> coroutineContinuation);

    /**
     * Caller-built RequestBody; the result is a list of ObjectRemovePostTaskResp.Result.
     */
    @POST("/api/create/correction_pen/submit_task")
    Object submitCorrectionPen(@Body RequestBody requestBody, Continuation<? super BaseResponseListBean<ObjectRemovePostTaskResp.Result>> coroutineContinuation);

    /**
     * GET counterpart of updateDownStatus on the same path.
     */
    @GET("/api/aigc/community/personal/downStatus")
    Object getDownStatus(Continuation<? super BaseModel<DownStatusResp>> coroutineContinuation);

    /**
     * Relative path; challenge id only.
     */
    @GET("api/aigc/community/challenges/{id}/award-works")
    Object getChallengeAwardWorks(@Path("id") String id, Continuation<? super BaseResponseListBean<WorksItem>> coroutineContinuation);

    /**
     * Same query layout as getUserWorks on the reposted path.
     */
    @GET("/api/aigc/community/work/user/reposted/{uid}")
    Object getUserRepostedWorks(@Path("uid") String uid, @Query("size") int size, @Query("creativeTypes") String creativeTypes, @Query("nextId") String nextId, Continuation<? super BaseModel<ChallengeWorksResp>> coroutineContinuation);

    /**
     * PUT on the path that getDownStatus reads.
     */
    @PUT("/api/aigc/community/personal/downStatus")
    Object updateDownStatus(@Body DownStatusReq downStatusReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * PUT with id in the path and link as a query value, not a body.
     */
    @PUT("/api/user/personal/social-media/{id}")
    Object updateSocialMedia(@Path("id") String id, @Query("link") String link, Continuation<? super BaseModel<SocialUrl>> coroutineContinuation);

    /**
     * Body-only POST.
     */
    @POST("/api/aigc/community/blacklist")
    Object addToBlacklist(@Body BlackListReq blackListReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * nextId cursor with size; same result type as workLikeList.
     */
    @GET("/api/aigc/community/work/reposted/{workId}")
    Object workRepostList(@Path("workId") String workId, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseResponseBean<CommentLikesUserResp>> coroutineContinuation);

    /**
     * taskType only.
     */
    @GET("/api/v1/credits/activity/complete_reward_num")
    Object getExperienceTaskReward(@Query("taskType") String taskType, Continuation<? super BaseModel<ExperienceTaskResp>> coroutineContinuation);

    /**
     * mimeType defaults to "jpg" in its bridge.
     */
    @GET("/api/image/ep/upload/url")
    Object getObjectRemoveUploadUrl(@Query("mimeType") String mimeType, Continuation<? super UploadAddressResp> coroutineContinuation);

    /**
     * key is the only query value.
     */
    @GET("/api/image/ep/result")
    Object getObjectRemoveResult(@Query("key") String key, Continuation<? super ObjectRemoveResp> coroutineContinuation);

    /**
     * taskId in the path.
     */
    @GET("/api/image/oldPhoto/restoration/{taskId}")
    Object getOldPhotoRestorationResult(@Path("taskId") String taskId, Continuation<? super ObjectRemoveResp> coroutineContinuation);

    /**
     * taskId in the path.
     */
    @GET("/api/aigc/video/video_remover/{taskId}")
    Object getVideoRemoverTask(@Path("taskId") String taskId, Continuation<? super BaseModel<AiVideoRemoveTaskResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/aigc/video/video_remover/preview/limit")
    Object getVideoRemoverPreviewLimit(Continuation<? super BaseModel<VideoLimitResp>> coroutineContinuation);

    /**
     * Relative path with challengeId; the body is WorkPostReq.
     */
    @POST("api/aigc/community/challenges/{challengeId}/works")
    Object publishChallengeWork(@Path("challengeId") String challengeId, @Body WorkPostReq workPostReq, Continuation<? super BaseModel<WorkPublishWorkResp>> coroutineContinuation);

    /**
     * The fixed Content-Type header goes with the PublishableReq body.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/aigc/community/pre-works")
    Object getPublishableWorks(@Body PublishableReq publishableReq, Continuation<? super BaseResponseListBean<WorkEnablePublishResp>> coroutineContinuation);

    /**
     * Relative path; removal is done with a GET, with workId in the path.
     */
    @GET("api/aigc/community/work/delete/{workId}")
    Object deleteWork(@Path("workId") String workId, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Page-number paging; the bridge sets pageSize 20.
     */
    @GET("/api/v1/app/resources/mobile/aigc/activities")
    Object getAigcActivities(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, Continuation<? super BaseModel<List<AigcActivitiesItem>>> coroutineContinuation);

    /**
     * Six query values; the bridge supplies four defaults.
     */
    @GET("/api/v1/app/resources/ends/recommend/list")
    Object backgroundRemoveResource(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("rsShowNo") int rsShowNo, @Query("toolType") String toolType, @Query("type") String type, @Query("platform") String platform, Continuation<? super BaseModel<BgRemoveResp>> coroutineContinuation);

    /**
     * lastId cursor with size.
     */
    @GET("/api/aigc/community/block/withdraw")
    Object getWithDrawList(@Query("lastId") String lastId, @Query("size") int size, Continuation<? super BaseResponseListBean<WithDrawResp>> coroutineContinuation);

    /**
     * Response-wrapped, leaving status handling to the caller.
     */
    @GET("/api/user-profile/first-sight")
    Object getFirstSightTime(@Query("type") String type, Continuation<? super Response<BaseModel<SubscribePageEnterTimeResp>>> coroutineContinuation);

    /**
     * uid in the path, nextId and size as query values, no bridge.
     */
    @GET("/api/aigc/community/follows/{uid}")
    Object getFollowing(@Path("uid") String uid, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseModel<PersonalFollowingResp>> coroutineContinuation);

    /**
     * Same parameters as getFollowing on the followers path.
     */
    @GET("/api/aigc/community/followers/{uid}")
    Object getFollowers(@Path("uid") String uid, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseModel<PersonalFollowerResp>> coroutineContinuation);

    /**
     * Returns GeneratorCustomType, the same type saveCustomizeStyle returns.
     */
    @POST("/api/create/remixCustomizeStyle")
    Object remixCustomizeStyle(@Body RemixCustomizeStyleReq remixCustomizeStyleReq, Continuation<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    /**
     * Absolute payment path, with code as a query value.
     */
    @GET("/pay/service/en/payment/check/code")
    Object checkRedeemCode(@Query("code") String code, Continuation<? super BaseResponseBean<RedeemResp>> coroutineContinuation);

    /**
     * Shares SendCommentRequest and SendCommentResp with postWorkComment.
     */
    @POST("/api/aigc/community/replies")
    Object replyComment(@Body SendCommentRequest sendCommentRequest, Continuation<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    /**
     * repliesId in the path.
     */
    @DELETE("/api/aigc/community/replies/{repliesId}")
    Object deleteReply(@Path("repliesId") String repliesId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Same body type as reportReply.
     */
    @POST("/api/aigc/community/comment/report")
    Object reportComment(@Body ReportCommentReq reportCommentReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Same body type as reportComment.
     */
    @POST("/api/aigc/community/replies/report")
    Object reportReply(@Body ReportCommentReq reportCommentReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * POST likes and DELETE on the same path unlikes.
     */
    @POST("/api/aigc/community/comment/like/{commentId}")
    Object likeComment(@Path("commentId") String commentId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Result is a Boolean wrapper.
     */
    @POST("/api/create/auto_clear/manage")
    Object manageClearData(@Body ClearDataManageBody clearDataManageBody, Continuation<? super BaseResponseBean<Boolean>> coroutineContinuation);

    /**
     * DELETE on the path likeComment posts to.
     */
    @DELETE("/api/aigc/community/comment/like/{commentId}")
    Object unlikeComment(@Path("commentId") String commentId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * DELETE on the path likeReply posts to.
     */
    @DELETE("/api/aigc/community/replies/like/{repliesId}")
    Object unlikeReply(@Path("repliesId") String repliesId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * workId in the path, nextId cursor and size.
     */
    @GET("/api/aigc/community/work/comment/{workId}")
    Object getWorkCommentList(@Path("workId") String workId, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseResponseBean<LoadCommentsResp>> coroutineContinuation);

    /**
     * commentId and repliesId as query values.
     */
    @GET("/api/aigc/community/work/comment/info")
    Object getCommentInfo(@Query("commentId") String commentId, @Query("repliesId") String repliesId, Continuation<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    /**
     * commentId in the path, no bridge for size.
     */
    @GET("/api/aigc/community/replies/comment/{commentId}")
    Object getCommentReplies(@Path("commentId") String commentId, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseModel<LoadSubCommentsResp>> coroutineContinuation);

    /**
     * Same parameters as workRepostList.
     */
    @GET("/api/aigc/community/work/like/{workId}")
    Object workLikeList(@Path("workId") String workId, @Query("nextId") String nextId, @Query("size") int size, Continuation<? super BaseResponseBean<CommentLikesUserResp>> coroutineContinuation);

    /**
     * POST counterpart of unlikeReply.
     */
    @POST("/api/aigc/community/replies/like/{repliesId}")
    Object likeReply(@Path("repliesId") String repliesId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Same body and result types as replyComment.
     */
    @POST("/api/aigc/community/comment/work")
    Object postWorkComment(@Body SendCommentRequest sendCommentRequest, Continuation<? super BaseResponseBean<SendCommentResp>> coroutineContinuation);

    /**
     * status with page-number paging.
     */
    @GET("/api/aigc/community/challenges")
    Object getChallenges(@Query("status") String status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<ChallengePageData>> coroutineContinuation);

    /**
     * Relative path; limit and lastId page through the user's works.
     */
    @GET("api/aigc/community/challenges/{id}/user-works")
    Object getMineChallengeWorks(@Path("id") String id, @Query("limit") int limit, @Query("lastId") String lastId, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * Relative path; Response-wrapped.
     */
    @GET("api/aigc/community/challenges/{id}")
    Object getChallengeDetail(@Path("id") String id, Continuation<? super Response<BaseModel<ChallengeDetailResp>>> coroutineContinuation);

    /**
     * Page-number paging; the bridge defaults to pageNo 1 and pageSize 100.
     */
    @GET("/api/aigc/community/navigation-tab")
    Object getNavigationTab(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseResponseBean<NavigationTabResp>> coroutineContinuation);

    /**
     * nextId cursor with tabId and pageSize.
     */
    @GET("/api/aigc/community/navigation-tab/works")
    Object loadNavigationTabWorks(@Query("nextId") String nextId, @Query("tabId") String tabId, @Query("creativeTypes") String creativeTypes, @Query("pageSize") int pageSize, Continuation<? super BaseResponseBean<ChallengeWorksResp>> coroutineContinuation);

    /**
     * limit only; its bridge default is 99.
     */
    @GET("/api/aigc/video/live-portrait/styles")
    Object getAiFaceDanceStyles(@Query("limit") int limit, Continuation<? super BaseModel<ArrayList<AiFaceDanceStyle>>> coroutineContinuation);

    /**
     * size only; its bridge default is 8.
     */
    @GET("/api/aigc/community/hot-search-word/list")
    Object getHotSearchList(@Query("size") int size, Continuation<? super BaseModel<HotSearchWords>> coroutineContinuation);

    /**
     * Same path and query keys as getUserAiWorksForGalleryV1, with an unwrapped result.
     */
    @GET("/api/aigc/community/personal/works/v1/{uid}")
    Object getUserAiWorksV1(@Path("uid") String uid, @Query("size") int size, @Query("nextId") String nextId, @Query("postStatus") int postStatus, @Query("worksType") int worksType, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<AICreationsResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/mini/style/clothes-changer")
    Object getClothesCategories(Continuation<? super BaseModel<List<AiClothesCategory>>> coroutineContinuation);

    /**
     * Returns a list of submit results.
     */
    @POST("/api/create/clothes-changer")
    Object submitClothesChanger(@Body AiClothesReq aiClothesReq, Continuation<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/create/pricings")
    Object getCreditPricings(Continuation<? super BaseModel<List<CreditsConsumeResp>>> coroutineContinuation);

    /**
     * The fixed Content-Type header goes with the AiFaceSwapBody.
     */
    @POST("/api/create/faceswaps")
    @Headers("Content-Type:application/json")
    Object submitFaceSwaps(@Body AiFaceSwapBody aiFaceSwapBody, Continuation<? super BaseModel<List<AiFaceSwapResp>>> coroutineContinuation);

    /**
     * The query key is order_type with an underscore; nextId and size page the list.
     */
    @GET("/api/aigc/community/fc_order")
    Object getFcTransactionList(@Query("nextId") String nextId, @Query("order_type") String orderType, @Query("size") int size, Continuation<? super BaseModel<FcTranscatoinResp>> coroutineContinuation);

    /**
     * Body-only POST.
     */
    @POST("/api/aigc/community/fc_order/create")
    Object createFcOrder(@Body CreateFcOrderReq createFcOrderReq, Continuation<? super BaseModel<CreateFcOrderResp>> coroutineContinuation);

    /**
     * workId in the path and order_type as a query value.
     */
    @GET("/api/aigc/community/fc_order/{workId}")
    Object getFcOrderStatus(@Path("workId") String workId, @Query("order_type") String orderType, Continuation<? super BaseModel<CommunityFcOrderResp>> coroutineContinuation);

    /**
     * nextId cursor, size and creativeTypes.
     */
    @GET("/api/aigc/community/works/can_challenge")
    Object getUserCanChallengeWorks(@Query("nextId") String nextId, @Query("size") int size, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<UserCanChallengeResp>> coroutineContinuation);

    /**
     * workId only.
     */
    @GET("/api/aigc/community/work/info/{workId}")
    Object getWorkInfo(@Path("workId") String workId, Continuation<? super BaseModel<WorksItem>> coroutineContinuation);

    /**
     * Body-only POST.
     */
    @POST("/api/aigc/community/work/collect")
    Object collectWork(@Body CollectWorkReq collectWorkReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Relative path.
     */
    @POST("api/aigc/community/work/like")
    Object likeWork(@Body LikeReq likeReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Returns RepostWorkResp.
     */
    @POST("/api/aigc/community/work/reposted")
    Object repostWork(@Body RepostWorkReq repostWorkReq, Continuation<? super BaseModel<RepostWorkResp>> coroutineContinuation);

    /**
     * Relative path.
     */
    @POST("api/aigc/community/work/report")
    Object reportWork(@Body ReportWorkReq reportWorkReq, Continuation<? super BaseModel<Object>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/aigc/community/ad/list")
    Object getAdList(Continuation<? super BaseResponseListBean<WorkAd>> coroutineContinuation);

    /**
     * Page-number paging with creativeTypes.
     */
    @GET("/api/aigc/community/challenges/award-works")
    Object getAwardWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("creativeTypes") String creativeTypes, Continuation<? super BaseModel<AwardWorksData>> coroutineContinuation);

    /**
     * Response-wrapped; num and creativeTypes as query values.
     */
    @GET("/api/aigc/community/challenges/v1")
    Object getChallengeOverview(@Query("num") int num, @Query("creativeTypes") String creativeTypes, Continuation<? super Response<BaseModel<ChallengeOverviewData>>> coroutineContinuation);

    /**
     * id in the path.
     */
    @GET("/api/aigc/community/works/customer_style/{id}")
    Object getCustomStyleWork(@Path("id") String id, Continuation<? super BaseModel<GeneratorCustomType>> coroutineContinuation);

    /**
     * Relative path; returns the same Reward type as shareChallengeWork.
     */
    @POST("api/aigc/community/challenges/{challengeId}/share")
    Object shareChallenge(@Path("challengeId") String challengeId, Continuation<? super BaseModel<ChallengeDetailResp.Reward>> coroutineContinuation);

    /**
     * Relative path with no leading slash, so it resolves under the base URL's path.
     */
    @POST("v2/event")
    Object postTurboLinkEvent(@Body TurboLinkRequest turboLinkRequest, Continuation<? super BaseModel<TurboLinkResp>> coroutineContinuation);

    /**
     * version and returnGroupType; the bridge defaults are 2 and true.
     */
    @GET("/api/image/image-to-image/background/groups-use-type")
    Object aiBackgroundResource(@Query("version") int version, @Query("returnGroupType") boolean returnGroupType, Continuation<? super BaseModel<AiBackgroundResp>> coroutineContinuation);

    /**
     * Takes no arguments.
     */
    @GET("/api/aigc/community/block/user/account")
    Object getUserAccount(Continuation<? super BaseModel<UserAccountResp>> coroutineContinuation);

    /**
     * Returns BeautyMakeupResp without a wrapper.
     */
    @POST("/api/create/aliyun-vi/submit-beauty-makeup")
    Object submitBeautyMakeup(@Body BeautyMakeupReq beautyMakeupReq, Continuation<? super BeautyMakeupResp> coroutineContinuation);

    /**
     * The fixed Content-Type header goes with the VideoEnhancerPreviewReq body.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/create/video_enhancer")
    Object submitVideoEnhancer(@Body VideoEnhancerPreviewReq videoEnhancerPreviewReq, Continuation<? super BaseModel<VideoEnhancerTaskResp>> coroutineContinuation);

    /**
     * Body-only POST returning FaceDanceSubmitResp.
     */
    @POST("/api/aigc/video/live-portrait")
    Object submitFaceDance(@Body FaceDanceSubmitRequest faceDanceSubmitRequest, Continuation<? super BaseModel<FaceDanceSubmitResp>> coroutineContinuation);

    /**
     * Same body type as followUser.
     */
    @POST("/api/aigc/community/unfollow")
    Object unfollowUser(@Body FollowUserReq followUserReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * Same body type as unfollowUser.
     */
    @POST("/api/aigc/community/follow")
    Object followUser(@Body FollowUserReq followUserReq, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * commentId in the path.
     */
    @DELETE("/api/aigc/community/comment/{commentId}")
    Object deleteComment(@Path("commentId") String commentId, Continuation<? super BaseResponseBean<Object>> coroutineContinuation);

    /**
     * code is sent as a form field; the result is SimpleModel from the shared api package.
     */
    @FormUrlEncoded
    @POST("/pay/service/en/payment/exchange/subscribe")
    Object exchangeSubscribe(@Field("code") String code, Continuation<? super SimpleModel> coroutineContinuation);

    /**
     * Returns a list of submit results.
     */
    @POST("/api/create/v2/generate_background")
    Object generateBackground(@Body AiBackgroundSubmitBean aiBackgroundSubmitBean, Continuation<? super BaseModel<List<AiGeneratorSubmitResp>>> coroutineContinuation);

    /**
     * Returns AiMuscleTaskResp.
     */
    @POST("/api/create/muscle")
    Object submitMuscle(@Body AiMuscleReq aiMuscleReq, Continuation<? super BaseModel<AiMuscleTaskResp>> coroutineContinuation);

    /**
     * As an interface field, apiInstance is implicitly public, static and final, and it refers to
     * the same object as Holder.INSTANCE.
     */
    Holder apiInstance = Holder.INSTANCE;

    /**
     * A nested class in an interface is implicitly public and static; being final with a private
     * constructor, it can have no instance other than INSTANCE.
     */
    final class Holder {
        /**
         * Created when Holder is initialized, which happens when apiInstance is first read; JVM
         * class initialization makes this run only once.
         */
        static final Holder INSTANCE = new Holder();

        /**
         * Private, so no code outside Holder can create a second instance.
         */
        private Holder() {
        }
    }
}
