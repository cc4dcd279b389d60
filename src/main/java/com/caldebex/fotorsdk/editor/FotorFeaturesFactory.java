/*
 * Defines the editor's feature identifiers and builds ordered lists of their names for feature
 * menus. getAllFeatures picks one of three fixed orders from stored new-user flags, then may swap
 * FX_EFFECTS and FILTER depending on another stored flag and a remote switch. The beauty and
 * cutout lists are fixed. isProFeature decides per type whether a feature is paid, combining
 * subscription state, a stored flag, remote config and a helper check. convertToPluginType and
 * getFeatureResName map a type or a name to plugin and resource keys.
 */
package com.caldebex.fotorsdk.editor;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.tradplus.ads.MmkvStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FotorFeaturesFactory {

    /**
     * The lists below hand out name() strings and getFeatureResName lowercases them, so renaming a
     * constant changes the strings callers receive and the resource names they build.
     */
    public enum FeatureType {
        FX_EFFECTS,
        ADJUST,
        @Deprecated
        TONY_ENHANCE,
        CROP,
        ROTATE,
        DISTORT,
        ENHANCE,
        TEXT,
        TILT_SHIFT,
        SCENES,
        STICKERS,
        BORDER,
        PIXELATE,
        BACKGROUND,
        RECIPE,
        FILTER,
        @Deprecated
        SUPER_RESOLUTION,
        BEAUTY_AI,
        MAGIC_SCENE,
        BEAUTY_HAIR_AI,
        BEAUTY_EYES_AI,
        BEAUTY_MOUTH_AI,
        BEAUTY_SKIN,
        BEAUTY_WRINKLE,
        BEAUTY_FRECKLE,
        BEAUTY_SHAPE,
        BEAUTY_CLONE,
        BEAUTY_EYE,
        BEAUTY_TOOTH,
        AI_FACE,

        BACKGROUND_REMOVER,
        DOUBLE_EXPOSURE,
        COLOR_SPLASH,
        DUOTONE,
        AVATAR,
        MAGIC_REMOVE,
        SHAPE,

        OVERLAY,
        COLORIZE,
        GOART,
        BACKGROUND_BLUR,
        RESIZE,
        AICHANGER,
        FACE_UNBLUR,
        OLD_PHOTO_RESTORER,
        AI_EXTENDER,
        AI_REPLACE,
        AI_BACKGROUND,
        AI_BEAUTY_MAKEUP,
        BEAUTY_CLOTHES_AI,
        PHOTO_ENHANCER_AI,
        BEAUTY_MUSCLE_AI,
    }

    /**
     * Maps the six types that have a plugin category to that category's int value; every other
     * type yields -1. For example, TEXT maps to PluginType.FONTS and ADJUST maps to -1. A null
     * type throws NullPointerException at the switch.
     */
    public static int convertToPluginType(FeatureType type) {
        switch (type) {
            case STICKERS:
                return PluginType.STICKER.getTypeIntValue();
            case BORDER:
                return PluginType.BORDER.getTypeIntValue();
            case FX_EFFECTS:
                return PluginType.FX_EFFECT.getTypeIntValue();
            case TEXT:
                return PluginType.FONTS.getTypeIntValue();
            case PIXELATE:
                return PluginType.MOSAIC.getTypeIntValue();
            case BACKGROUND:
                return PluginType.BACKGROUND.getTypeIntValue();
            default:
                return -1;
        }
    }

    /**
     * 获取资源名字
     */
    public static String getFeatureResName(String featureName) {
        return "fotor_feature_" + featureName.toLowerCase(Locale.US);
    }

    public static List<String> getAllFeatures() {
        // This stored flag is read before anything else. When it is true, the fixed list from
        // getAiEnhancerAdUserFeatures is returned, and the FX/Filter swap further down is skipped.
        boolean isAiEnhancerAdUser = MmkvStore.getInstance().getBoolean("ai_enhaner_ad_new_user", false);
        if (isAiEnhancerAdUser) {
            return getAiEnhancerAdUserFeatures();
        }

        // Chooses between the two orders below. A missing key reads as false, which selects the
        // second order. Both orders contain the same 25 names and differ only in position.
        boolean isPushShowOfferFlag = SPUtils.getInstance().getBoolean("key_new_user_than_877", false);
        ArrayList<String> featureNameList = new ArrayList<>();
        if (isPushShowOfferFlag) {
            featureNameList.add(FeatureType.FX_EFFECTS.name());
            featureNameList.add(FeatureType.ADJUST.name());
            featureNameList.add(FeatureType.PHOTO_ENHANCER_AI.name());
            featureNameList.add(FeatureType.GOART.name());
            featureNameList.add(FeatureType.FILTER.name());
            featureNameList.add(FeatureType.MAGIC_REMOVE.name());
            featureNameList.add(FeatureType.CROP.name());
            featureNameList.add(FeatureType.RESIZE.name());
            featureNameList.add(FeatureType.SHAPE.name());
            featureNameList.add(FeatureType.BACKGROUND.name());
            featureNameList.add(FeatureType.OVERLAY.name());
            featureNameList.add(FeatureType.FACE_UNBLUR.name());
            featureNameList.add(FeatureType.ROTATE.name());
            featureNameList.add(FeatureType.DISTORT.name());
            featureNameList.add(FeatureType.ENHANCE.name());
            featureNameList.add(FeatureType.COLORIZE.name());
            featureNameList.add(FeatureType.OLD_PHOTO_RESTORER.name());
            featureNameList.add(FeatureType.SCENES.name());
            featureNameList.add(FeatureType.TEXT.name());
            featureNameList.add(FeatureType.TILT_SHIFT.name());
            featureNameList.add(FeatureType.STICKERS.name());
            featureNameList.add(FeatureType.BORDER.name());
            featureNameList.add(FeatureType.AI_EXTENDER.name());
            featureNameList.add(FeatureType.AI_REPLACE.name());
            featureNameList.add(FeatureType.PIXELATE.name());

        } else {
            featureNameList.add(FeatureType.FX_EFFECTS.name());
            featureNameList.add(FeatureType.ADJUST.name());
            featureNameList.add(FeatureType.MAGIC_REMOVE.name());
            featureNameList.add(FeatureType.PHOTO_ENHANCER_AI.name());
            featureNameList.add(FeatureType.GOART.name());
            featureNameList.add(FeatureType.CROP.name());
            featureNameList.add(FeatureType.RESIZE.name());
            featureNameList.add(FeatureType.OVERLAY.name());
            featureNameList.add(FeatureType.AI_REPLACE.name());
            featureNameList.add(FeatureType.AI_EXTENDER.name());
            featureNameList.add(FeatureType.TEXT.name());
            featureNameList.add(FeatureType.FILTER.name());
            featureNameList.add(FeatureType.FACE_UNBLUR.name());
            featureNameList.add(FeatureType.COLORIZE.name());
            featureNameList.add(FeatureType.OLD_PHOTO_RESTORER.name());
            featureNameList.add(FeatureType.BACKGROUND.name());
            featureNameList.add(FeatureType.TILT_SHIFT.name());
            featureNameList.add(FeatureType.SCENES.name());
            featureNameList.add(FeatureType.SHAPE.name());
            featureNameList.add(FeatureType.PIXELATE.name());
            featureNameList.add(FeatureType.STICKERS.name());
            featureNameList.add(FeatureType.BORDER.name());
            featureNameList.add(FeatureType.ENHANCE.name());
            featureNameList.add(FeatureType.DISTORT.name());
            featureNameList.add(FeatureType.ROTATE.name());
        }

        // The swap is skipped when either this stored flag or the remote isFeatureOrderKept switch
        // is true; otherwise FX_EFFECTS and FILTER trade places.
        boolean isShowMoreFreeFlag = SPUtils.getInstance().getBoolean("key_new_user_than_887", false);
        boolean showPaidForNewUser = RemoteConfigManager.getInstance().isFeatureOrderKept();
        List<String> features;
        if (isShowMoreFreeFlag || showPaidForNewUser) {
            features = featureNameList;
        } else {
            // features refers to the same list that was just built, so the swap changes it in
            // place. This is harmless because each call builds a fresh list.
            features = featureNameList;
            // swap the positions of FX Effects and Filter
            int fxIndex = 0, filterIndex = 1;
            for (int i = 0; i < features.size(); i++) {
                String feature = features.get(i);
                // The comparison ignores case, although name() values are already uppercase.
                if (feature.equalsIgnoreCase(FeatureType.FX_EFFECTS.name())) {
                    fxIndex = i;
                } else if (feature.equalsIgnoreCase(FeatureType.FILTER.name())) {
                    filterIndex = i;
                }
            }
            // For example, with the second order FX_EFFECTS is found at 0 and FILTER at 11, so
            // after the swap the list starts with FILTER and FX_EFFECTS sits at index 11. With the
            // first order the positions are 0 and 4.
            Collections.swap(features, fxIndex, filterIndex);
        }
        // Every call returns a new mutable ArrayList, so a caller may change it without affecting
        // later results.
        return features;
    }

    /**
     * 获取新用户AiEnhancer广告组的features
     */
    private static ArrayList<String> getAiEnhancerAdUserFeatures() {
        // Fixed order for the group selected by the stored ai_enhaner_ad_new_user flag. It leads
        // with PHOTO_ENHANCER_AI and FACE_UNBLUR and holds the same 25 names as the other two
        // orders.
        ArrayList<String> featureNameList = new ArrayList<>();
        featureNameList.add(FeatureType.PHOTO_ENHANCER_AI.name());
        featureNameList.add(FeatureType.FACE_UNBLUR.name());
        featureNameList.add(FeatureType.ADJUST.name());
        featureNameList.add(FeatureType.MAGIC_REMOVE.name());
        featureNameList.add(FeatureType.OLD_PHOTO_RESTORER.name());
        featureNameList.add(FeatureType.COLORIZE.name());
        featureNameList.add(FeatureType.CROP.name());
        featureNameList.add(FeatureType.FILTER.name());
        featureNameList.add(FeatureType.GOART.name());
        featureNameList.add(FeatureType.AI_REPLACE.name());
        featureNameList.add(FeatureType.AI_EXTENDER.name());
        featureNameList.add(FeatureType.TILT_SHIFT.name());
        featureNameList.add(FeatureType.ENHANCE.name());
        featureNameList.add(FeatureType.BACKGROUND.name());
        featureNameList.add(FeatureType.RESIZE.name());
        featureNameList.add(FeatureType.ROTATE.name());
        featureNameList.add(FeatureType.OVERLAY.name());
        featureNameList.add(FeatureType.TEXT.name());
        featureNameList.add(FeatureType.FX_EFFECTS.name());
        featureNameList.add(FeatureType.SCENES.name());
        featureNameList.add(FeatureType.SHAPE.name());
        featureNameList.add(FeatureType.PIXELATE.name());
        featureNameList.add(FeatureType.STICKERS.name());
        featureNameList.add(FeatureType.BORDER.name());
        featureNameList.add(FeatureType.DISTORT.name());
        return featureNameList;
    }

    public static boolean isProFeature(FeatureType featureType) {
        // A state2 of 1 counts as subscribed. It matters only for DISTORT and ENHANCE, which are
        // paid only for non-subscribers.
        boolean isVIPUser = SubscribeVisibilityManager.getInstance().getState2() == 1;
        boolean isShowMoreFreeFlag = SPUtils.getInstance().getBoolean("key_new_user_than_887", false);
        // This reads isAiEditPaid, a different remote switch from the isFeatureOrderKept switch
        // that getAllFeatures checks.
        boolean showPaidForNewUser = RemoteConfigManager.getInstance().isAiEditPaid();
        // AI_EXTENDER and AI_REPLACE are paid only when the remote switch is on and the stored 887
        // flag is off. For any other type this term is false.
        boolean isShowPaidForNewUser = (!isShowMoreFreeFlag && showPaidForNewUser)
                && (featureType == FeatureType.AI_EXTENDER || featureType == FeatureType.AI_REPLACE);

        // Some worked cases. DISTORT is paid for a non-subscriber and free for a subscriber.
        // MAGIC_REMOVE returns true whatever the subscription state. BACKGROUND_REMOVER and
        // BEAUTY_HAIR_AI are paid only while shouldShowFreeMark returns true, and short-circuiting
        // means that helper is called only for those two types. ADJUST always returns false.
        return (!isVIPUser && (featureType == FeatureType.DISTORT || featureType == FeatureType.ENHANCE))
                || featureType == FeatureType.PHOTO_ENHANCER_AI
                || featureType == FeatureType.BEAUTY_EYES_AI
                || featureType == FeatureType.BEAUTY_MOUTH_AI
                || featureType == FeatureType.BEAUTY_SKIN
                || featureType == FeatureType.BEAUTY_WRINKLE
                || featureType == FeatureType.BEAUTY_SHAPE
                || featureType == FeatureType.BEAUTY_AI
                || featureType == FeatureType.SUPER_RESOLUTION
                || featureType == FeatureType.MAGIC_REMOVE
                || featureType == FeatureType.COLORIZE
                || featureType == FeatureType.BACKGROUND_BLUR
                || featureType == FeatureType.FACE_UNBLUR
                || featureType == FeatureType.OLD_PHOTO_RESTORER
                || featureType == FeatureType.AI_BEAUTY_MAKEUP
                || (featureType == FeatureType.BACKGROUND_REMOVER && PaidFeatureUtils.shouldShowFreeMark())
                || (featureType == FeatureType.BEAUTY_HAIR_AI && PaidFeatureUtils.shouldShowFreeMark())
                || featureType == FeatureType.BEAUTY_MUSCLE_AI
                || isShowPaidForNewUser
        ;
    }

    public static List<String> getAllBeautyFeatures() {
        // Fixed order for the beauty list. The 15 is only an initial capacity, and the list simply
        // grows when the sixteenth name is added.
        List<String> features = new ArrayList<>(15);
        features.add(FeatureType.BEAUTY_AI.name());
        features.add(FeatureType.BEAUTY_HAIR_AI.name());
        features.add(FeatureType.BEAUTY_EYES_AI.name());
        features.add(FeatureType.BEAUTY_MOUTH_AI.name());
        features.add(FeatureType.BEAUTY_SHAPE.name());
        features.add(FeatureType.BEAUTY_CLOTHES_AI.name());
        features.add(FeatureType.BEAUTY_MUSCLE_AI.name());
        features.add(FeatureType.BEAUTY_TOOTH.name());
        features.add(FeatureType.BEAUTY_FRECKLE.name());
        features.add(FeatureType.BEAUTY_WRINKLE.name());
        features.add(FeatureType.BEAUTY_SKIN.name());
        features.add(FeatureType.MAGIC_SCENE.name());
        features.add(FeatureType.AI_BEAUTY_MAKEUP.name());
        features.add(FeatureType.BEAUTY_EYE.name());
        features.add(FeatureType.BEAUTY_CLONE.name());
        features.add(FeatureType.AI_FACE.name());

        return features;
    }

    public static List<String> getAllCutoutFeatures() {
        // Fixed order of the six cutout names; a new list is built on every call.
        List<String> features = new ArrayList<>(6);
        features.add(FeatureType.BACKGROUND_REMOVER.name());
        features.add(FeatureType.AI_BACKGROUND.name());
        features.add(FeatureType.COLOR_SPLASH.name());
        features.add(FeatureType.DOUBLE_EXPOSURE.name());
        features.add(FeatureType.BACKGROUND_BLUR.name());
        features.add(FeatureType.DUOTONE.name());

        return features;
    }
}
