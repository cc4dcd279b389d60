/*
 * Holds the SDK's shared string literals (messages, map and bundle keys, a SQL selection, a URL
 * pattern, a file name and cast-error texts) in one object. Every entry is a `var` marked
 * `@JvmField`, so Kotlin reads it as a property and Java sees it as a public static field. Any
 * caller in either language can reassign an entry, and the new value is what every later reader
 * gets.
 */
package com.caldebex.fotorsdk.connectivity.constants

object ConnectivityConstants {
    /**
     * These are plain mutable fields, not `const val`, so none of them is a compile-time constant
     * and none can be used as an annotation argument or a Java switch label.
     */
    @JvmField var code805 = "805"
    @JvmField var zeroString = "0"
    @JvmField var unknownValue = "UNKNOWN"
    /**
     * This SQL selection has one `?` placeholder, so the query that uses it must pass exactly one
     * selection argument.
     */
    @JvmField var packageNameSelection = "package_name=?"
    
    // Error/message constants
    @JvmField var noSourceUrlMessage = "No source URL loaded, have you initialised the instance?"
    @JvmField var afterUploadMessagePrefix = "afterUpload message:"
    @JvmField var noNeedUploadMessage = "no need upload"
    @JvmField var retainAllUnsupportedMessage = "method retainAll not supported now"
    @JvmField var removeRetainedFragmentMessage = "Ignoring removeRetainedFragment as the state is already saved"
    @JvmField var colorParamMissingMessage = "Color parameter missing from playerBackground video GMSG."
    @JvmField var sharedPrefsMessage = "create SharedPreferences by user default, file name is: "
    @JvmField var engineLatencyMessage = "LoadNewJavascriptEngine(onEngLoaded) latency is "
    @JvmField var positionLabel = "position ="
    
    // Key constants
    @JvmField var itemKey = "item"
    @JvmField var uidKey = "uid"
    @JvmField var paramsKey = "params"
    @JvmField var pathKey = "path"
    @JvmField var mrcReportKey = "mrc_report"
    @JvmField var deepLinkInstallSourceKey = "enableDeepLinkInstallSource"
    @JvmField var nativeExceptionSeKey = "native_exception_se"
    @JvmField var googleMessageIdKey = "google.message_id"
    @JvmField var extraTitleKey = "extra_title"
    /**
     * The backslash escapes the dollar sign, so the value is the literal text `$sql` and not a
     * Kotlin string template.
     */
    @JvmField var sqlMarker = "\$sql"
    @JvmField var screenNameKey = "screen_name"
    @JvmField var powerRateKey = "power_rate"
    @JvmField var wxEnterpriseMsgTypeKey = "_wxenterprisecard_msgtype"
    @JvmField var resultBitmapKey = "resultBitmap"
    @JvmField var errorCodeKey = "error_code"
    @JvmField var messageDialogKey = "MESSAGE_DIALOG"
    @JvmField var requestKey = "Request"
    
    // UI/URL constants
    @JvmField var googlePlusShareUrl = "https://plus.google.com/share?url={url}"
    @JvmField var lqswtValue = "lqswt"
    @JvmField var ampersand = "&"
    @JvmField var msgSignatureSeparator = ", msg_signature="
    @JvmField var closeParen = ")"
    @JvmField var paginationTokenPrefix = "PaginationToken: "
    @JvmField var parentFieldName = "mParent"
    
    // File name constants
    @JvmField var privacyFsmFile = "privacy_fsm.pb"
    
    // Missing view error messages
    @JvmField var missingViewIdPrefixA = "Missing required view with ID: "
    @JvmField var missingViewIdPrefixB = "Missing required view with ID: "
    @JvmField var missingViewIdPrefixC = "Missing required view with ID: "
    
    // Cast and conversion messages
    @JvmField var toLowerCaseExpression = "(this as java.lang.String).toLowerCase()"
    @JvmField var commonRatioCastMessage = "null cannot be cast to non-null type com.caldebex.fotorsdk.widget.entity.CommonRatioInfo.Ratio"
    @JvmField var baseQuickAdapterCastMessage = "null cannot be cast to non-null type com.chad.library.adapter.base.BaseQuickAdapter<*, *>"
}
