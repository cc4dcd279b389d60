/*
 * Gathers plain string constants in one object, such as JSON and parameter keys, HTTP method and
 * header names, class and tag names, and message fragments. Being const val, each value is inlined
 * into the code that refers to it. The object holds no state and has no methods, so nothing needs
 * to be called in any order.
 */
package com.bytedance.sdk.component.e.a.a.a.a.jOeC

object QqriQnS {
    const val GukJWKs = "imageInfo"
    const val HUpZkhZuEwEZPBd = "null cannot be cast to non-null type kotlin.Array<T>"
    const val HXzMzlxQhmudUkj = "android.support.allowGeneratedReplies"
    /**
     * Meant to be followed by a character position in a parse error message.
     */
    const val HZAFBKENdLMZYw = ", at char #"
    const val JcIcETjuLkvTHmg = "<null>"
    const val LxwrnCCuQc = "init"
    const val MwezxIAzt = "FLOAT"
    const val NJgle = "ThumbnailImageLength"
    const val NXSmW = "sensorsdata_call_app"
    const val QjgbEDWDg = "com.google.android.gms.ads.internal.client.IAdLoadCallback"
    const val QmQsOgXURhdpgX = ""
    const val SGJZiDVdtWfIlbJ = "cancel_download_app_ad"
    const val SRgGWZBeiICuYAY = "Content-Type"
    /**
     * Written in the #AARRGGBB form that android.graphics.Color.parseColor accepts. The red, green
     * and blue parts are zero, so it is black with partial alpha.
     */
    const val SZWaflJJXVjG = "#57000000"
    const val TFurZqax = "onActivityCreated() called with: savedInstanceState = "
    const val UBGUPY = "Element at index "
    /**
     * Ends with "=" so the field's value can be appended, in the style of a data class toString.
     */
    const val UrmFAweZwxK = "OriginProPageConfig(creditsEffectiveTimeInterval="
    const val WjRLVClp = "onClick"
    const val YQmZABfgPqbmQwj = "TTAD.BinderPool"
    const val ZVGasjowvroX = "_wxobject_description"
    const val dMsfbshb = "ai_art_effects"
    const val dUWX =
        "getSkuDetails() failed for queryProductDetailsAsync. Response code: "
    const val eJXNSFXAEZFsn = "expected a digit for number exponent"
    const val eLJn = "100"
    const val eSbQhMvJ = "restore"
    const val fdRqNgNvCcZn = "itemView"
    const val fxhVxuYKlxVDrHP = "msg"
    const val ghnDCCfEi = "tile_pad"
    const val hAsPqFfvHSc = "key_no_cache_photo_ids"
    const val hIPxJFHI = "Caused by: "
    const val hNte = "setMaxScale"
    const val jTTwOSs = ""
    const val kZvPoSehrWdUkHr = "NativeVideoTsView"
    const val lZMBzCiDdcPrrl = "gecko_id"
    const val pSIF = "view"
    const val pUYe = "searchBoxJavaBridge_"
    const val qXyNZNZiATf = "items"
    const val rJbXLMnxCvCvOQa = "NG"
    /**
     * An absolute path to a sysfs file that can be read as text.
     */
    const val rzxLbrF = "/sys/devices/system/cpu/possible"
    const val sQuPlxTMyPCd = "CLARITY"
    const val sVDJiOs = "params"
    const val sXySjtCgfr = "TransformationUtils"
    /**
     * Holds the same text as wfVbVQDULAi below, so the two constants compare equal and either one
     * can be used.
     */
    const val tkHV = "context"
    const val uFCwqphxtaJ = "BOTTOM_TO_BOTTOM"
    const val ulLvJxivago = "message"
    const val wfVbVQDULAi = "context"
    const val xqJYjSYPZhK = "Amazon"
    const val ysPgw = "POST"
    const val zsWpW = "Gradient contains only one stop"
}
