/*
 * Static hub that turns app actions into named analytics events and hands them to every registered
 * AnalyticsListener. The report helpers build a parameter map with fixed keys and use one of four
 * fan-out paths. dispatchEvent sends Object-valued maps to onEvent, dispatch sends String-valued
 * maps to onDispatch, dispatchReport sends to onReport, and notifyAdvertise calls onAdvertise. The
 * only shared state is the listeners list. Each fan-out holds that list's lock while calling
 * listeners, so registration waits until a delivery finishes. Events sent before a listener is
 * added are not kept for it.
 */
package com.tradplus.ads;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AnalyticsHub {
    /**
     * Guarded by its own monitor, since addListener and every fan-out synchronize on it. A
     * listener added twice receives each event twice. dispatchEvent and dispatch skip null
     * entries.
     */
    private final static List<AnalyticsListener> listeners = new ArrayList<>();
    public static boolean enabled;
    public static String defaultPage = "page_1";

    /**
     * Do not call this from inside a listener callback. The lock is reentrant for the same thread,
     * and adding during the loop makes the iterator throw ConcurrentModificationException.
     */
    public static void addListener(AnalyticsListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    // region 公共上报方法
    public static void reportEvent(String event) {
        // Listeners get an empty, mutable map rather than null.
        dispatchEvent(event, new HashMap<>(0));
    }

    /**
     * Sends a single pair through onEvent; a null key or value is stored as given, since HashMap
     * accepts both.
     */
    public static void reportEventWithParam(String event, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        dispatchEvent(event, params);
    }

    /**
     * Both popup reporters send the same two keys under different event names, and each ArrayMap
     * is sized for exactly those two entries.
     */
    public static void reportNewUserPopup(String actionType, String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("action_type", actionType);
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$event$new_user_popup", params);
    }

    public static void reportUserScenariosPopup(String actionType, String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("action_type", actionType);
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$event$user_scenarios_popup", params);
    }

    /*
     * 添加设备信息到参数map中
     *
     */
    public static Map<String, String> addDeviceInfo(Map<String, String> extra) {
        // A non-null map is filled in place and returned, so the caller's own map gains the six
        // device keys and loses any earlier values under them. Only null gets a fresh HashMap.
        Map<String, String> params;
        if (extra != null) {
            params = extra;
        } else {
            params = new HashMap<>();
        }
        params.put("Model", DeviceUtils.getDevice());
        params.put("OSVersion", DeviceUtils.getOSVersion());
        params.put("Resolution", DeviceUtils.getResolution());
        // SDKVersion is a fixed literal, not read from the build.
        params.put("SDKVersion", "2.3.0");
        // Language and Country are read from the default Locale at each call, so they follow a
        // locale change.
        params.put("Language", Locale.getDefault().getLanguage());
        params.put("Country", Locale.getDefault().getCountry());
        return params;
    }

    /**
     * Checks in order. Null gives "-1", an ApiException gives its code, and otherwise the message
     * is used if non-empty, else "-1". Example: new IOException("timeout") yields "timeout".
     */
    public static String errorCodeOf(Exception e) {
        if (e == null)
            return "-1";
        if (e instanceof ApiException) {
            return ((ApiException) e).getCode();
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        } else {
            return "-1";
        }
    }

    /**
     * Four callbacks, one per fan-out method: onEvent from dispatchEvent, onDispatch from
     * dispatch, onReport from dispatchReport and onAdvertise from notifyAdvertise. Each runs on
     * the reporting thread while the listeners lock is held.
     */
    public interface AnalyticsListener {
        void onDispatch(String event, Map<String, String> params);

        void onEvent(String event, Map<String, Object> params);

        void onReport(String event, Map<String, String> params);

        void onAdvertise(String position);
    }

    /**
     * The same map instance goes to each listener in turn, so a change made by one listener is
     * seen by the listeners after it.
     */
    public static void dispatchEvent(String event, Map<String, Object> params) {
        synchronized (listeners) {
            for (AnalyticsListener listener : listeners) {
                if (listener != null) {
                    listener.onEvent(event, params);
                }
            }
        }
    }

    /**
     * String-valued counterpart of dispatchEvent. The map can be null when it comes from
     * dispatchValues with a null input.
     */
    public static void dispatch(String event, Map<String, String> params) {
        synchronized (listeners) {
            for (AnalyticsListener listener : listeners) {
                if (listener != null) {
                    listener.onDispatch(event, params);
                }
            }
        }
    }

    /**
     * The only route to onReport; the map is passed through unchanged.
     */
    public static void dispatchReport(String event, Map<String, String> params) {
        synchronized (listeners) {
            for (AnalyticsListener listener : listeners) {
                listener.onReport(event, params);
            }
        }
    }

    /**
     * Like reportEventWithParam but goes through dispatch, so listeners receive it in onDispatch
     * rather than onEvent.
     */
    public static void reportSingle(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        dispatch(event, params);
    }

    /**
     * A flat event without parameters, sent through dispatch with an empty map.
     */
    public static void reportSimpleEvent(String event) {
        dispatch(event, new HashMap<>(0));
    }

    /**
     * Like dispatch, for maps whose values are not all strings: each value goes out as its
     * String.valueOf, and a null map or value stays null.
     */
    public static void dispatchValues(String event, Map<String, ?> params) {
        Map<String, String> values = null;
        if (params != null) {
            values = new HashMap<>();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Example: {"count": 3, "ok": true} becomes {"count": "3", "ok": "true"}. Entry
                // order follows the new HashMap, not the input map.
                values.put(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        dispatch(event, values);
    }

    /**
     * The key string is sent exactly as written, and the device fields are added by
     * reportWithDefaults before onDispatch.
     */
    public static void reportError(String event, String errorMessage) {
        Map<String, String> params = new HashMap<>();
        params.put("ErroMessage", errorMessage);
        reportWithDefaults(event, params);
    }

    /**
     * Pass a non-null map. The device fields are written into params itself and the return value
     * is ignored, so null params dispatches null with no device info.
     */
    public static void reportWithDefaults(String event, Map<String, String> params) {
        addDeviceInfo(params);
        dispatch(event, params);
    }

    /**
     * ins_id holds the caller's List instance itself, not a copy or a joined string.
     */
    public static void reportInstagramShare(String type, String location, List<String> ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("location", location);
        params.put("ins_id", ids);
        dispatchEvent("fotor_mobile$click_up$instagram", params);
    }

    /**
     * button_position is left out, rather than sent empty, when it is null or empty; location is
     * always sent, even when null.
     */
    public static void reportTaskPopupClick(String location, String button_position) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        if (!TextUtils.isEmpty(button_position)) {
            params.put("button_position", button_position);
        }
        dispatchEvent("fotor_mobile$click_up$task_popup", params);
    }

    public static void reportTaskCenterClick(String action_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", action_type);
        dispatchEvent("fotor_mobile$click_up$task_center", params);
    }

    public static void reportButtonPosition(String position) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_position", position);
    }

    /**
     * Only the position string reaches onAdvertise; no map is built.
     */
    public static void notifyAdvertise(String position) {
        synchronized (listeners) {
            for (AnalyticsListener listener : listeners) {
                listener.onAdvertise(position);
            }
        }
    }

    /**
     * is_success goes out as a Boolean here, unlike reportCommunityWorkPostCallback, which sends
     * the strings "true" or "false".
     */
    public static void reportInviteShare(String buttonPosition, boolean isSuccess) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("button_position", buttonPosition);
        params.put("is_success", isSuccess);
        dispatchEvent("fotor_mobile$click_up$invite_h5_share", params);
    }

    /**
     * has_vip_resource is read from SubscribeManager when the event fires, so it reflects the
     * subscription state at that moment.
     */
    public static void reportInvitePopup(String position, String actionType, String buttonPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("action_type", actionType);
        if (!TextUtils.isEmpty(buttonPosition)) {
            params.put("button_position", buttonPosition);
        }
        params.put("has_vip_resource", SubscribeManager.getInstance().isProUser());
        dispatchEvent("fotor_mobile$click_up$invite_popup", params);
    }

    /**
     * This and the next two reporters share one event name. They differ only in whether is_valid
     * or is_success accompanies action_type.
     */
    public static void reportAiSketchAction(String actionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", actionType);
        dispatchEvent("fotor_mobile$click_up$AI_Sketch_project", params);
    }

    public static void reportAiSketchValidity(String actionType, boolean isValid) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", actionType);
        params.put("is_valid", isValid);
        dispatchEvent("fotor_mobile$click_up$AI_Sketch_project", params);
    }

    public static void reportAiSketchResult(String actionType, boolean isSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", actionType);
        params.put("is_success", isSuccess);
        dispatchEvent("fotor_mobile$click_up$AI_Sketch_project", params);
    }

    public static void reportAiFaceEnter(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("feature_name", "ai_sketch");
        params.put("location", location);
        dispatchEvent("fotor_mobile$enter$AI_Face_project_Homepage", params);
    }

    /**
     * Click and show share one event name and are told apart by the fixed action_type value.
     */
    public static void reportCameraClick(String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("action_type", "click");
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$event$camera", params);
    }

    public static void reportCameraShow(String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("action_type", "show");
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$event$camera", params);
    }

    /**
     * Tourist sessions report nothing, because the check returns before any map is built. The
     * platform argument is sent under the key "url".
     */
    public static void reportLoginExpired(String position, String platform, String loginResult) {
        if (Session.isTouristLogin()) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("position", position);
        params.put("url", platform);
        params.put("result", loginResult);
        dispatchEvent("fotor_mobile$event$login_expired", params);
    }

    /**
     * Click and callback for uninstall use separate event names; the callback carries its result
     * under event_results.
     */
    public static void reportUninstallClick(String buttonPosition) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$click$uninstall", params);
    }

    public static void reportUninstallCallback(String eventResult) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_results", eventResult);
        dispatchEvent("fotor_mobile$callbacks$uninstall", params);
    }

    /**
     * Each field is left out when null or empty, so the event can carry no parameters at all.
     */
    public static void reportAiFaceResult(String location, String buttonPosition) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(location)) {
            params.put("location", location);
        }
        if (!TextUtils.isEmpty(buttonPosition)) {
            params.put("button_position", buttonPosition);
        }
        dispatchEvent("fotor_mobile$click_up$AI_Face_project_Resultpage", params);
    }

    /**
     * errCode decides is_success: a negative value omits it, 0 gives true and any positive value
     * gives false. For example, -1 sends no is_success and 3 sends false. fail_reason and
     * template_id are checked only for null, so empty strings are still sent, and template_id goes
     * out as style_id.
     */
    public static void reportFaceMimicClick(String actionType, int errCode, String fail_reason, String template_id) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("action_type", actionType);
        if (errCode >= 0) {
            params.put("is_success", errCode == 0 ? true : false);
        }
        if (fail_reason != null) {
            params.put("fail_reason", fail_reason);
        }
        if (template_id != null) {
            params.put("style_id", template_id);
        }
        dispatchEvent("fotor_mobile$click_up$Face_Mimic_project", params);
    }

    /**
     * Routed through reportEventWithParam, so the event carries exactly one pair, position, via
     * onEvent.
     */
    public static void reportAdvertiseShow(String position) {
        reportEventWithParam("fotor_mobile$show$advertise", "position", position);
    }

    public static void reportTaskPopupShow(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        dispatchEvent("fotor_mobile$show$task_popup", params);
    }

    public static void reportShortcutFeature(String featureName) {
        reportEventWithParam("fotor_mobile$click_up$fotor_shortcuts", "feature_name", featureName);
    }

    /**
     * Both search-page reporters use one event name; the one below sends location only.
     */
    public static void reportSearchPage(String location, String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("location", location);
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$show$search_page", params);
    }

    public static void reportSearchPageLocation(String location) {
        ArrayMap<String, Object> params = new ArrayMap<>(1);
        params.put("location", location);
        dispatchEvent("fotor_mobile$show$search_page", params);
    }

    /**
     * The caller's map is dispatched as given, with no copy and no added keys.
     */
    public static void reportSearchResult(Map<String, Object> params) {
        dispatchEvent("fotor_mobile$show$search_result", params);
    }

    /**
     * The caller picks the key, and a null Boolean is sent as a null value.
     */
    public static void reportSearchResultFlag(String key, Boolean isSuccess) {
        ArrayMap<String, Object> params = new ArrayMap<>(1);
        params.put(key, isSuccess);
        reportSearchResult(params);
    }

    public static void reportSearchResultFeature(String location, String buttonPosition) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("location", location);
        params.put("button_position", buttonPosition);
        dispatchEvent("fotor_mobile$click_up$search_result_feature", params);
    }

    /**
     * Keys differ from parameter names: model goes to model_id and sceneCode to task_id.
     */
    public static void reportAigcDownload(String type, String location, String resourceId, String model, String sceneCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("location", location);
        params.put("model_id", model);
        params.put("resource_id", resourceId);
        params.put("task_id", sceneCode);
        dispatchEvent("fotor_mobile$click_up$AIGC_project_download", params);
    }

    /**
     * isSuccess is a string: "1" becomes true, any other non-empty value such as "0" becomes
     * false, and null or empty leaves the key out. modelId is sent as number_of_generations and
     * generation as type.
     */
    public static void reportAigcResult(String generation, String location, String isSuccess, String modelId, String fail_reason) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(location)) {
            params.put("location", location);
        }
        if (!TextUtils.isEmpty(generation)) {
            params.put("type", generation);
        }
        if (!TextUtils.isEmpty(fail_reason))
            params.put("fail_reason", fail_reason);
        if (!TextUtils.isEmpty(isSuccess)) {
            params.put("is_success", Objects.equals(isSuccess, "1"));
        }
        if (!TextUtils.isEmpty(modelId)) {
            params.put("number_of_generations", modelId);
        }
        dispatchEvent("fotor_mobile$callback$AIGC_Resultpage", params);
    }

    public static void reportAvatarsShow(String location) {
        reportAvatarsShowWithScore(location, 0);
    }

    /**
     * score is sent only when positive, so reportAvatarsShow, which passes 0, sends location
     * alone.
     */
    public static void reportAvatarsShowWithScore(String location, int score) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        if (score > 0) {
            params.put("score", score);
        }
        dispatchEvent("fotor_mobile$show$AI_Avatars_project", params);
    }

    public static void reportAvatarsProduct(String actionType, String productId) {
        reportAvatarsProductScore(actionType, productId, 0);
    }

    /**
     * action_type and product_id are each left out when empty, and score follows the same
     * positive-only rule as reportAvatarsShowWithScore.
     */
    public static void reportAvatarsProductScore(String actionType, String productId, int score) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(actionType)) {
            params.put("action_type", actionType);
        }
        if (!TextUtils.isEmpty(productId)) {
            params.put("product_id", productId);
        }
        if (score > 0) {
            params.put("score", score);
        }
        dispatchEvent("fotor_mobile$click_up$AI_Avatars_project", params);
    }

    /**
     * Each key is left out when its value is null or empty.
     */
    public static void reportPromotionPopup(String action_type, String button_position) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(action_type)) {
            params.put("action_type", action_type);
        }
        if (!TextUtils.isEmpty(button_position)) {
            params.put("button_position", button_position);
        }
        dispatchEvent("fotor_mobile$click_impression$promotion_popup", params);
    }

    /**
     * resource_ids carries the caller's List instance itself.
     */
    public static void reportTaskCenterShow(String position, List<String> taskid) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("resource_ids", taskid);
        dispatchEvent("fotor_mobile$show$task_center", params);
    }

    /**
     * Shares the task_center click event with reportTaskCenterClick but sends button_position and
     * taskid instead of action_type.
     */
    public static void reportTaskButtonClick(String button_position, String taskid) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_position", button_position);
        params.put("taskid", taskid);
        dispatchEvent("fotor_mobile$click_up$task_center", params);
    }

    public static void reportAbTest(String abTestKey, String abTestValue) {
        ArrayMap<String, Object> params = new ArrayMap<>(2);
        params.put("ab_test_key", abTestKey);
        params.put("ab_test_value", abTestValue);
        dispatchEvent("fotor_mobile$show$ab_test", params);
    }

    public static void reportNoticePermission(String action_type, String button_position) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", action_type);
        if (!TextUtils.isEmpty(button_position)) {
            params.put("button_position", button_position);
        }
        dispatchEvent("fotor_mobile$click_impression$other_notice_permission_popup", params);
    }

    /**
     * is_first and action_type are always sent; button_position and position are sent only when
     * non-empty.
     */
    public static void reportFirstPermission(boolean isFirst, String action_type, String button_position, String position) {
        Map<String, Object> params = new HashMap<>();
        params.put("action_type", action_type);
        if (!TextUtils.isEmpty(button_position)) {
            params.put("button_position", button_position);
        }
        if (!TextUtils.isEmpty(position)) {
            params.put("position", position);
        }
        params.put("is_first", isFirst);
        dispatchEvent("fotor_mobile$click_impression$first_notice_permission_popup", params);
    }

    /**
     * type 0, 1 and 2 map to request, has_resource and try_show. Any other value still fires the
     * event, with an empty map.
     */
    public static void reportPromotionalCheck(int type) {
        HashMap<String, Object> params = new HashMap<>();
        if (type == 0) {
            params.put("action_type", "request");
        } else if (type == 1) {
            params.put("action_type", "has_resource");
        } else if (type == 2) {
            params.put("action_type", "try_show");
        }
        dispatchEvent("fotor_mobile$event$promotional_check", params);
    }

    public static void reportCommunityWorkPost(String location, String activityId, String feature) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", location);
        params.put("challenges_id", activityId);
        params.put("creation_type", feature);
        dispatchEvent("fotor_mobile$click$community_work_post_enter", params);
    }

    public static void reportCommunityWorkPostCallback(String location, String activityId, String postId, boolean success, String failType, String promptsStatus, boolean first_prompts_click, String feature, String uploadingStatus, String analysisWorkStatus, String selectStyleStatus
    ) {
        // success is sent as the string "true" or "false", while prompts_status_remember stays a
        // Boolean. Keys differ from parameter names: uploadingStatus goes to
        // original_photo_status, analysisWorkStatus to download_status, selectStyleStatus to
        // custom_style_status and failType to failed_reason.
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", location);
        params.put("challenges_id", activityId);
        params.put("work_id", postId);
        if (success) {
            params.put("is_success", "true");
        } else {
            params.put("is_success", "false");
        }
        params.put("prompts_status", promptsStatus);
        params.put("custom_style_status", selectStyleStatus);
        params.put("original_photo_status", uploadingStatus);
        params.put("download_status", analysisWorkStatus);
        params.put("prompts_status_remember", first_prompts_click);
        params.put("failed_reason", failType);
        params.put("creation_type", feature);
        dispatchEvent("fotor_mobile$callback$community_work_post", params);
    }

    public static void reportCommunitySelectWork(String location, String activityId, String button_position, String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", location);
        params.put("challenges_id", activityId);
        params.put("button_position", button_position);
        params.put("status", status);
        dispatchEvent("fotor_mobile$click$community_select_work", params);
    }

    // endregion 公共上报方法

    public static void reportEditorFeature(String featuresName, boolean isSuccess) {
        // Shorthand with no failure reason, so a false isSuccess here sends no fail_result.
        reportEditorFeatureResult(featuresName, isSuccess, null);
    }

    /**
     * For a failure whose reason contains "9999", every occurrence is replaced with "network_none"
     * when NetworkManager reports no network, else with "networkError". Example: "code_9999" while
     * offline becomes "code_network_none".
     */
    public static void reportEditorFeatureResult(String feature, boolean isSuccess, String fail_reason) {
        if (!isSuccess && !TextUtils.isEmpty(fail_reason) && fail_reason.contains("9999")) {
            if (!NetworkManager.getInstance().isNetworkAvailable()) {
                fail_reason = fail_reason.replace("9999", "network_none");
                LogUtils.d("analyticsNetWorkCallBack() fail_reason:" + fail_reason);
            } else {
                fail_reason = fail_reason.replace("9999", "networkError");
                LogUtils.d("analyticsNetWorkCallBack() fail_reason:" + fail_reason);
            }
        }
        // Debug builds log a stack trace of this call, so the log shows which caller reported the
        // result.
        if (EnvironmentSwitch.isDebug())
            LogUtils.d("analyticsNetWorkCallBack() called with: " + Log.getStackTraceString(new Throwable()));

        HashMap<String, Object> params = new HashMap<>();
        params.put("features_name", feature);
        params.put("is_success", isSuccess);
        // fail_result is sent only for failures with a non-empty reason; a success never carries
        // it, even if a reason was passed.
        if (!isSuccess && !TextUtils.isEmpty(fail_reason)) {
            params.put("fail_result", fail_reason);
        }
        dispatchEvent("fotor_mobile$callback$editor_project_page_features", params);

    }

    /**
     * Forwards unchanged to reportEditorFeatureResult, so isSuccess is not forced to false.
     */
    public static void reportEditorFeatureFailure(String feature, boolean isSuccess, String fail_reason) {
        reportEditorFeatureResult(feature, isSuccess, fail_reason);
    }
}
