package com.caldebex.fotorsdk.editor.feature.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.account.LoginOrBindGuideHelper;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.feature.AbstractFeature;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.tradplus.ads.MmkvStore;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.ResultSupplier;
import kotlin.Unit;

import java.util.List;

public final class PaidFeatureUtils {

    /**
     * Returns true only when it has navigated to the subscribe screen. false means the caller may
     * proceed.
     */
    public static final boolean checkSubscribeForFeature(Context context, FotorFeaturesFactory.FeatureType featureType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(featureType, "featureType");
        if (!shouldShowFreeMark()) {
            return false;
        }

        // Seventeen pro types. COLOR_SPLASH is also listed in isBasicFeature, so it counts in both
        // classifications.
        boolean isProFeature = featureType == FotorFeaturesFactory.FeatureType.COLORIZE
            || featureType == FotorFeaturesFactory.FeatureType.PHOTO_ENHANCER_AI
            || featureType == FotorFeaturesFactory.FeatureType.SUPER_RESOLUTION
            || featureType == FotorFeaturesFactory.FeatureType.FACE_UNBLUR
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_AI
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_EYES_AI
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_MOUTH_AI
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_SHAPE
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_WRINKLE
            || featureType == FotorFeaturesFactory.FeatureType.AI_BEAUTY_MAKEUP
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_SKIN
            || featureType == FotorFeaturesFactory.FeatureType.BACKGROUND_REMOVER
            || featureType == FotorFeaturesFactory.FeatureType.BACKGROUND_BLUR
            || featureType == FotorFeaturesFactory.FeatureType.COLOR_SPLASH
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_HAIR_AI
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_MUSCLE_AI
            || featureType == FotorFeaturesFactory.FeatureType.OLD_PHOTO_RESTORER;

        String position;
        // Computed for every type but used only when isProFeature is true. Each pro type has its
        // own case, so "scheme" is reached only by non-pro types. A new pro type needs an entry
        // both in the list above and here, or it will report "scheme".
        switch (featureType) {
            case COLORIZE:
                position = "colorize";
                break;
            case PHOTO_ENHANCER_AI:
                position = "photo_enhancer_ai";
                break;
            case SUPER_RESOLUTION:
                position = "super_resolution";
                break;
            case FACE_UNBLUR:
                position = "face_unblur";
                break;
            case BEAUTY_AI:
                position = "ai_retouch";
                break;
            case BEAUTY_EYES_AI:
                position = "open_eyes";
                break;
            case BEAUTY_MOUTH_AI:
                position = "ai_smile";
                break;
            case BEAUTY_SHAPE:
                position = "reshape";
                break;
            case BEAUTY_WRINKLE:
                position = "wrinkle_remover";
                break;
            case AI_BEAUTY_MAKEUP:
                position = "ai_beauty_makeup";
                break;
            case BEAUTY_SKIN:
                position = "smoothing";
                break;
            case BACKGROUND_REMOVER:
                position = "background_remover";
                break;
            case BACKGROUND_BLUR:
                position = "background_blur";
                break;
            case COLOR_SPLASH:
                position = "color_splash";
                break;
            case BEAUTY_HAIR_AI:
                position = "ai_hairstyle";
                break;
            case OLD_PHOTO_RESTORER:
                position = "old_photo_restorer";
                break;
            case BEAUTY_MUSCLE_AI:
                position = "beauty_muscle_ai";
                break;
            default:
                position = "scheme";
                break;
        }

        // Evaluated left to right, so the subscription and free-use lookups run only for pro
        // types.
        if (isProFeature
            && !SubscriptionManager.getInstance().isProUser()
            && !LoginOrBindGuideHelper.Companion.getMInstance().hasCanUseCount()) {
            JumpHelper.jump((FragmentActivity) context, "fotor://subscribe?position=" + position);
            return true;
        }
        return false;
    }

