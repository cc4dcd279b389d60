/*
 * Holds shared string values, from log and error text to keys, MIME types and a percentage
 * pattern, in one singleton. Each property is a mutable @JvmField, so Java code reads and writes
 * it as a plain static field with no getter, and every caller sees any reassignment.
 */
package org.chromium.net.gJ

object ApXfzdyuWF {
    @JvmField var AWWhSMRSo = "e+"
    /**
     * Regex text for one or two digits or exactly 100 followed by a percent sign, so "7%", "42%"
     * and "100%" all match; it has no anchors of its own.
     */
    @JvmField var BDnOTCwCGdOfGA = "((\\d{1,2})|(100))%"
    @JvmField var BWyPzfeiwwS = "overline"
    @JvmField var BrhlqtCaRHzPL = "MediaBrowserCompat"
    @JvmField var CMaIZzPXJGNnaN = "Toutiao"
    @JvmField var Crn = "BASE_DIGITAL_INK"
    @JvmField var ENNBtNSzRo = "dar"
    @JvmField var EoinPdRDWAfKkIv = "OPTIONAL_MODULE_LANGUAGE_ID_RELEASE"
    @JvmField var FSxNHzLrysBO = ", timestamp="
    @JvmField var HbrGtbwM = "onPostExecute listener is null"
    @JvmField var MvBWRUNN = "errorCode: 3303 errorMessage: tpl temp preload failed: "
    @JvmField var OTM = "extra_isinterstitial"
    @JvmField var OgaNdWfryoL = "packager-status:running"
    @JvmField var QQCzkt = "app:layout_constraintGuide_end"
    @JvmField var RGDIzZZRoN = "audio/g711-mlaw"
    @JvmField var RWDsmKkAy = "getData(...)"
    @JvmField var TauMrxEy = "https://www.google.com"
    @JvmField var UKHXkYrdOLN = "navigation_bar_height"
    @JvmField var UfRSZBp = "onAdIsLoading Data : "
    @JvmField var YDYhwejNwDVGIg = "/"
    @JvmField var ZIFSlEUGuodXslU = "com.tradplus.ads.bigo.BigoInitManager@sg.bigo.ads"
    @JvmField var axm = ", id:"
    @JvmField var dWCRpXEWxJN = "default"
    /**
     * The backslash keeps Kotlin from treating the dollar sign as a template, so the value is the
     * literal text this$0.
     */
    @JvmField var gfU = "this\$0"
    @JvmField var gkimScwtehcGFO = "Future type "
    @JvmField var hKEkSwim = "onRewarded"
    @JvmField var hhW = "cannot receive multiple init calls"
    @JvmField var iXURx = "\n"
    @JvmField var jMnB = "animationTranslateY"
    @JvmField var jRGWEjnDzgHr = "ai_art_effects"
    @JvmField var mjZf = "TNCConfigHandler"
    @JvmField var rQzGbktXQgcKghd = "image/png"
    @JvmField var suPxzWEvYFnzcE = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var uNaYmPtOHvtvXoF = "other"
    @JvmField var uVpMZOr = ""
    @JvmField var uyg = "png"
    @JvmField var yDjN = "loacal_push"
    @JvmField var ysPuL = "TTAD.RFPM"
    @JvmField var zKulMDBfoPEPX = "getViewport error"
}
