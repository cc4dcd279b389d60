/*
 * Turns an incoming jump-target feature name into the feature type name used inside the editor.
 * The input is compared case-insensitively, in turn, against a fixed list of JumperFeatureType
 * constant names. The first match returns the corresponding FeatureType constant name. Any name
 * not in the list, including null, is returned unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType;
import com.caldebex.fotorsdk.plugins.JumperFeatureType;

/**
 * 工具类，用于处理传递过来的要跳转的功能的名称
 */
public class FeatureNameMapper {

    /**
     * The first match wins and the later checks are skipped. E.g. "frame" equals Frame.name()
     * ignoring case and gives "BORDER", while "Unknown" comes back as it is. Null never matches,
     * since equalsIgnoreCase returns false for null, so null is returned.
     */
    public static String resolveFeatureName(final String jumperFeatureName) {
        // 调整-->高级
        if (JumperFeatureType.AdvanceAdjust.name().equalsIgnoreCase(jumperFeatureName)) {
            // Many results differ from the incoming names, e.g. AdvanceAdjust becomes ADJUST and
            // Effect becomes FX_EFFECTS, so callers must use the returned string when looking up
            // editor features.
            return FeatureType.ADJUST.name();
        }
        // 滤镜
        if (JumperFeatureType.Filter.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.FILTER.name();
        }
        // 特效
        if (JumperFeatureType.Effect.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.FX_EFFECTS.name();
        }
        //超级分辨率(ai)
        if (JumperFeatureType.SuperResolution.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.SUPER_RESOLUTION.name();
        }
        //图像增强(ai)
        if (JumperFeatureType.photo_enhancer_ai.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.PHOTO_ENHANCER_AI.name();
        }
        // 裁剪
        if (JumperFeatureType.Crop.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.CROP.name();
        }
        // 旋转
        if (JumperFeatureType.Rotate.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.ROTATE.name();
        }
        // 扭曲
        if (JumperFeatureType.Distort.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.DISTORT.name();
        }
        // 增强
        if (JumperFeatureType.Enhance.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.ENHANCE.name();
        }
        // 场景
        if (JumperFeatureType.Scene.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.SCENES.name();
        }
        // 文字
        if (JumperFeatureType.Text.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.TEXT.name();
        }
        // 景深
        if (JumperFeatureType.TiltShift.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.TILT_SHIFT.name();
        }
        // 贴纸
        if (JumperFeatureType.Sticker.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.STICKERS.name();
        }
        // 相框
        if (JumperFeatureType.Frame.name().equalsIgnoreCase(jumperFeatureName)) {
            // Frame resolves to BORDER here, and Mosaic below resolves to PIXELATE.
            return FeatureType.BORDER.name();
        }
        // 马赛克
        if (JumperFeatureType.Mosaic.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.PIXELATE.name();
        }
        // 替换背景
        if (JumperFeatureType.Background.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.BACKGROUND.name();
        }
        //魔术消除
        if (JumperFeatureType.ObjectRemover.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.MAGIC_REMOVE.name();
        }
        //Resize
        if (JumperFeatureType.Resize.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.RESIZE.name();
        }
        //人像修复
        if (JumperFeatureType.FaceUnblur.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.FACE_UNBLUR.name();
        }
        //老照片修复
        if (JumperFeatureType.OLD_PHOTO_RESTORER.name().equalsIgnoreCase(jumperFeatureName)) {
            // Both sides use the same constant name here, so the result is the upper-case form of
            // any matching input, e.g. "old_photo_restorer" gives "OLD_PHOTO_RESTORER".
            return FeatureType.OLD_PHOTO_RESTORER.name();
        }
        //ai图像扩展
        if (JumperFeatureType.AIextender.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.AI_EXTENDER.name();
        }
        //ai替换
        if (JumperFeatureType.AIReplace.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.AI_REPLACE.name();
        }
        //美妆AI ai智能美妆
        if (JumperFeatureType.BEAUTY_MAKEUP_AI.name().equalsIgnoreCase(jumperFeatureName)) {
            // The AI make-up name resolves to MAGIC_SCENE here, while the plain make-up name below
            // resolves to AI_BEAUTY_MAKEUP.
            return FeatureType.MAGIC_SCENE.name();
        }
        //美妆
        if (JumperFeatureType.BEAUTY_MAKEUP.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.AI_BEAUTY_MAKEUP.name();
        }
        //肌肉AI
        if (JumperFeatureType.BEAUTY_MUSCLE_AI.name().equalsIgnoreCase(jumperFeatureName)) {
            return FeatureType.BEAUTY_MUSCLE_AI.name();
        }
        // An editor name such as "TILT_SHIFT" does not match "TiltShift" ignoring case, so it
        // falls through and is returned as given.
        return jumperFeatureName;
    }

}
