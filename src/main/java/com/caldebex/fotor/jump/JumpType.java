/*
 * Maps action strings, read as URIs, to the jumper class that handles them. parseFromAction parses
 * the string and handles http-style schemes first, choosing the in-app HTTP type or the browser by
 * authority. An instagram-style scheme maps straight to INSTAGRAM. Any other scheme is resolved by
 * searching the constants in declaration order for a host text that contains the authority plus
 * path, then the authority alone. Matching is a case-sensitive substring test, so declaration
 * order decides which constant wins when several could match.
 */
package com.caldebex.fotor.jump;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.fotor.faceswap.FaceSwapJumper;

public enum JumpType {

    /**
     * A host text may hold several alternatives joined by "|"; because matching uses contains,
     * each alternative matches on its own, e.g. both "http" and "https" are found in "http|https".
     */
    BROWSER("http|https", BrowserJumper.class),
    HTTP_JUMP_IN_FOTOR("jump.app.example", HttpJumpInJumper.class),

    /**
     * The three-argument constructor sets the home-page flag; only FEEDS, CONTEST_LIST and HOME
     * use it, so isHomePage() is true for these three alone.
     */
    FEEDS("feeds", FeedsJumper.class, true),
    CONTEST_DETAIL("contest.detail", ContestDetailJumper.class),
    CONTEST_LIST("contest.list", EventJumper.class, true),
    MARKET("market", MarketJumper.class),

    PHOTO_DETAIL("photodetail", PhotoDetailJumper.class),
    USER_PAGE("userpage", UserPageJumper.class),
    WEBVIEW("webview", WebViewJumper.class),
    STORE("resource.detail|resource.list", StoreJumper.class),
    HOME("homePageMain", HomeJumper.class, true),
    PERSONAL_MSG_DETAIL("personalmsg", PersonalMsgDetailJumper.class),
    CONTEST_QUICK_UPLOAD("quickupload", QuickUploadJumper.class),
    ANALYTICS("analytics", AnalyticsMockJumper.class),

    FEATURE("feature", FeatureJumper.class),
    /**
     * Order matters for the authority lookup: authority "portraitDetail" skips PIC_MARKET because
     * "portrait" does not contain it, while authority "portrait" stops at PIC_MARKET before
     * reaching PORTRAIT_DETAIL.
     */
    PIC_MARKET("portrait", PicMarketJumper.class),

    PORTRAIT_DETAIL("portraitDetail", PortraitDetailJumper.class),
    PORTRAIT_ASSOCIATE("portraitAssociate", PortraitAssociateJumper.class),
    PORTRAIT_CHECK("portraitCheck", PicMarketStatusJumper.class),

    INSPIRE_LIST("inspire.list", InspireListJumper.class),
    PHOTO_SALE_DETAIL("photo.sale.detail", PhotoSaleDetailJumper.class),
    MY_INCOME("my.earning.detail", MyIncomeJumper.class),
    MY_INCOME_DETAIL("my.earning.history.detail", MyIncomeDetailJumper.class),
    WITH_DRAW_DETAIL("my.earning.cashout.detail", WithdrawDetailJumper.class),
    PHOTO_COMMENT("photo.comment", PhotoCommentJumper.class),

    COMMENT_REPLY("comment.reply", CommentReplyJumper.class),
    SUBSCRIBE("subscribe", SubscribeJumper.class),
    MORE_SUBSCRIPTION("moreSubscriptionLocal", MoreSubscriptionJumper.class),

    LOGIN("login", LoginJumper.class),

    STORE_SUBSCRIBE("Store2SubscribeAct", StoreSubscribeJumper.class),

    RECIPE_JUMPER("recipe", RecipeJumper.class),

    //设计
    DESIGN_COMMON("design/", DesignJumper.class),
    AVATAR("headPortrait", AvatarJumper.class),
    CREDITS("credits",AICreditsJumper.class),
    LOCALFEEDBACK("localFeedBack", FeedbackJumper.class),
    AiGALLERY("gallery", AiGalleryJumper.class),
    AI_GALLERY_AVATAR("AIAvatar", AiGalleryAvatarJumper.class),
    AI_PREVIEW_DETAIL("AICreateDetail", AiCreateDetailJumper.class),

    PICTURETOOLS("pictureTools", PictureToolsJumper.class),
    SPLICING("splicing",SplicingJumper.class),
    SEGMENT("segmentation",SegmentJumper.class),
    GO_ART_FX("goArtFx",GoArtFxJumper.class),
    ART_GUIDE("mattingFunction", ArtGuideJumper.class),
    ALL_TOOLS("homeMore", AllToolsJumper.class),
    //  ai更多
    AI_TOOLS("AITool", AIToolsJumper.class),
    homeFloorMore("homeFloorMore", MoreFloorToolsJumper.class),
    //pro体验功能
    FUNTION_EXPERIENCE_HOME("funtionExperience/home",ProExperienceHomeJumoer.class),
    FUNTION_EXPERIENCE_TO("funtionExperience/tool", ProExperienceToJumoer.class),

