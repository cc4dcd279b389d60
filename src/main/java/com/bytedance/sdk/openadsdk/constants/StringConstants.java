/*
 * Holds shared string values as public static fields: JSON and map keys, log and error message
 * prefixes, fully qualified class names, a JVM method descriptor, a MIME type, a host name, an SQL
 * fragment and placeholder tokens. The fields are not final, so any code can reassign them and
 * every reader then sees the new value. No field depends on another.
 */
package com.bytedance.sdk.openadsdk.constants;

public class StringConstants {

    public static String TIMESTAMP_KEY = "timestamp";

    public static String INTERCEPTOR_KEY = "interceptor";

    public static String DOUBLE_EXPOSURE_INFO_KEY = "doubleExposureInfoBaseData";

    /**
     * This is only a statement prefix. It stops after the opening parenthesis of the IN list, so a
     * runnable query needs the id values and a closing parenthesis appended.
     */
    public static String WORKSPEC_QUERY_SQL = "SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (";

    /**
     * Ends right after the word appId with no separator, so anything concatenated to it directly
     * follows that word.
     */
    public static String ERROR_STORING_APP_MSG = "Error storing app. appId";

    public static String ELEVATION_KEY = "elevation";

    public static String NEW_VALUE = "new";

    public static String ON_DEVICE_SEGMENTATION_LOAD_EVENT = "ON_DEVICE_SEGMENTATION_LOAD";

    public static String SAVE_TO_LOCAL_MSG = "saveToLocal: save to";

    public static String EMPTY_A = "";

    public static String PLAYBACK_SPEED_DEAD_OBJECT_MSG = "Dead object in setPlaybackSpeed.";

    public static String AUTOSCALING_HOST = "autoscaling.eu-central-1.amazonaws.com";

    public static String AUDIO_AC4_MIME = "audio/ac4";

    /**
     * Ends with a colon and a space, so a value concatenated to it reads as a separate item.
     */
    public static String MALFORMED_AVC_CODEC_MSG = "Ignoring malformed AVC codec string: ";

    public static String FACEBOOK_NAME = "facebook";

    public static String CREATE_DATE_KEY = "create_date";

    public static String PUSH_RESULT_CALLBACK = "fotor_mobile$callback$index_message_push_result";

    public static String EMPTY_B = "";

    public static String CODE_3009 = "3009";

    public static String GET_DATA_LABEL = "getData(...)";

    public static String BILLING_PROXY_ACTIVITY = "com.android.billingclient.api.ProxyBillingActivity";

    public static String CUSTOM_INFO_1_KEY = "custom_info_1";

    public static String DOWNLOAD_URL_KEY = "download_url";

    public static String SHAPE_KEY = "shape";

    public static String FULLSCREEN_INTERSTITIAL_AD_KEY = "fullscreen_interstitial_ad";

    public static String GATEKEEPERS_KEY = "gatekeepers";

    public static String GRAPH_API_DEBUG_INFO_KEY = "GRAPH_API_DEBUG_INFO";

    /**
     * JVM method descriptor for a method that takes two Object values, a java.lang.reflect.Type
     * and an int, and returns void.
     */
    public static String METHOD_SIGNATURE_DESCRIPTOR = "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/reflect/Type;I)V";

    public static String IMAGE2_KEY = "image2";

    public static String INVALID_CLOSE_CODE_MSG = "invalid close code ";

    public static String EMPTY_C = "";

    public static String EMPTY_D = "";

    public static String MAGIC_REMOVE_KEY = "magic_remove";

    /**
     * Ends with a space, so text concatenated after it stays separated.
     */
    public static String UNEXPECTED_END_OF_STREAM_MSG = "unexpected end of stream on ";

    public static String TECHNO_INDUSTRIAL_LABEL = "Techno-Industrial";

    public static String NATIVE_CUSTOM_TEMPLATE_AD_CLASS = "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd";

    public static String SHA1PRNG_PROVIDER_CLASS = "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl";

    public static String UID_PLACEHOLDER = "__UID__";

    public static String SCHEDULE_AS_PACKAGE_ERROR_MSG = "error calling scheduleAsPackage";

    public static String PARSE_LABEL = "parse(...)";

    public static String WRITE_TO_FILE_FLAG_KEY = "gads:clearcut_logging:write_to_file";

    public static String EMPTY_E = "";

    public static String AI_FILL_KEY = "AI_FILL";
}
