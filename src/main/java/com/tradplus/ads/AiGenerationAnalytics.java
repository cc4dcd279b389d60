package com.tradplus.ads;

import com.caldebex.fotor.aigc.share.executor.IShareExecutor;
import com.caldebex.fotor.aigc.utils.SAAnalyticsConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics for the AI generation features (generator pages, generated showcase, art gallery,
 * credits entrance, hover ads and share sheet). Event names and keys come from
 * SAAnalyticsConstants; every event goes out through AnalyticsHub.
 */
public class AiGenerationAnalytics {

    /**
     * Generate button on the text-to-image page. buttonPosition is the channel ("standard" or
     * "fast"); an empty fail reason is left out.
     */
    public static void trackGenerateClick(String buttonPosition, String number, String failReason, boolean isCrop, boolean isSuccess) {
        generateClick(SAAnalyticsConstants.AiGenerationTool.LocationPosition.AI_GENERATOR,
                buttonPosition, number, failReason, isCrop, isSuccess);
    }

    /** Generate button on the image-to-image (cartoon) page; same keys as {@link #trackGenerateClick}. */
    public static void trackCartoonGenerateClick(String buttonPosition, String number, String failReason, boolean isCrop, boolean isSuccess) {
        generateClick(SAAnalyticsConstants.AiGenerationTool.LocationPosition.AI_CARTOON_GENERATOR,
                buttonPosition, number, failReason, isCrop, isSuccess);
    }

    private static void generateClick(String location, String buttonPosition, String number, String failReason,
                                      boolean isCrop, boolean isSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.LOCATION, location);
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.BUTTON_POSITION, buttonPosition);
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.NUMBER_OF_GENERATIONS, number);
        if (failReason != null && !failReason.isEmpty()) {
            params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.FAIL_REASON, failReason);
        }
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.IS_CROP, isCrop);
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.IS_SUCCESS, isSuccess);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.AiGenerationTool.EVENT.CLICK_UP, params);
    }

    /** Entering a generator page: position is where it was opened from, location the page. */
    public static void trackGeneratorEnter(String position, String location) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.POSITION, position);
        params.put(SAAnalyticsConstants.AiGenerationTool.SubKey.LOCATION, location);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.AiGenerationTool.EVENT.ENTER, params);
    }

    /** A button on the generated showcase page. */
    public static void trackShowcaseClick(String buttonPosition, String location) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.AiGenerationDetail.SubKey.BUTTON_POSITION, buttonPosition);
        params.put(SAAnalyticsConstants.AiGenerationDetail.SubKey.LOCATION, location);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.AiGenerationDetail.EVENT.CLICK_UP, params);
    }

    /** The accelerate button on the generated showcase page, with whether it was accelerated. */
    public static void trackShowcaseAccelerateClick(String buttonPosition, String location, boolean isAccelerated) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.AiGenerationDetail.SubKey.BUTTON_POSITION, buttonPosition);
        params.put(SAAnalyticsConstants.AiGenerationDetail.SubKey.LOCATION, location);
        params.put(SAAnalyticsConstants.AiGenerationDetail.SubKey.IS_ACCELERATED, isAccelerated);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.AiGenerationDetail.EVENT.CLICK_UP, params);
    }

    /** A gallery click: location is "list" or "preview", position the generator. */
    public static void trackGalleryClick(String location, String position, String buttonPosition) {
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.Gallery.EVENT.CLICK_UP,
                galleryParams(location, position, buttonPosition));
    }

    /** A gallery accelerate click, with whether the task was accelerated. */
    public static void trackGalleryAccelerateClick(String location, String position, String buttonPosition, boolean isAccelerated) {
        Map<String, Object> params = galleryParams(location, position, buttonPosition);
        params.put(SAAnalyticsConstants.Gallery.SubKey.IS_ACCELERATED, isAccelerated);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.Gallery.EVENT.CLICK_UP, params);
    }

    /** A gallery download click, with whether the download could go ahead. */
    public static void trackGalleryDownloadClick(String location, String position, String buttonPosition, boolean isSuccess) {
        Map<String, Object> params = galleryParams(location, position, buttonPosition);
        params.put(SAAnalyticsConstants.Gallery.SubKey.DOWNLOAD_RESULT, isSuccess);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.Gallery.EVENT.CLICK_UP, params);
    }

    private static Map<String, Object> galleryParams(String location, String position, String buttonPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.Gallery.SubKey.LOCATION, location);
        params.put(SAAnalyticsConstants.Gallery.SubKey.POSITION, position);
        params.put(SAAnalyticsConstants.Gallery.SubKey.BUTTON_POSITION, buttonPosition);
        return params;
    }

    /** The hover ad: actionType is "show", "click_ads" or "click_close_ads". */
    public static void trackHoverAd(String actionType, String position) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.FloatAd.SubKey.ACTION_TYPE, actionType);
        params.put(SAAnalyticsConstants.FloatAd.SubKey.POSITION, position);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.FloatAd.EVENT.CLICK_IMPRESSION, params);
    }

    /** A credits (coins) entrance shown at position, e.g. the insufficient coins alert. */
    public static void trackCreditsEntranceShow(String position) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.MintCoinEntrance.SubKey.POSITION, position);
        params.put(SAAnalyticsConstants.MintCoinEntrance.SubKey.ACTION_TYPE,
                SAAnalyticsConstants.MintCoinEntrance.ActionType.SHOW);
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.MintCoinEntrance.EVENT.CLICK_UP, params);
    }

    /** A share target picked in the share sheet opened from position. */
    public static void trackShareClick(String position, IShareExecutor executor) {
        Map<String, Object> params = new HashMap<>();
        params.put(SAAnalyticsConstants.Editor.SubKey.POSITION, position);
        params.put(SAAnalyticsConstants.Editor.SubKey.TYPE,
                executor == null || executor.getName() == null ? null : executor.getName().toString());
        AnalyticsHub.dispatchEvent(SAAnalyticsConstants.Editor.Key.SHARE_CLICK, params);
    }
}
