/*
 * Holds a fixed set of text constants in one singleton object: error messages, keys, format
 * fragments and the like. On the JVM side its fields are public and static. Every field is a
 * mutable String, so a reassignment from any caller is seen by every later reader, and nothing
 * here orders or checks those writes.
 */
package androidx.emoji2.viewsintegration.ngD

object mdfvc {
    @JvmField var CIhquTYKoUJs = ""
    @JvmField var CPAxTnEzsW = "request_permissions"
    @JvmField var EukZCH = "[]"
    @JvmField var FsAJ = "requireActivity(...)"
    @JvmField var Itx = "_bytedance_params_extra"
    @JvmField var JiremewKilVCBy = "container"
    @JvmField var MUagUr = "did not find file offset of DT_STRTAB table"
    @JvmField var MjKZAGPyPDfWGP = "app_id="
    @JvmField var NixhuOyDjmivJKD = "Unsupported media type"
    @JvmField var OTSvlHywlbsjCeB = "getUserStateDetails: token already federated just fetch credentials"
    @JvmField var OXNxElglQyPL = "messenger_page_id"
    /**
     * Sixteen lowercase hex digits in value order, so index 10 yields 'a' and index 15 yields 'f'.
     */
    @JvmField var QBJTUuKKmrCYrsI = "0123456789abcdef"
    @JvmField var RKPnSlkZoIVkATb = "setViewRect error "
    @JvmField var RoXDnmVTNShsFs = "encodedValues"
    @JvmField var SDOinGUEHoAgPk = "resize_"
    @JvmField var SzDbhRvXtOZ = "A2"
    @JvmField var Tul = "sink"
    @JvmField var VEjGxaXzVOpAg = ""
    @JvmField var WOinJjGOBPGqv = "app_id,first_open_count"
    @JvmField var WQgFmIwniYJXO = "CLOSE"
    @JvmField var WpFtidiqVwr = "mnpl_script_error"
    /**
     * Ends in a space, so a number appended directly reads as, for example, "bytes 0".
     */
    @JvmField var XcTghNNv = "bytes "
    @JvmField var YsKARyYTjz = "zzB"
    @JvmField var ZcPSKjw = "ProviderName: "
    @JvmField var aYOWzGAiLxsc = "Unable to recognize screen on stack."
    @JvmField var bAeXQhQKxazOoaY = "DrawableToBitmap"
    @JvmField var diT = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var fXEYoaIUVnfPQfy = "[gw_fbsaeid]"
    @JvmField var ikPytqBEYyn = "rightIcon"
    @JvmField var jqoBhQ = "impression_type"
    @JvmField var lbbkojrKtnxMz = "getString(...)"
    @JvmField var liHh = "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback"
    @JvmField var mSdNoRo = "lottie/sign_gifts/data.json"
    @JvmField var nMtR = "requireContext(...)"
    @JvmField var oiXSPUk = "app_version_code"
    @JvmField var pKapVHexSVXlREW = "mMaxHeight"
    @JvmField var rjzLYNetXZi = "exampleapp://mattingFunction?type=4&theme=background_blur&fromExperience=true"
    @JvmField var sdvsJc = "Expected object to not be null!"
    @JvmField var tPRDSwwA = "bitmap is null"
    @JvmField var tUR = "child"
    @JvmField var uoGAcsgKJMXfzw = "getMCC"
    @JvmField var wbFfJEVJgRfMMg = ")"
    @JvmField var xPhf = "close"
    @JvmField var yfYVyeEZSiTJcSV = "DefaultVideoPlayerStatusListener"
    @JvmField var yph = "clipboard"
}
