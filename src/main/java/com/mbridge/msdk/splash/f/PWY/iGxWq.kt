/*
 * Stores string constants as @JvmField var fields of one singleton, including an SQL schema
 * statement, hex colors, a format pattern, tag names and log text. Every reader gets the field's
 * current value, and any code may replace it.
 */
package com.mbridge.msdk.splash.f.PWY

object iGxWq {

    @JvmField var AhZYjHF = "data:"

    @JvmField var Att = "params is null"

    @JvmField var BXuXzl = "onDeviceBarcodeDetectionLogEvent"

    @JvmField var BqgtAtEQBs = "No start tag found"

    @JvmField var CTvGdQIF = ""

    @JvmField var DFglgQPUFTl = "height"

    /**
     * SQLite rejects this statement with a duplicate-column error if the events table already has
     * last_bundled_timestamp. Rows that exist when the column is added get NULL in it.
     */
    @JvmField var DIBXXblmcU = "ALTER TABLE events ADD COLUMN last_bundled_timestamp INTEGER;"

    @JvmField var FDqIDLfn = "AF"

    /**
     * A #RRGGBB color that Color.parseColor accepts: red 0x18 = 24, green 0x84 = 132, blue 0xFC =
     * 252, fully opaque.
     */
    @JvmField var FfQLMHapekgnPj = "#1884FC"

    /**
     * The single %d needs an integer argument: 3 gives "...wait and try(3) again.", while a String
     * argument makes String.format throw IllegalFormatConversionException.
     */
    @JvmField var HHSrfO = "[Upload] Failed to upload last time, wait and try(%d) again."

    @JvmField var HMQiDjESSOoch = "}"

    @JvmField var JkIrMDsB = "firstline"

    @JvmField var JqFWT = "("

    @JvmField var MJjJPPFFcWTr = "position"

    @JvmField var Mgawoxs = "fontconfig"

    @JvmField var RHtSYy = "ACCELEROMETER_DATA_NOT_AVAILABLE"

    @JvmField var TOKdApUBs = "Victory Day"

    @JvmField var UexDaY = "true"

    @JvmField var VTKQFBgvOKkmkR = "free"

    @JvmField var WaM = "extra_thumb_bitmap"

    @JvmField var YIKaztkpv = ", key: REWARD_VIDEO_REFACTOR_FOR_LOAD"

    @JvmField var YJUoAMtpbz = "The refresh flow must contain a refresh_token"

    /**
     * Ends in '=' so the type value can be appended, as in "network_type=" + "wifi".
     */
    @JvmField var YSSs = "network_type="

    @JvmField var bfuKMwDC = "POST"

    @JvmField var cHyoh = "this as java.lang.String).toLowerCase(locale)"

    @JvmField var cmLQgh = "null cannot be cast to non-null type com.caldebex.fotorsdk.entity.DoubleExposurePackInfo.DoubleExposureColor"

    @JvmField var csUnxyLJFFmaxlI = "cy"

    @JvmField var diPVBfl = "RMRetriever"

    @JvmField var eRoifSKakQpI = "WakeLockManager"

    @JvmField var fdJfzoXB = "activity"

    @JvmField var hAIJi = "Missing required view with ID: "

    @JvmField var hGO = "cenc"

    @JvmField var iRJhp = "zzi"

    @JvmField var lXpQmWTuhcW = "date_modified"

    @JvmField var luAY = "BaseLayer#setProgress.matte"

    @JvmField var mwcmZlD = "fb_mobile_purchase"

    @JvmField var nrWplNdpzLAer = "ImageViewStyle"

    @JvmField var otyMYrc = "ERROR"

    @JvmField var rBFqLelcfPdn = "view_path"

    @JvmField var rLTsLg = "Failed to create json object from share content"

    @JvmField var tQbsWc = "show"

    @JvmField var tTPg = "ON_DEVICE_POSE_CREATE"

    @JvmField var tvzdq = "NONE"

    @JvmField var tyQTRra = "body"

    /**
     * Another #RRGGBB color: 0xFF = 255 red, 0x6A = 106 green, 0x0B = 11 blue.
     */
    @JvmField var uwZQkRWgtmCfdj = "#FF6A0B"

    @JvmField var vkgmpnOkqfD = "currentTime="

    @JvmField var wWrFIfDkcXWurB = "web"

    @JvmField var waSDvJWhW = "ldu"

    /**
     * A lone ':' used as a separator when text is joined.
     */
    @JvmField var xMOePIkGrF = ":"

    @JvmField var yFOxbxpkjdqriKJ = "<clipPath>"

    @JvmField var yWxqzAckV = "color"

    @JvmField var yXiOtAeSlzB = "OMX.MTK.VIDEO.DECODER.AVC"

    @JvmField var yhB = "android.support.v4.media.session.action.UNFOLLOW"

    @JvmField var zGiQVGUgrKP = "ai_background_credits"
}
