/*
 * Keeps a set of string constants as public static mutable fields of one object, covering intent
 * actions, tracking keys, layout keys, a URL pattern and message pieces. Callers read the current
 * value of each field, and a reassignment changes it for every user.
 */
package com.google.mlkit.vision.face.YmA

object jOwM {

    @JvmField var ACdvbHyOg = "android.intent.action.VIEW"

    @JvmField var CAccjV = "userProfilePicture"

    @JvmField var DdRlJJYJWXErq = "'"

    /**
     * Without the backslash Kotlin would read $latest_utm_campaign as a template reference to a
     * variable. With it, the value starts with a literal '$'.
     */
    @JvmField var FkCErddQhSvirl = "\$latest_utm_campaign"

    @JvmField var GHMvGTVsFe = "service"

    @JvmField var GYMIEEbdwHxdWb = "installer"

    @JvmField var GcOVP = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var GqN = "fmAdview"

    @JvmField var HRmO = "tvType"

    @JvmField var IJtAs = "utm_term"

    /**
     * The leading space lets this be appended straight after a value, for example "bad" + this
     * gives "bad value!".
     */
    @JvmField var IRC = " value!"

    @JvmField var LWBCC = "Polsk Punk"

    @JvmField var VZYDUmZltdpyu = "GLRenderThread"

    @JvmField var VrA = "bottomSheet"

    @JvmField var WeTPyYYfn = "layout_type"

    @JvmField var XUPpMy = "pro"

    @JvmField var YmRGSjgNjXJaQ = "0"

    @JvmField var ZYsdRKF = "Unterminated string"

    @JvmField var ZcdGAZnRA = "sensors_analytics_module_autotrack"

    @JvmField var aBPfEmhesWHV = "extra_shortcut_type"

    @JvmField var abRQxaEq = "splicing_saved"

    @JvmField var aqHyNhSPZwOW = "upload "

    /**
     * Escaped like the other this$0 constants: the value is the plain text this$0.
     */
    @JvmField var ciEoJAQXV = "this\$0"

    @JvmField var dWLoaTjhQBGjCF = "IS_TARGET_ACTIVITY_STARTED_KEY"

    @JvmField var fOxgNjJTMLMo = "addUpdateListener() called yOffset="

    @JvmField var jNfMHcvgGSbv = "onCancelled: "

    @JvmField var pGvBVLcbvRZRJ = "drawable"

    @JvmField var rPRquF = "s."

    @JvmField var rxbYCTrMyM = "InnerSDK"

    @JvmField var snwpGIoqGLqhRJo = "null cannot be cast to non-null type com.caldebex.fotor.guide.FeedGuideTestBActivity"

    /**
     * Regex source with doubled backslashes, so the pattern text is https?:\/\/mc\.yandex\.ru\/.
     * The "s?" accepts both http and https, and each \. matches only a literal dot. With no ^
     * anchor, Regex.find matches the pattern anywhere in the input.
     */
    @JvmField var trR = "https?:\\/\\/mc\\.yandex\\.ru\\/"

    @JvmField var udKHWxvUTiBH = "multipart/form-data"

    @JvmField var wbybAqpqkJrwF = "android.os.action.DEVICE_IDLE_MODE_CHANGED"

    @JvmField var xDcCQSVqrhP = "com.android.externalstorage.documents"

    @JvmField var xhaXbqPOOCOoOve = "MediaBrowserCompat"

    @JvmField var yTuE = "protocols"
}
