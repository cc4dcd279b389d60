/*
 * Keeps a flat set of string literals as fields of a singleton object with no methods, so it holds
 * no logic of its own. Each field is a @JvmField var, which Java sees as a public static non-final
 * field with no getter, so any caller may reassign it and later reads get the new value. The
 * values mix messages, keys, regex patterns, JVM type descriptors and a SQL statement, so each
 * must be used in its own format.
 */
package com.facebook.widget.text.span.Uda

/**
 * Miscellaneous string constants.
 */
object UgohveKjy {
    /**
     * The backslash escapes the dollar, so the value is the literal text $it, not a string
     * template.
     */
    @JvmField var BVBndJgDkkUtSX = "\$it"
    @JvmField var BhnDWKc = "getActivitiesByReflect: "
    @JvmField var DIMHRUwbtqYEq = "code"
    @JvmField var DKShdiyLY = "Couldn't find single purchase data as well."
    @JvmField var DUuvZuiCYJZ = "com.google.android.feature.services_updater"
    @JvmField var DkhRjanGFVefah = "Unable to parse OutputPrefixType: "
    @JvmField var FuHkMPhfUJNsiLE = ":"
    @JvmField var FuwDhOup = "java/lang/Integer"
    @JvmField var IMWqcRsRKYPA = "pictura://batchSuperResolution"
    @JvmField var KGw = "CUSTOM_EVENT_HTML_DATA"
    @JvmField var KegGmI = "Background/"
    @JvmField var KhUbtB = "Load exception"
    @JvmField var KihyaqkOvwr = "BannerShowManager"
    /**
     * With no backslash, this pattern matches one or two literal d characters, not digits.
     */
    @JvmField var NmiEbxvz = "d{1,2}"
    @JvmField var OfivGgbdf = "key_cache_user_promotion"
    @JvmField var QjDrxLdDh = "zzy"
    /**
     * JVM method descriptor for a method taking two Object parameters, a Type and an int, and
     * returning void.
     */
    @JvmField var RGKsNqGoRiYbj = "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/reflect/Type;I)V"
    @JvmField var RZRNWkSsOX = "onVideoMute"
    @JvmField var SVmwWkdogWl = ""
    @JvmField var SeaYF = "#FF5EE4"
    /**
     * The (?i) flag makes the whole match case-insensitive.
     */
    @JvmField var SfPkqu = "(?i)(confirm.*password)|(password.*(confirmation|confirm)|confirmation)"
    @JvmField var WAAUWGnhRnuJ = "com.google.android.gms.ads.internal.request.IAdsService"
    @JvmField var XuYgHDqNjsB = "key2"
    @JvmField var acpJjiT = "getString(...)"
    @JvmField var bbrdRkWh = "MCO"
    @JvmField var biTkuysFiUE = "project or app_id is empty and return"
    @JvmField var bvfoDNXppxZhrq = "22"
    @JvmField var cQXMCjDN = "/"
    @JvmField var dfz = "application/x-amz-json-1.1"
    /**
     * SQLite rejects adding a column that already exists, so this statement can succeed only once
     * per database.
     */
    @JvmField var drBNVettX = "ALTER TABLE apps ADD COLUMN safelisted_events TEXT;"
    @JvmField var eBKvBFgpGvMWpm = "Null methods are not runnable."
    @JvmField var eQTqKk = "fire_adid"
    @JvmField var fEs = "key_custom_album"
    @JvmField var ghBGPEanuIOwbjn = "INVALID_REQUEST"
    @JvmField var gmlitA = "imageInfo"
    @JvmField var gsFEaZ = "npth_simple_setting"
    @JvmField var jIDLKZbN = "Internal error: TypeReference constructed without actual type information"
    @JvmField var jLRoUZgdlQsQ = "id unknown "
    @JvmField var lgniOxfUsvo = "\n       "
    @JvmField var lrTK = "CSJ_VIDEO_MEDIA"
    @JvmField var mZFPr = ""
    @JvmField var npqYqgw = "com.android.providers.downloads.documents"
    @JvmField var puW = "canvasView"
    @JvmField var qjPbw = "pictura_mobile\$event\$video_tutorial"
    @JvmField var rFy = "eventType_"
    @JvmField var sjlyy = "lambda.ap-south-1.amazonaws.com"
    @JvmField var uaFPPEtTtkCGmeJ = "gr"
    @JvmField var wpJGsop = "amn\\plkb{"
    @JvmField var wsrMzWz = "doFilter() called with: doubleFilters = ["
    @JvmField var xgPdbpxf = "lag"
    @JvmField var yGcSJKcF = "Content-Length"
    @JvmField var zOYKlGzQbvLRBwh = "Couldn't connect to packager, will silently retry"
    @JvmField var ziMz = "call to 'resume' before 'invoke' with coroutine"
}
