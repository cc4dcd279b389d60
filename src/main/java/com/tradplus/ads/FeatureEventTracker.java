/*
 * Turns cutout, effect exchange, deep link, pro guide, editor and save actions into named
 * analytics events sent through AnalyticsHub.dispatchEvent. Each public method builds a fresh
 * HashMap of properties from its arguments and dispatches it once. No state is kept between calls
 * except the two static flags, and only urlReportDisabled is read here, when link events are
 * built. Cutout and effect exchange events share fillResourceInfo for the resource id and name,
 * the three link actions share trackUriAction, and the three pro guide actions share
 * trackProGuide. Both editor events share buildFeatureSet, which maps edit parameter types to
 * feature labels.
 */
package com.tradplus.ads;

import android.net.Uri;

import com.apm.insight.j.QoC.vPxHxibBvJdYj;
import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.entity.BaseArtInfo;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.facebook.imageutils.OiW.JnfipohWebXJz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All members are static, so callers use it without an instance.
 */
public class FeatureEventTracker {

    // When set, the url is left out of link action events
    public static boolean urlReportDisabled;

    // Set when the launch link was an Adjust referral deep link; the install guides report it
    public static boolean adjustReferralLaunch;



    /**
     * Adds resource_id and resource_name for a resource. A null bean adds neither key, so the
     * event goes out without them rather than failing. Custom material is reported under the fixed
     * name custom_material instead of its originalPath.
     */
    private static void fillResourceInfo(BaseArtInfo cutoutItemBean, Map<String, Object> map) {
        if (cutoutItemBean == null) return;
        map.put("resource_id", cutoutItemBean.getPackID());
        map.put("resource_name", cutoutItemBean.isCustom ? "custom_material" : cutoutItemBean.originalPath);
    }

