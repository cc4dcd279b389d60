/*
 * Shared string literals for keys, messages, prefixes and class names. They are held as public
 * static fields that are not final, so a read returns whatever was last assigned, starting from
 * these values.
 */
package com.caldebex.fotorsdk.svg.strings;

public class StringConstants {

    public static String sameToolsTag = "SameTools";

    /** The component of this app that takes a shared image (ACTION_SEND) and opens it in the editor. */
    public static String SHARE_TARGET_CLASS_NAME = "com.caldebex.fotor.MainActivity";

    public static String requestIdKey = "RequestId";

    /**
     * Closes one bracketed value and opens the next, so a caller writing "[", a value, this text,
     * a tag and "]" gets output like [a], tag = [b].
     */
    public static String tagListSeparator = "], tag = [";

    public static String valueKey = "value";

    public static String draggingKey = "dragging";

    /**
     * Ends with a space so the message text can be appended directly.
     */
    public static String unhandledMessagePrefix = "Unhandled message: ";

    public static String colorKey = "color";

    public static String recyclerViewKey = "recyclerView";

    public static String loginMethodCompleteEvent = "foa_mobile_login_method_complete";

    public static String fragmentKey = "fragment";

    public static String onReceiveActionPrefix = "onReceive: action: ";

    public static String resourceKey = "resource";

    /**
     * Holds the same text as SHARE_TARGET_CLASS_NAME, but the two fields are separate, so
     * reassigning one does not change the other.
     */
    public static String mainActivityClassName = "com.caldebex.fotor.MainActivity";

    public static String adtpKey = "adtp";

    public static String contextKey = "context";

    public static String animationKey = "animation";

    public static String emptyString = "";

    /**
     * Ends with "0x", so the value appended after it is expected in hexadecimal digits.
     */
    public static String unknownSignatureAlgorithmPrefix = "Unknown signature algorithm: 0x";

    public static String comma = ",";

    public static String httpScheme = "http";

    public static String rbAmountKey = "rb_amount";

    /**
     * The leading dollar sign is part of the key text and must be kept when matching.
     */
    public static String adSlinkTemplateIdKey = "$ad_slink_template_id";

    public static String openPushKey = "open_push";

    public static String languageKey = "language";

    /**
     * Starts with a comma and a space and ends with "=", for appending after an earlier field in a
     * toString-style line.
     */
    public static String encodedMaskSeparator = ", encodedMask=";

    public static String npaKey = "npa";

    public static String locationFeedListKey = "location_feed_list";

    /**
     * Includes the "=", so only the value needs to be appended to form the parameter.
     */
    public static String cidParamPrefix = "cid=";

    public static String onDrawerSlideMethod = "onDrawerSlide";

    public static String bundleUploadDataKey = "bundle_upload_data";

    public static String goartFxListDataKey = "goart_fx_list_data";

    public static String editTextNullMessage = "editText cannot be null";

    public static String parsingFailedMessage = "Parsing failed. Ignoring invalid campaign data";

    public static String rvKey = "rv";

    public static String buttonPositionKey = "button_position";

    public static String fadeTransitionAlphaKey = "android:fade:transitionAlpha";

    public static String photoViewSmoothImageViewName = "PhotoViewSmoothImageView";

    public static String missingViewIdMessage = "Missing required view with ID: ";

    public static String googleBasePrefix = "COM.GOOGLE.BASE_";

    public static String nameKey = "name";

    public static String throwablePrefix = "Throwable: ";

    public static String scrollHorizontallyMethod = "scrollHorizontally";

    public static String onDownloadUpdateEvent = "OnDownloadUpdate";

    public static String nativeReportName = "NativeReport";

    public static String onLoadMessage = "This should be called inside of onLoadChildren, onLoadItem, onSearch, or onCustomAction methods";

    public static String recycledValueMessage = "This dynamic value has been recycled";

    public static String otherKey = "other";

}
