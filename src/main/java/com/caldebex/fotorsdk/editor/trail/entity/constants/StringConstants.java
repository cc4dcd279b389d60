/*
 * A flat set of public static string values: request keys, labels, messages, a permission name, a
 * color code and a format pattern. None is final, so any code can reassign a value at runtime and
 * every reader sees the change. Some values repeat under different names: statusCode999 and
 * errorCode999 hold the same text, and so do missingViewMessage and missingRequiredViewMessage.
 * Labels such as longitudeLabel, progressLabel and missingViewMessage end in a space, so a value
 * can be appended directly.
 */
package com.caldebex.fotorsdk.editor.trail.entity.constants;

public class StringConstants {
    public static String statusCode999 = "999";
    public static String reportUrlsPrefix = "reportUrls:";
    public static String netRetryTimeKey = "net_retry_tm";
    /**
     * The full Android permission name, as used in permission checks and requests.
     */
    public static String scheduleExactAlarmPermission = "android.permission.SCHEDULE_EXACT_ALARM";
    public static String space = " ";
    public static String setterParameterName = "<set-?>";
    public static String requireActivityCall = "requireActivity(...)";
    public static String nativeViewLoadEvent = "native:view_load";
    public static String referrerProperty = "$referrer";
    public static String invisibleActionsKey = "invisible_actions";
    public static String jsbKey = "jsb";
    public static String missingViewMessage = "Missing required view with ID: ";
    public static String longitudeLabel = "Longitude value ";
    public static String supportFragmentManagerCall = "getSupportFragmentManager(...)";
    public static String missingRequiredViewMessage = "Missing required view with ID: ";
    public static String moreAppPackage = "com.ei.more";
    public static String rStidKey = "r_stid";
    public static String heightKey = "height";
    public static String networkResponseKey = "networkResponse";
    public static String dot = ".";
    public static String batchByCountMode = "BATCH_BY_COUNT";
    public static String allFeaturesBatchEditKey = "all_features_batch_edit";
    public static String questionMark = "?";
    public static String adidReportingEnabledKey = "adid_reporting_enabled";
    /**
     * An in-app URI whose query carries type=editor and subType=SuperResolution.
     */
    public static String superResolutionUri = "fotor://pictureTools?type=editor&subType=SuperResolution";
    public static String progressLabel = "progress = ";
    public static String canOpenAppDisabledMessage = "canOpenAppGmsgHandler disabled.";
    public static String errorCode999 = "999";
    public static String sinkKey = "sink";
    /**
     * A format pattern with a string slot and an integer slot; for example, the arguments "a1" and
     * 5 give "<ByteString.Output@a1 size=5>".
     */
    public static String byteStringOutput = "<ByteString.Output@%s size=%d>";
    public static String stringTypeName = "String";
    /**
     * Color strings use the #RRGGBB form that Color.parseColor accepts.
     */
    public static String darkGrayColor = "#222222";
    /** Background of an empty image slot (the AI tools' pair picker). */
    public static String emptyBackgroundColor = "#1C1D1E";
    /**
     * The key contains a percent sign; if it is ever used as a format pattern, that sign would be
     * read as a format specifier.
     */
    public static String twentyPercentOffPopupKey = "20%_off_popup";
    public static String faceSwapToolKey = "face_swap_tool";
    public static String encryptKey = "encrypt";
    public static String showKey = "show";
    public static String sendSegmentAction = "sendSegment";
    public static String gpsAdidAttemptKey = "gps_adid_attempt";
    public static String finishSessionAction = "finishSession";
    public static String itKey = "it";
    public static String vcCode = "VC";
    public static String adUnitKey = "ad_unit";
    public static String xKey = "x";
    public static String destroyAction = "DESTORY";
    public static String classKey = "class";
}
