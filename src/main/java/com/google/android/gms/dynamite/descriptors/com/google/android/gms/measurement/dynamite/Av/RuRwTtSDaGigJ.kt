/*
 * Stores string literals as mutable static fields of a singleton object, with no methods. Because
 * the fields are vars and not consts, callers read their values at runtime and do not have them
 * copied in at compile time. Three fields hold the same coroutine message text, but each is a
 * separate var, so reassigning one leaves the other two unchanged.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av

object RuRwTtSDaGigJ {
    @JvmField var AKESUMPClk = "propagate(ioe)"
    @JvmField var DBSMtEAFPpxDccZ = "loadTimestamp_"
    @JvmField var FDUTHGoqrUoNry = "context"
    @JvmField var GQaclJDkt = "bluetooth"
    @JvmField var GVyWCK = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var HItmOI = "unit_id"
    @JvmField var IUbT = "action_msg"
    @JvmField var JINmlAnNOIxvOE = "SocketThreadPool"
    /**
     * Six hex digits with no alpha byte, so an #RRGGBB parser reads this colour as fully opaque.
     */
    @JvmField var MGOfCQKwlYzkAN = "#0070FF"
    @JvmField var PSaULgjXm = "upload-na0.qbox.me"
    @JvmField var RxHa = "modelType"
    @JvmField var SXBha = "}"
    @JvmField var TvrTM = "jsonObject.toString()"
    @JvmField var UDNjKCop = ". ZIP End of Central Directory offset: "
    @JvmField var UvFaXZpcxgwUCGf = "onCreateDefViewHolder(...)"
    @JvmField var XKHdzB = "sampling-profiler-trace"
    @JvmField var YHBoZeScE = "nu"
    @JvmField var YPXOAvgJfqFUIBk = "java.lang.String.format(format, *args)"
    @JvmField var ZSNVAreBgjOD = "GroupName"
    @JvmField var ZwcsVp = "modifier symbol"
    @JvmField var ZxvFayXzOYWZ = "/data.json"
    @JvmField var bWH = "intercept: userLevel="
    @JvmField var bnaqTfgGFwxwqv = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var cLkWlOcyWpW = "gcm.n.default_light_settings"
    @JvmField var dBR = "css_important"
    @JvmField var dtaLyNVyYgqt = "originalPriceContainer"
    @JvmField var eXnCEdoN = ":["
    @JvmField var ejQIohoKraZyj = "Friction must be positive"
    @JvmField var enAfCLl = "20"
    @JvmField var fEeZn = "top_share"
    @JvmField var fGcHdFcOZolQUS = "dismiss"
    /**
     * Matches a percent sign followed by two hex digits and captures the digits in group 1, so on
     * "%2F" the group is "2F".
     */
    @JvmField var fecYO = "%([A-Fa-f0-9]{2})"
    @JvmField var huJZWlLO = "RSA"
    @JvmField var iNb = "image/bmp"
    @JvmField var kKxmBEvzh = "uimode"
    @JvmField var kao = "show_type"
    @JvmField var ljyjpyOwiFTget = "oneLayerLoadFailed"
    @JvmField var lzY = "mediaplayer cannot play"
    @JvmField var mQYMPuUXXvvt = "timestamp"
    @JvmField var nRo = "maxSize <= 0"
    @JvmField var nZXABAudUKt = "parms"
    /**
     * JVM method descriptor for a method with no parameters that returns a Class.
     */
    @JvmField var oCpVXnNYMUbKtY = "()Ljava/lang/Class;"
    @JvmField var owDgZmyPKNtLsy = "Failed to build AdLoader."
    @JvmField var pBVmXRVDeDGXOS = "loadSplashAd"
    @JvmField var rWYoUFejAtgw = "BF"
    @JvmField var sbKU = "value"
    @JvmField var tYXWQTAmdq = "_aweme_open_sdk_params_share_format"
    @JvmField var ttEBgG = "messages"
    @JvmField var uIWHCGLAotqb = "retry"
    @JvmField var wKehJSvQS = "adapter_l"
    @JvmField var yCDodyXPCJade = "end_offset"
    @JvmField var yHgSKUKHniNiuP = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var yjMxh = "complete"
    @JvmField var zQoO = "Content-Length"
}