    /**
     * Pure membership test. A null argument matches nothing and returns false.
     */
    public static final boolean isBasicFeature(FotorFeaturesFactory.FeatureType featureType) {
        return featureType == FotorFeaturesFactory.FeatureType.FILTER
            || featureType == FotorFeaturesFactory.FeatureType.FX_EFFECTS
            || featureType == FotorFeaturesFactory.FeatureType.ADJUST
            || featureType == FotorFeaturesFactory.FeatureType.GOART
            || featureType == FotorFeaturesFactory.FeatureType.CROP
            || featureType == FotorFeaturesFactory.FeatureType.RESIZE
            || featureType == FotorFeaturesFactory.FeatureType.OVERLAY
            || featureType == FotorFeaturesFactory.FeatureType.TEXT
            || featureType == FotorFeaturesFactory.FeatureType.BACKGROUND
            || featureType == FotorFeaturesFactory.FeatureType.TILT_SHIFT
            || featureType == FotorFeaturesFactory.FeatureType.SCENES
            || featureType == FotorFeaturesFactory.FeatureType.SHAPE
            || featureType == FotorFeaturesFactory.FeatureType.PIXELATE
            || featureType == FotorFeaturesFactory.FeatureType.STICKERS
            || featureType == FotorFeaturesFactory.FeatureType.BORDER
            || featureType == FotorFeaturesFactory.FeatureType.ROTATE
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_TOOTH
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_FRECKLE
            || featureType == FotorFeaturesFactory.FeatureType.MAGIC_SCENE
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_EYE
            || featureType == FotorFeaturesFactory.FeatureType.BEAUTY_CLONE
            || featureType == FotorFeaturesFactory.FeatureType.COLOR_SPLASH
            || featureType == FotorFeaturesFactory.FeatureType.DOUBLE_EXPOSURE
            || featureType == FotorFeaturesFactory.FeatureType.DUOTONE;
    }

    /**
     * Bit value 2 in the mask marks resultSupplier as omitted and sets it to null before
     * delegating.
     */
    public static /* synthetic */ boolean guardSubscribeFeature$default(AbstractFeature abstractFeature, Context context, ResultSupplier resultSupplier, int i, Object obj) {
        if ((i & 2) != 0) {
            resultSupplier = null;
        }
        return guardSubscribeFeature(abstractFeature, context, resultSupplier);
    }

    /**
     * Checks run in this order: the global switch, the feature's skipSubscribeCheck flag,
     * subscription status, then remaining free uses. A null abstractFeature skips the flag check
     * and uses position "scheme". resultSupplier runs only when the jump is about to happen, and
     * it runs before the jump.
     */
    public static final boolean guardSubscribeFeature(AbstractFeature abstractFeature, Context context, ResultSupplier<Unit> resultSupplier) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!shouldShowFreeMark()) {
            return false;
        }
        if (abstractFeature != null && abstractFeature.skipSubscribeCheck) {
            return false;
        }
        if (SubscriptionManager.getInstance().isProUser()
            || LoginOrBindGuideHelper.Companion.getMInstance().hasCanUseCount()) {
            return false;
        }
        if (resultSupplier != null) {
            resultSupplier.invoke();
        }
        FragmentActivity activity = (FragmentActivity) context;
        String position = abstractFeature != null ? abstractFeature.getSubscribePosition() : null;
        // Also covers a feature whose getSubscribePosition returns null.
        if (position == null) {
            position = "scheme";
        }
        JumpHelper.jump(activity, "fotor://subscribe?position=" + position);
        return true;
    }

    /**
     * Scans in list order, and the first decisive item wins. An AI_BACKGROUND or BEAUTY_CLOTHES_AI
     * item returns false even if a basic edit follows it, and even when that item is skipped,
     * because this test comes before the skip test. For example, [CROP skipped, FILTER,
     * AI_BACKGROUND] returns true at FILTER, while [AI_BACKGROUND, FILTER] returns false. An empty
     * list returns false.
     */
    public static final boolean hasPendingBasicEdits(List<? extends EditStackItem> undoRedoDatas) {
        Intrinsics.checkNotNullParameter(undoRedoDatas, "undoRedoDatas");
        for (EditStackItem itemData : undoRedoDatas) {
            if (itemData.getFeatureType() == FotorFeaturesFactory.FeatureType.AI_BACKGROUND
                || itemData.getFeatureType() == FotorFeaturesFactory.FeatureType.BEAUTY_CLOTHES_AI) {
                return false;
            }
            // Skipped items never count as pending.
            if (!itemData.isSkipped() && isBasicFeature(itemData.getFeatureType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The free mark shows only when remote config enables it and the local
     * "upgrade_for_edit_free_mark" flag is not set. Once that flag is true, it overrides remote
     * config.
     */
    public static final boolean shouldShowFreeMark() {
        boolean upgradeForEditFreeMark = MmkvStore.getInstance().getBoolean("upgrade_for_edit_free_mark");
        return RemoteConfigManager.getInstance().isFreeMarkEnabled() && !upgradeForEditFreeMark;
    }
}
