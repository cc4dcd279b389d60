/*
 * Groups string literals such as header names, preference keys, log prefixes and an SQL statement
 * into a singleton whose mutable fields are static on the JVM. QBTSTRPWmtvp and idwmWkzj both hold
 * ")" yet stay independent, so changing one leaves the other as it was.
 */
package androidx.media.session.gGCw

object uHiSPLZpjGp {
    @JvmField var BJwwLdo = "CommonCenterDialog"
    @JvmField var CWeWFCrsgp = ""
    @JvmField var DpXiB = "_"
    @JvmField var ENpHkFGxHFUC = "Etc/GMT"
    @JvmField var Fji = "original"
    @JvmField var Foj = ""
    @JvmField var GTYolcuUkGbhTS = ""
    @JvmField var Ges = "personal_ads_switch"
    @JvmField var JFzyfoCS = "afa"
    @JvmField var JMbarapwfwuYXaG = "ts"
    @JvmField var JmdMJUI = "development-name"
    @JvmField var JmicKYivoEcX = "Accept-Encoding"
    @JvmField var KepyLq = "fied_ser"
    /**
     * Ends in "=" so a value concatenated after it forms a key=value pair; the double space before
     * the key is part of the literal.
     */
    @JvmField var MYzqtF = "getQuickSpanString()  waitTimeMin="
    @JvmField var NRtXKIcidqIDBm = "left"
    @JvmField var NmMnxMzYQfzqln = "Scheduler Callable can't be null"
    @JvmField var Pxj = "banner_html"
    @JvmField var QBTSTRPWmtvp = ")"
    @JvmField var QNmMdFuSIaLtq = "sp_key_art_double_filters_new"
    @JvmField var RrwRxcRNsjCa = "readyStatus"
    @JvmField var VxLGExn = "profileLevels"
    @JvmField var WPftNbxDozIdmNg = "versionCode"
    @JvmField var YVuXvyiw = "DAEMON_REQUEST_EXECUTE_ASYNC_FAILED"
    @JvmField var ZOkzAqKoBm = ", resId="
    @JvmField var aKIdI = "params_exist_tags"
    @JvmField var aechBRdoutV = "SA.AppPageChange"
    @JvmField var bVHuAzrnFcqka = "mcs"
    /**
     * The Kotlin literal has four backslashes, but the runtime value is two backslash characters.
     */
    @JvmField var dvMNXYpSCe = "\\\\"
    @JvmField var esqdFseWQO = "invisible"
    @JvmField var fmDh = "vf"
    @JvmField var gclGeXhWHnk = "="
    @JvmField var glBLTDhWvKwG = "dsp_adchoices"
    @JvmField var iIqmNdBfUQ = "pipe_ui"
    @JvmField var idwmWkzj = ")"
    @JvmField var imgrFADigPljCJV = "adRequestUrl"
    @JvmField var irymMhmqwoOqY = "id"
    @JvmField var ktwUGcchlyx = "Set-Cookie"
    /**
     * "[D" is the JVM's internal class name for a double array, as returned by Class.getName.
     */
    @JvmField var oIxjyQdD = "[D"
    @JvmField var pXLquT = "UserLastModifiedDate"
    @JvmField var qADPs = "sessionId="
    @JvmField var qDTYfFqDJmIJ = "mbridge_reward_layer_floor_904"
    @JvmField var qPUmXBL = "\n"
    @JvmField var rEBBLxx = "wrong key length"
    @JvmField var rIuGuj = "null cannot be cast to non-null type kotlin.Array<T>"
    @JvmField var rJVSQF = "format"
    @JvmField var tgeEHgp = "holder"
    @JvmField var vNI = "KEY_STORAGE_NOT_LOW_PROXY_ENABLED"
    @JvmField var vSLawlFsgRh = "SUCCESS_CACHE"
    @JvmField var vTerZqJ = "-1"
    @JvmField var wJmQuI = "Failed to retrieve the 'authorities' from the AndroidManifest"
    @JvmField var xGcKTVOxMY = "current unit is biding"
    /**
     * A SQLite ALTER TABLE that adds a text column; running it again on a table that already has
     * that column fails.
     */
    @JvmField var xWMqzUtndfeBLk = "ALTER TABLE apps ADD COLUMN firebase_instance_id TEXT;"
    @JvmField var xkuw = "}"
    @JvmField var ykxraAyXPVInac = "measurement.ad_id_cache_time"
}
