/*
 * Groups string constants used as keys, tags, log messages and format patterns as mutable static
 * fields on one singleton. Reads and writes go straight to the field through @JvmField, so a value
 * assigned anywhere replaces it for all callers.
 */
package com.google.firebase.abt.component.Myb

object xkLRy {

    /**
     * The doubled backslash makes this two characters, '\' and 'v', not a vertical-tab control
     * character.
     */
    @JvmField var BDQKkPij = "\\v"

    /**
     * Joins two values with '?': formatting "a/b" and "x=1" gives "a/b?x=1". Any extra arguments
     * are ignored.
     */
    @JvmField var Bhp = "%s?%s"

    @JvmField var DYoCTRyIF = "A null value was passed to recordException. Ignoring."

    @JvmField var DhjMI = "removeLoading"

    @JvmField var EEBOagXzSxQsF = "aeKmbj"

    @JvmField var EjYUzFdkrSACHL = "pay"

    @JvmField var GLrM = "BYTES"

    @JvmField var GQKrcUHvCrvP = "Southern Rock"

    @JvmField var Guojyl = "extras"

    @JvmField var KXzwWEFRUXfyGpq = "fiu"

    @JvmField var LWkIb = "null cannot be cast to non-null type com.caldebex.fotorsdk.IFotorSDKApp"

    @JvmField var NBkGPLUvlEcViim = "parcel"

    @JvmField var NcAcN = "ProDesignFragment"

    @JvmField var OZHrUTtHnf = "top"

    @JvmField var QCW = "ONE_PIXEL"

    @JvmField var SKjemAdxK = "Experiment ID is not a number"

    @JvmField var SMteUSFje = "audio/mp4a-latm"

    @JvmField var VHJJSInlFpyFGMy = "COMMENT_REPLY"

    @JvmField var WKnHHV = "onChainException"

    @JvmField var YzNafOFBYG = "<set-?>"

    @JvmField var aMfRDJpSzFIoqwT = "choiceId"

    @JvmField var aaXdfgxdQb = "openAppStore"

    @JvmField var aiyEoTnpCwl = "android.intent.action.CREATE_DOCUMENT"

    @JvmField var asGylJMTY = "output"

    @JvmField var bKRMuYd = "nonContourDetectedFaces"

    @JvmField var bfOMMixoDbe = "x"

    @JvmField var etfY = "FJ"

    @JvmField var gVS = "hMVcCX1S6+m7rVEDNdCHhVgXRFILMOQ9RgLSmTdPHeNgAU8CbmBsymKBuqLQcQaU"

    @JvmField var hMg = "changeTransform() called"

    /**
     * \$ yields a literal dollar sign, so the value is the six characters this$0 and not a
     * template lookup of a variable.
     */
    @JvmField var kCOrMFmyNi = "this\$0"

    @JvmField var kJWjMfgmIK = " realY="

    @JvmField var kxBApEwp = "BOOL_LIST"

    @JvmField var lUoWNVfLhtzLV = "RiskExceptionConfiguration"

    /**
     * Opens a single quote that the caller must close: appending "OK" and then "'" gives ",
     * cancelBtn='OK'".
     */
    @JvmField var lZeiARXO = ", cancelBtn='"

    @JvmField var lqCahYPMr = "magenta"

    @JvmField var mRnhsZWeUGADBK = "more offer show"

    @JvmField var mguCXiJ = "Local"

    @JvmField var mhsKSM = "Resetting ReactContext ref "

    @JvmField var mxyrOAgY = "Missing required view with ID: "

    @JvmField var nLIcOpZTwutk = "_v"

    @JvmField var ppqyJxvu = ")"

    /**
     * Like BDQKkPij, this is a backslash followed by 'n' (length 2), not a newline.
     */
    @JvmField var pxP = "\\n"

    @JvmField var qhO = "com.google.android.gms.ads.ChimeraNativeAdViewHolderDelegateCreatorImpl"

    @JvmField var rjLqRoT = "TAG_PROXY_ProxyTask"

    @JvmField var sTuzPuEWmkG = ""

    @JvmField var svanjt = "TRANSITIONING_OR_BELOW_TOP"

    @JvmField var vnnShehrmTtfvH = "llOtherOptions"

    @JvmField var xsLQQhcZVv = "onVideoLoadSuccess PID :"

    /**
     * A String, not an Int, so comparing it with the number 0 needs a conversion first.
     */
    @JvmField var xzlqihNJE = "0"

    /**
     * The trailing space separates the message from the app name appended after it.
     */
    @JvmField var zVeFmRyKX = "Device unlocked: initializing all Firebase APIs for app "
}
