/*
 * Maps AI feature keys to localized titles and tests which features a server-supplied feature
 * value enables. Each has* method takes a comma-separated string and looks for an exact,
 * case-sensitive token match; a null or empty string counts as every feature being enabled. The
 * list-based hasImageCreation and hasVideoCreation instead return false for a null or empty list,
 * and they group several keys into an image group and a video group.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.utils.UtilsKt;

import java.util.List;

import kotlin.text.StringsKt;

public final class AiFeatureUtils {

    /**
     * A shared instance exists even though every member is static; the private constructor blocks
     * any other instance.
     */
    public static final AiFeatureUtils INSTANCE = new AiFeatureUtils();

    /**
     * Comma-separated keys with no spaces, the same format the has* methods split. "clipfly" is
     * listed here but has no case in getFeatureTitle.
     */
    private static final String featureTypes = "textToImage,imageToImage,faceMimic,userVideo,img2Video,text2Video,editor,clipfly";

    private AiFeatureUtils() {

    }

    /**
     * 获取所有的AI功能
     */
    public static String getFeatureTypes() {
        return featureTypes;
    }

    /**
     * 获取对应feature的标题名称
     */
    public static String getFeatureTitle(String feature) {
        // This empty string is returned for a null or empty key and for any key without a case,
        // such as "clipfly".
        String title = "";
        if (feature == null || feature.length() == 0) {
            return title;
        }

        switch (feature) {
            case "textToImage":
                title = UtilsKt.getString(R.string.ai_tools_text_image);
                break;
            case "imageToImage":
                title = UtilsKt.getString(R.string.all_feature_aigc);
                break;
            case "faceMimic":
                title = UtilsKt.getString(R.string.fotor_feature_ai_face_dance);
                break;
            case "userVideo":
                title = UtilsKt.getString(R.string.publish_slect_ai_video);
                break;
            case "img2Video":
                title = UtilsKt.getString(R.string.fotor_feature_ai_image_to_video);
                break;
            case "text2Video":
                title = UtilsKt.getString(R.string.fotor_feature_ai_text_to_video);
                break;
            case "editor":
                // The editor title is found by resource name at runtime through the Context held
                // in ToastUtils2.context, not through a compiled R constant.
                int stringId = FotorResUtils.getStringId(ToastUtils2.context, "home_editor_page_title");
                title = UtilsKt.getString(stringId);
                break;
        }

        return title;
    }

    /**
     * 判断是否有文字图片功能
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasTextToImage(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }

        // Splits on "," with no limit and then needs an exact token. For example,
        // "editor,textToImage" gives true, but "editor, textToImage" gives false because the
        // second token starts with a space.
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("textToImage");
    }

    /**
     * 图片变图片
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasImageToImage(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("imageToImage");
    }

    /**
     * 变脸功能
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasFaceMimic(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("faceMimic");
    }

    /**
     * 视频转视频
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasUserVideo(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("userVideo");
    }

    /**
     * 文本变视频
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasTextToVideo(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        // The token checked is "text2Video", not "textToVideo", to match the key in featureTypes.
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("text2Video");
    }

    /**
     * 图生视频
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasImgToVideo(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        // Matches the key "img2Video" exactly, as written in featureTypes.
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("img2Video");
    }

    /**
     * 编辑器
     *
     * @return null或者为空的时候，都是true
     */
    public static boolean hasEditor(String feature) {
        if (feature == null || feature.length() == 0) {
            return true;
        }
        return StringsKt.split(feature, new String[]{","}, false, 0).contains("editor");
    }

    /**
     * 是否有图片创作的功能
     */
    public static boolean hasImageCreation(List<String> featureSubTypes) {
        // Unlike the string checks, an empty or null list here means the feature is absent.
        if (featureSubTypes == null || featureSubTypes.isEmpty()) {
            return false;
        }
        // Image creation counts textToImage, imageToImage and editor; video creation counts
        // faceMimic, text2Video and img2Video. userVideo is in neither group.
        return featureSubTypes.contains("textToImage") || featureSubTypes.contains("imageToImage") || featureSubTypes.contains("editor");
    }

    /**
     * 是否有视频创作的功能
     */
    public static boolean hasVideoCreation(List<String> featureSubTypes) {
        if (featureSubTypes == null || featureSubTypes.isEmpty()) {
            return false;
        }
        return featureSubTypes.contains("faceMimic") || featureSubTypes.contains("text2Video") || featureSubTypes.contains("img2Video");
    }
}