    BEAUTY("beauty", BeauTyJumper.class),
    DESIGN_GO_EDIT("openSchemeAndImg", DesignGoEditJumper.class),
    WALLPAPER_TOOL("wallpaper", WallpaperToolJumper.class),
    //AI绘图
    AI_IMAGE_GENERATOR("AI_Image_Generator",AiImageGeneratorJumper.class),
    AI_TOOLS_AVATAR("AIAvatars", AIToolAvatorJumper.class),
    AI_SKETCH("AISketch", AISketchJumper.class),
    FACE_SWAP("AIFaceSwap", FaceSwapJumper.class),
    //AI图生图
    AI_IMAGE2IMAGE_GENERATOR("AI_Image_From_Image",AiImage2ImageGeneratorJumper.class),
    //帮助中心
    HELP_CENTER("helpcenter", HelpCenterJumper.class),
    //任务中心
    TASK_CENTER("taskCenter", TaskCenterJumper.class),

    INSTAGRAM("instagram", InstagarmJumper.class),
    //AI视频工具
    AI_IMAGE2VIDEO_GENERATOR("imageToVideo", AiImage2VideoGeneratorJumper.class),
    AI_TEXT2VIDEO_GENERATOR("textToVideo", AiText2VideoGeneratorJumper.class),
    AI_VIDEO_REMOVE("videoRemover", AiVideoRemoveJumper.class),
    AI_FACE_DANCE("faceMimic", AiFaceDanceJumper.class),
    AI_BABY("AIBaby", com.caldebex.fotor.aibaby.AiBabyJumper.class),
    VIDEO_ENHANCER("videoEnhancer", com.caldebex.fotor.aigc.videoenhancer.VideoEnhancerJumper.class),
    BATCH_UPSCALER("batchSuperResolution", com.caldebex.fotor.upscaler.BatchUpscalerJumper.class),
    BATCH_BG_REMOVER("batchBackgroundRemover", com.caldebex.fotor.bgremoval.BatchBgRemovalJumper.class),
    UNINSTALL("uninstall", UninstallJumper.class),
    WORK_DETAIL("workDetail", WorkDetailJumper.class),
    ;

    private final String mHosts;
    private final Class<? extends BaseJumper> mClazz;
    private boolean isHomePage = false;

    JumpType(String host, Class<? extends BaseJumper> jumpClass) {
        mHosts = host;
        mClazz = jumpClass;
    }

    JumpType(String host, Class<? extends BaseJumper> jumpClass, boolean isHomePage) {
        this(host, jumpClass);
        this.isHomePage = isHomePage;
    }

    @NonNull
    public Class<? extends BaseJumper> getJumperClazz() {
        return mClazz;
    }

    /**
     * Case-sensitive, so among the current hosts only SUBSCRIBE's contains "subscribe";
     * "Store2SubscribeAct" and "moreSubscriptionLocal" do not.
     */
    public boolean isSubscribe() {
        return mHosts.contains("subscribe");
    }

    /**
     * Among the current constants only DESIGN_COMMON's host contains "design".
     */
    public boolean isDesignScheme() {
        return mHosts.contains("design");
    }

    /**
     * 判断是不是 图片市场的 跳转
     */
    public boolean isPicMarketScheme() {
        // Compares whole host text, so only a constant whose host equals PIC_MARKET's (currently
        // PIC_MARKET itself) returns true.
        return mHosts.equals(PIC_MARKET.mHosts);
    }

    //判断是不是首页一级页面
    public boolean isHomePage() {
        return isHomePage;
    }

    @NonNull
    private static JumpType findHttpTypeByHttpAuthority(@NonNull Uri uri) {
        JumpType type;
        String authority = uri.getAuthority();
        // Any authority contained in HTTP_JUMP_IN_FOTOR's host opens inside the app; every other
        // http-style URI falls back to BROWSER.
        type = HTTP_JUMP_IN_FOTOR.isMatchAuthority(authority) ? HTTP_JUMP_IN_FOTOR : BROWSER;
        return type;
    }

    @Nullable
    private static JumpType findTypeByAuthority(@NonNull String authority) {
        // Returns the first constant in declaration order whose host contains the authority, or
        // null when none does.
        JumpType[] values = values();
        for (JumpType value : values) {
            if (value.isMatchAuthority(authority)) {
                return value;
            }
        }
        return null;
    }

    private boolean isMatchAuthority(@NonNull String authority) {
        // The test runs as host.contains(authority), so a shorter authority can match a longer
        // host but never the reverse.
        return mHosts.contains(authority);
    }

    private boolean isMatchScheme(@NonNull String scheme) {
        return mHosts.contains(scheme);
    }

    /**
     * Returns null for a null or empty action, for a URI lacking a scheme or authority, and for a
     * custom scheme whose authority matches no host.
     */
    @Nullable
    public static JumpType parseFromAction(@Nullable String action) {
        JumpType type = null;
        if (!TextUtils.isEmpty(action)) {
            Uri uri = Uri.parse(action);
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(authority)) {
                // Scheme checks come before any authority search, so an http, https or
                // instagram-style scheme never reaches the general host lookup.
                if (BROWSER.isMatchScheme(scheme)) {
                    type = findHttpTypeByHttpAuthority(uri);
                } else if (INSTAGRAM.isMatchScheme(scheme)) {
                    type = INSTAGRAM;
                } else {
                    // Authority plus path is tried first so hosts with a path part, such as
                    // "funtionExperience/home", can win; the authority alone is the fallback.
                    type = findTypeByAuthority(authority + uri.getPath());
                    if (type == null) {
                        type = findTypeByAuthority(authority);
                    }
                }
            }
        }
        return type;
    }
}
