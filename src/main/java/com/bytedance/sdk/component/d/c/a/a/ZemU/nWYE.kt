/*
 * Groups compile-time string constants in one object: log and error message text, message
 * prefixes, keys, a format pattern and single-character separators. Because each is a const val,
 * its text is copied into every place that uses it, and changing a value only takes effect where
 * the using code is rebuilt.
 */
package com.bytedance.sdk.component.d.c.a.a.ZemU

object nWYE {
    /**
     * Java format pattern with one decimal place, so String.format("%.1f", 2.36) yields "2.4".
     */
    const val ATRZ = "%.1f"
    const val BWSNWXV = "Requesting native ad from adapter."
    const val BatCyhtjiqFKSHQ = "repack_time"
    /**
     * Ends in a space because a value is meant to be appended after it.
     */
    const val BfeUYEUDm = "Spinner frame grab took "
    const val CKKWul = "Failed to parse the message."
    const val DWRFJLT = "FaceDetectorV2Jni"
    const val EyfVGlNKo = "."
    /**
     * The backslash escapes the dollar sign, so the text is literally $screen_name and is not a
     * Kotlin string template.
     */
    const val HbBImJPbll = "\$screen_name"
    const val ITrRWJzH = "call to 'resume' before 'invoke' with coroutine"
    const val KItdktqEYH = "Determining Crashlytics installation ID..."
    const val LEV = "Uiautomation.takeScreenshot was interrupted"
    const val NSehFEZsxnZCJLV = "perspective"
    const val OfaDtOowdNwI = "shi"
    const val Ona =
        "null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager"
    const val PlHlzQ = "attributionIdentifiers"
    const val PtnAw = "Failed to create thick face detector."
    const val QCqschLu = "_m"
    const val RQfpLDvNFNG = "117361"
    const val TNEr = "{NAVIGATION_URL}"
    const val UDkLOBN =
        "getWXAppSupportAPI fail, WXMsgImpl has been detached"
    const val VfMTUFfoLdIA = "denoise"
    const val WigUAviDEaeccrr = ""
    const val XTmQVWGXJd =
        "gads:sai:gmscore_availability_check_disabled"
    const val XmbV = ","
    const val YbpJrgju = "e"
    const val cLPfhc = "Could not find menu item with id "
    const val csUlQgT = "BitmojiKitEventBase{"
    const val cwzqlYfMkYG = "sdkv"
    const val gOY = ""
    const val hRwFRDzfpciktW = "left"
    /**
     * Needs no escape because a dollar sign followed by a digit does not start a Kotlin template.
     */
    const val iLnkSvkd = "this$0"
    const val jmRmuTcejPvGsv = "sentences"
    const val kPi = "_nmt"
    const val lDUQMJhAgcvqxlh = "clickArea"
    const val mfBkMvhDSi = "Track has no sample table size information"
    const val mqmQBOhjNnvdk = "UPDATE reporterror SET count = "
    const val tPUiqFGFw = "CH"
    const val vSRHckRj = ""
    const val wNrYfiYcy = "window.inspectorInfo"
    const val wXkq = "extra_password"
    const val zWlMq = "ERROR "
    const val zZz = ", current = "
}
