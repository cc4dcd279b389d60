/*
 * Holds a flat set of public static String constants that other code reads by name; the class has
 * no methods and no other state. The fields are not final, so any code can reassign one and every
 * later reader sees the new value.
 */
package com.caldebex.fotorsdk.editor.databinding.strings;

public class EditorStringConstants {
    public static String nativeBannerDownloadUpdateEvent = "onNativeBannerDownloadUpdate";
    /**
     * Holds the same text as fotorHdTag, so either field yields an identical value.
     */
    public static String fotorHdName = "Fotor_HD";
    public static String shareSuffix = "_share";
    public static String initializerName = "initializer";
    /**
     * Begins with a space and ends with an equals sign, so appending a value yields text such as "
     * id=42".
     */
    public static String idSeparator = " id=";
    public static String precomputedTextFutureField = "mPrecomputedTextFuture";
    public static String rewardComponentMissingMessage = "reward component maybe not exist, pls check";
    public static String admobRewardedVideoName = "AdmobRewardedVideo";
    /**
     * Names the HTTP Content-Range header, which carries the byte range that a partial response
     * covers.
     */
    public static String contentRangeHeader = "Content-Range";
    public static String localVariableTableAttr = "LocalVariableTable";
    public static String disconnectCalledMessage = "disConnect() called";
    public static String caCode = "ca";
    public static String ratingKey = "rating";
    /**
     * Has a space at both ends, so it can sit between two values in a message without extra
     * padding.
     */
    public static String differentThanPreviousMessage = " is different than previous ";
    public static String contextKey = "context";
    public static String appAuthSignInAction = "com.google.android.gms.auth.APPAUTH_SIGN_IN";
    public static String historicMessagesAction = "android.messages.historic";
    public static String setAppMeasurementConsentConfigName = "setAppMeasurementConsentConfig";
    public static String protobufMissingFieldsMessage = "Message was missing required fields.  (Lite runtime could not determine which fields were missing).";
    public static String defaultKey = "default";
    public static String fotorHdTag = "Fotor_HD";
    public static String networkFetchProducerName = "NetworkFetchProducer";
    public static String microVideoTag = "GCamera:MicroVideo";
    public static String sslCipherSuiteName = "SSL_RSA_WITH_RC4_128_SHA";
    public static String commaSeparator = ",";
    public static String contextNullMessage = "Context cannot be null.";
    public static String onResumeCalledMessage = "onResume() called";
    public static String viewSnapshotEventName = "SA.ViewSnapshot";
    public static String mp4Extension = ".mp4";
    public static String unknownMediaParserFormat = "android.media.mediaparser.UNKNOWN";
    public static String charType = "char";
    public static String autoVerifiedAttributesName = "AutoVerifiedAttributes";
    public static String refreshFlagCacheThreadMessage = "Refreshing flag cache must be done on a worker thread.";
    public static String exoPlayerAdapterExceptionMessage = "ExoPlayerAdapter exception: ";
    public static String onContextClickMessage = "SimpleOnGestureListener onContextClick() called with: e = ";
    public static String exposedPageEventName = "SA.ExposedPage";
    /**
     * Holds the empty string rather than null, so calling String methods on it never throws.
     */
    public static String emptyString = "";
    public static String rightDirection = "Right";
    public static String fileScheme = "file";
    public static String tryExportStitchingPageName = "fotor_mobile$try_export$stitching_project_page";
    public static String playerErrorPrefix = "onPlayerError: ";
    public static String mrcReportName = "mrc_report";
    /**
     * Starts with a space so it reads correctly when appended right after an identifier.
     */
    public static String audioSaveWorkerFailedMessage = " audio Save worker failed.";
    public static String nextActionKey = "nextAction";
    public static String backKey = "back";
    public static String nineString = "9";
    /**
     * A charset name that String byte conversions and java.nio accept; UTF-8 is a standard charset
     * that every Java platform supports.
     */
    public static String utf8Charset = "UTF-8";
}