    /**
     * Builds the feature labels for an editor project: project type flags come first, in the order
     * web, collage, HDR, then one label per parameter in list order. The LinkedHashSet keeps
     * first-seen order and drops repeats, so two FILTER params give filters only once.
     */
    private static LinkedHashSet<String> buildFeatureSet(List<BaseParams> beans, boolean web_project, boolean isCollageProject, boolean isHdrResult) {
        LinkedHashSet<String> features = new LinkedHashSet<>();
        if (web_project) features.add("web_project");
        if (isCollageProject) features.add("collage_project");
        if (isHdrResult) features.add("hdr_result");
        // A null list gives the flags alone; for example, web_project true and the other two false
        // gives just web_project.
        if (beans != null) {
            //如果无编辑项，导出的 features 只上报项目类型或者就为空
            for (BaseParams bean : beans) {
                if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_SKIN) {
                    features.add(ToolsItemType.smoothing.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_AI) {
                    features.add(ToolsItemType.ai_retouch.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_EYES_AI) {
                    features.add("open_eyes");
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_HAIR_AI) {
                    features.add("ai_hairstyle");
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_MOUTH_AI) {
                    features.add("ai_smile");
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_WRINKLE) {
                    features.add(ToolsItemType.wrinkle_remover.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_TOOTH) {
                    features.add(ToolsItemType.teeth_whitening.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_FRECKLE) {
                    features.add(ToolsItemType.blemish_fix.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_EYE) {
                    features.add(ToolsItemType.red_eye_removal.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_SHAPE) {
                    features.add(ToolsItemType.reshape.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BEAUTY_CLONE) {
                    features.add(ToolsItemType.clone.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.ADJUST) {
                    features.add(ToolsItemType.adjust.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.RECIPE) {
                    features.add(ToolsItemType.recipe.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.FX_EFFECT) {
                    // Both effect types share the effects label, so a project with one FX_EFFECT
                    // and two FX_V2_EFFECT params still reports effects once.
                    features.add(ToolsItemType.effects.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.FX_V2_EFFECT) {
                    features.add(ToolsItemType.effects.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.PHOTO_ENHANCER_AI) {
                    features.add(ToolsItemType.photo_enhancer_ai.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.SUPER_RESOLUTION) {
                    features.add(ToolsItemType.super_resolution.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.FILTER) {
                    features.add(ToolsItemType.filters.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.CROP) {
                    features.add(ToolsItemType.crop.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BACKGROUND) {
                    features.add(ToolsItemType.background.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.ROTATE) {
                    features.add(ToolsItemType.rotation.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.DISTORT) {
                    features.add(ToolsItemType.distort.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.ENHANCE) {
                    features.add(ToolsItemType.structure.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.SENCE) {
                    features.add(ToolsItemType.scenes.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.TEXTS) {
                    features.add(ToolsItemType.text.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.TILT_SHIFT) {
                    features.add(ToolsItemType.tiltshift.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.STICKERS) {
                    features.add(ToolsItemType.sticker.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BORDER) {
                    features.add(ToolsItemType.frames.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.MOSAIC) {
                    features.add(ToolsItemType.mosaic.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.BG_REMOVE) {
                    features.add(ToolsItemType.background_remover.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.COLOR_SPLASH) {
                    features.add(ToolsItemType.color_splash.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.DOUBLE_EXPOSURE) {
                    features.add(ToolsItemType.double_exposure.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.DOUTONE) {
                    features.add(ToolsItemType.duotone.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.OBJECT_REMOVE) {
                    features.add(ToolsItemType.magic_remove.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.SHAPE) {
                    features.add(ToolsItemType.shape.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.OVERLAY) {
                    features.add(ToolsItemType.overlay.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.COLORIZE) {
                    features.add(ToolsItemType.colorize.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.GOART) {
                    features.add(ToolsItemType.ai_art_effects.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.FACE_UNBLUR) {
                    features.add(ToolsItemType.face_unblur.name());
                } else if (bean.getParamType() == BaseParams.ParamsType.OLD_PHOTO_RESTORER) {
                    features.add(ToolsItemType.old_photo_restorer.name());
                }else if (bean.getParamType() == BaseParams.ParamsType.RESIZE) {
                    features.add(ToolsItemType.resize.name());
                }else if (bean.getParamType() == BaseParams.ParamsType.BACKGROUND_BLUR) {
                    // A background blur marked as a focus feature is counted as tiltshift, the
                    // same label TILT_SHIFT produces, so a project using both reports tiltshift
                    // once.
                    if (bean.isFocusFeture()) {
                        features.add(ToolsItemType.tiltshift.name());
                    }else {
                        features.add(ToolsItemType.background_blur.name());
                    }
                }else if (bean.getParamType() == BaseParams.ParamsType.AIEXTENDER) {
                    features.add(ToolsItemType.ai_extender.name());
                }else if (bean.getParamType() == BaseParams.ParamsType.AI_FILL) {
                    features.add(ToolsItemType.ai_replace.name());
                }else if (bean.getParamType() == BaseParams.ParamsType.AI_BACKGROUND) {
                    features.add(ToolsItemType.ai_background.name());
                } else {
                    // Any type without an explicit mapping falls back to its enum constant name in
                    // lower case, so a constant named FOO_BAR would become foo_bar. Locale.ROOT
                    // keeps that result the same whatever the device locale is.
                    features.add(bean.getParamType().name().toLowerCase(Locale.ROOT));
                }

            }
        }
        return features;
    }

    /**
     * Reports whether a cutout resource was applied. is_valid carries isApply and theme carries
     * the enter argument.
     */
    public static void trackCutoutApply(BaseArtInfo cutoutItemBean, String enter, boolean isApply) {
        Map<String, Object> map = new HashMap<>();
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("is_valid", isApply);
        AnalyticsHub.dispatchEvent("fotor_mobile$apply$cutout_project", map);
    }

    /**
     * Same event as trackCutoutApply with an added status, and custom resources also get
     * features_name custom_resource. isCustom is read from cutoutItemBean directly before
     * fillResourceInfo runs, so the bean must not be null here.
     */
    public static void trackCutoutApplyStatus(BaseArtInfo cutoutItemBean, String enter, String status, boolean isApply) {
        Map<String, Object> map = new HashMap<>();
        if (cutoutItemBean.isCustom) map.put("features_name", "custom_resource");
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("status", status);
        map.put("is_valid", isApply);
        AnalyticsHub.dispatchEvent("fotor_mobile$apply$cutout_project", map);
    }

    /**
     * Export counterpart of trackCutoutApplyStatus, sent under the cutout save event with is_saved
     * in place of is_valid. The bean must also be non-null because isCustom is read directly.
     */
    public static void trackCutoutExport(BaseArtInfo cutoutItemBean, String enter, String status, boolean isSave) {
        Map<String, Object> map = new HashMap<>();
        if (cutoutItemBean.isCustom) map.put("features_name", "custom_resource");
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("status", status);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$try_export$cutout_project_save", map);
    }


    /**
     * Builds link action properties and sends them as one event. If decoding fails, only the
     * scheme key is left out; the url key still follows unless urlReportDisabled is set.
     */
    private static void trackUriAction(String actionType, String realUri, String filterUrl) {
        Map<String, Object> props = new HashMap<>();
        props.put("action_type", actionType);
        try {
            // Uri.decode turns percent escapes back into characters, so a scheme such as a%2Fb is
            // reported as a/b.
            props.put("scheme", Uri.decode(realUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The url is reported exactly as passed, without decoding, unlike the scheme.
        if (!urlReportDisabled) props.put("url", filterUrl);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$deeplink", props);
    }

    /**
     * The first argument is reported decoded under scheme and the second unchanged under url.
     * trackClose and trackShow differ from this only in action_type.
     */
    public static void trackClick(String scheme, String url) {
        trackUriAction("click", scheme, url);
    }

    public static void trackClose(String scheme, String url) {
        trackUriAction("close", scheme, url);
    }

    public static void trackShow(String scheme, String url) {
        trackUriAction("show", scheme, url);
    }

    /**
     * Shares the cutout apply event name. features_name effect_exchange is added only when
     * isProjectApply is true; otherwise the event has the same keys as trackCutoutApply.
     */
    public static void trackEffectExchangeApply(BaseArtInfo cutoutItemBean, String enter, boolean isProjectApply, boolean isApply) {
        Map<String, Object> map = new HashMap<>();
        if (isProjectApply) map.put("features_name", "effect_exchange");
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("is_valid", isApply);
        AnalyticsHub.dispatchEvent("fotor_mobile$apply$cutout_project", map);
    }

    /**
     * Save counterpart, sent under the same event name as trackCutoutSave and tagged
     * effect_exchange only when isProjectSave is true.
     */
    public static void trackEffectExchangeExport(BaseArtInfo cutoutItemBean, String enter, boolean isProjectSave, boolean isSave) {
        Map<String, Object> map = new HashMap<>();
        if (isProjectSave) map.put("features_name", "effect_exchange");
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$try_export$cutout_project_save", map);
    }

    /**
     * Sends an event whose only property is button_position, through trackButtonClick.
     * trackMoreTemplateClick does the same under its own event name.
     */
    public static void trackMoreEffectClick(String position) {
        trackButtonClick("fotor_mobile$click_up$more_effect", position);
    }

    public static void trackMoreTemplateClick(String position) {
        trackButtonClick("fotor_mobile$click_up$more_template", position);
    }

    /**
     * Generic click event with one property. eventName is passed straight to AnalyticsHub, so the
     * caller chooses the event.
     */
    public static void trackButtonClick(String eventName, String position) {
        Map<String, Object> map = new HashMap<>();
        map.put("button_position", position);
        AnalyticsHub.dispatchEvent(eventName, map);
    }

    public static void trackLocationButtonClick(String location, String position) {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        map.put("button_position", position);
        // The event name comes from the constant vPxHxibBvJdYj.dqtGTiIgkLHU rather than a literal
        // string.
        AnalyticsHub.dispatchEvent(vPxHxibBvJdYj.dqtGTiIgkLHU, map);
    }

    /**
     * Shared body of the pro guide click, close and show events. action_type tells them apart;
     * every other key is filled the same way.
     */
    private static void trackProGuide(String actionType, String resourceName, String resourceId, String position, Object type) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_type", actionType);
        map.put("resource_id", resourceId);
        map.put("resource_name", resourceName);
        // The position is stored under the key held in JnfipohWebXJz.iAwvfNfkgkN.
        map.put(JnfipohWebXJz.iAwvfNfkgkN, position);
        // page_type is chosen in two steps: first trial when a free trial can be shown, otherwise
        // subscribe, and then it is overwritten with reward whenever LoginOrBindGuideHelper
        // reports a usable count. So a user eligible for a trial who has a usable count is
        // reported as reward.
        if (SubscribeManager.getInstance().canShowFreeTrial()) {
            map.put("page_type", "trial");
        }else {
            map.put("page_type", "subscribe");
        }

        // This check must stay after the trial or subscribe choice, because the later put replaces
        // the earlier value for the same key.
        if (LoginOrBindGuideHelper.getMInstance().hasCanUseCount()) {
            map.put("page_type",  "reward");
        }

        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$pro_guide", map);
    }

    /**
     * Each of the three wrappers fixes action_type and forwards the other arguments unchanged.
     * Note that resourceName comes before resourceId in the argument order.
     */
    public static void trackProGuideClick(String resourceName, String resourceId, String position, Object type) {
        trackProGuide("click", resourceName,resourceId,position, type);
    }

    public static void trackProGuideClose(String resourceName, String resourceId, String position, Object type) {
        trackProGuide("close", resourceName,resourceId,position, type);
    }

    public static void trackProGuideShow(String resourceName, String resourceId, String position, Object type) {
        trackProGuide("show", resourceName,resourceId,position,type);
    }

    /**
     * Reports an editor export attempt with the feature labels from buildFeatureSet and a fixed
     * position of edit.
     */
    public static void trackEditorExport(List<BaseParams> beans, boolean web_project, boolean isCollageProject, boolean isHdrResult) {
        LinkedHashSet<String> features = buildFeatureSet(beans, web_project, isCollageProject, isHdrResult);
        // Copies the set into an ArrayList in the same insertion order before it goes into the
        // properties.
        ArrayList<String> featuresList = new ArrayList<>(features);
        Map<String, Object> map = new HashMap<>();
        map.put("features", featuresList);
        map.put("position", "edit");
        AnalyticsHub.dispatchEvent("fotor_mobile$try_export$editor_project_page", map);
    }

    /**
     * Sends the same feature list as trackEditorExport, but under the save event and with is_saved
     * in place of position. An edit list that maps to no labels, with all flags false, sends an
     * empty features list.
     */
    public static void trackEditorSave(List<BaseParams> beans, boolean isSave, boolean web_project, boolean isCollageProject, boolean isHdrResult) {
        LinkedHashSet<String> features = buildFeatureSet(beans, web_project, isCollageProject, isHdrResult);
        ArrayList<String> featuresList = new ArrayList<>(features);
        Map<String, Object> map = new HashMap<>();
        map.put("features", featuresList);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$save_try_export$editor_project_page", map);
    }

    /**
     * Records whether the user left the collage page when asked. isLeave is sent under the key
     * is_leaved.
     */
    public static void trackCollageLeave(boolean isLeave) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_leaved", isLeave);
        AnalyticsHub.dispatchEvent("fotor_mobile$try_to_leave$collage_project_page", map);
    }

    /**
     * Cutout save without a status. It relies only on fillResourceInfo for the bean, so unlike
     * trackCutoutExport it accepts a null bean, and custom resources get no features_name.
     */
    public static void trackCutoutSave(BaseArtInfo cutoutItemBean, String enter, boolean isSave) {
        Map<String, Object> map = new HashMap<>();
        map.put("theme", enter);
        fillResourceInfo(cutoutItemBean, map);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$try_export$cutout_project_save", map);
    }

    /**
     * Split grid save. ratio, row and column arrive as strings and are sent unchanged, so the
     * caller handles any number formatting.
     */
    public static void trackSplitSave(String ratio, String row, String column, boolean isSave) {
        Map<String, Object> map = new HashMap<>();
        map.put("ratio", ratio);
        map.put("row", row);
        map.put("column", column);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$save_try_export$split_project_page", map);
    }

    /**
     * Stitching save. photoNum and direction are sent as the given strings, along with is_saved.
     */
    public static void trackStitchingSave(String photoNum, String direction, boolean isSave) {
        Map<String, Object> map = new HashMap<>();
        map.put("photo_num", photoNum);
        map.put("direction", direction);
        map.put("is_saved", isSave);
        AnalyticsHub.dispatchEvent("fotor_mobile$save_try_export$stitching_project_page", map);
    }

}
