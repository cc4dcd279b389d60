/*
 * Holds one singleton object of string constants, including intent and bundle keys, log and error
 * message pieces, a MIME type, an HTTP header name and format patterns. Each field is a @JvmField
 * var, so Java code sees it as a public static field with no getter or setter. Any code may
 * reassign a field, and the new value is what every later reader of that field gets.
 */
package com.google.android.material.tabs.IL

/**
 * A Kotlin object is created once, when its class is first initialized, and its fields are set at
 * that time.
 */
object hJvJFQtGwalJoh {

    @JvmField var AIWGaxhGiT = "device"

    @JvmField var AXzAtUJACNtWBI = "TOXICITY_DETECTION_DOWNLOAD_EVENT"

    @JvmField var BAjZzsFtom = "CustomMethod"

    @JvmField var CYfcwKgJMd = "application/x-javascript"

    @JvmField var DenkXDvBGhnP = "timeUnit"

    @JvmField var EERXLxzwoVTFa = "useClientJar flag not found in activity intent extras."

    /**
     * Meant for String.format with exactly one argument: passing "a1" gives "Failed to schedule
     * disk-cache remove for a1". With no argument, String.format throws
     * MissingFormatArgumentException.
     */
    @JvmField var FPsuyRRXRkr = "Failed to schedule disk-cache remove for %s"

    @JvmField var HSInZUGnZ = "arb"

    @JvmField var IwjlQjsBDH = "adUnit"

    @JvmField var Jwzt = "gads:rtb_v1_1:use_manifest_appid_cld:enabled"

    @JvmField var KMyt = "bos"

    @JvmField var KNP = "men"

    @JvmField var KQIlAN = "runMiniBenchmark"

    /**
     * Ends in a space so a value can be appended directly, for example the value + "main" reads
     * "...string: main".
     */
    @JvmField var LYBZOqKF = "Unknown HEVC profile string: "

    @JvmField var MLt = "vDivider"

    @JvmField var Mwa = "CAMERAX_SOURCE_ERROR"

    @JvmField var NAXk = "AwardWorksData(hasNextPage="

    @JvmField var OSMkJUqp = "getString(...)"

    /**
     * Leading space and trailing '=' let it sit between other text and a number: "x" + this + 12
     * gives "x offset=12".
     */
    @JvmField var PeJJbCNV = " offset="

    @JvmField var QAvx = "ooDbmisum3*"

    @JvmField var QoSiCyiGEP = "tagForChildDirectedTreatment"

    @JvmField var QprWunftPeNOXJ = "freetrailDownView"

    @JvmField var TIplChMpiJu = "context"

    @JvmField var TULuZrzLRvFwiR = "INT64_LIST_PACKED"

    @JvmField var TqZdhub = "H"

    /**
     * The \$ escape stops Kotlin from reading a string template, so the value holds a literal '$'
     * in the Outer$Inner form that Class.forName uses for nested classes.
     */
    @JvmField var VOVfIKzz = "android.view.MiuiWindowManager\$LayoutParams"

    @JvmField var VOpTpPZDONPEjaO = "com.google.android.gms.ads.internal.client.IAdManager"

    @JvmField var XzIahlekmolC = "edit_mosaic_apply_success"

    @JvmField var cAa = "RW"

    @JvmField var dtFvNWxCJC = "109"

    @JvmField var exbhEbuGL = "moto g(6) play"

    @JvmField var gutppKWCMo = "1"

    /**
     * HTTP treats header names without regard to case, so this matches "authorization" on the
     * wire.
     */
    @JvmField var hgffuvGbGsHSsT = "Authorization"

    @JvmField var iSpgoEkTuUI = ""

    @JvmField var lLycPSWvnAJBztP = "Device"

    @JvmField var lRMbW = "Unexpected FieldEncoding: "

    @JvmField var mFWho = "Could not find view with tag "

    @JvmField var mdHa = "customLocalModelOptions"

    @JvmField var mzleF = "SA.LoginIDAndKey"

    @JvmField var qGReeZmimRvCPhs = "eventData"

    @JvmField var rnwIGvQLHgRQqQ = "instanceId is not player"

    @JvmField var tVDAwxtsdepoYh = "center"

    @JvmField var ucWLBpqdNKaeTh = ""

    /**
     * Takes three %s arguments, filled in the order datasetID, url, accessKey. The value has
     * embedded \n line breaks, so the output spans several lines.
     */
    @JvmField var vuANKynRtTvH = " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n"

    @JvmField var wBpNXyYXsJ = "componentName"

    @JvmField var wxdMOyxTyj = ""

    @JvmField var xKZifMMqdhWz = " shapeCropCanvas.fitScale="

    @JvmField var xPnaFansEwDV = "Failed to insert default event parameters (got -1). appId"

    @JvmField var yjNEQQ = "Admob StarRating: "

    @JvmField var yxeJYYnYUsLBb = "zip %s"

    @JvmField var zEXuSejALeMJ = "MBridgeBaseView"

    @JvmField var zpPUsPQlX = "null cannot be cast to non-null type com.caldebex.fotor.guide.FeedGuideTestBActivity"
}
