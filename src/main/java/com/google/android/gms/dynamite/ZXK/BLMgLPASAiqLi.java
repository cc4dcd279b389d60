/*
 * Holds another flat pool of string literals in public static, non-final fields, with no methods
 * and no ties between the fields. The values range from log fragments, HTTP and Android attribute
 * names and event keys to a full SQL statement. Since nothing is final, every read sees whatever
 * value the field holds at that moment, and any class that can see this one can overwrite a value
 * for all later readers. Several entries end or start with spaces or punctuation, so they work
 * only as pieces joined with other text.
 */
package com.google.android.gms.dynamite.ZXK;

public class BLMgLPASAiqLi {
    public static String AlAfUwUoeZW = "zzd";
    /**
     * Duplicates the value of OoCv in JnfipohWebXJz; changing one leaves the other as it was.
     */
    public static String AsxAKASPuYue = "Missing required view with ID: ";
    public static String BBWzdkimfCHNh = "centerTitle";
    public static String BPCGrsolycBSGqq = "primary key ID is not present in entries";
    public static String BZrMZwVsVQNS = "com.sensorsdata.analytics.android.sdk";
    public static String DALiYGGoDCY = ", videoWidth=";
    public static String EpViTQfaj = "XMSSMT_SHA2_60/6_256";
    /**
     * Includes the namespace prefix, so it matches only text written in that prefixed form.
     */
    public static String FWnjyERVNx = "app:baselineMargin";
    public static String GsXGRPwdRvFbkGb = "Invalid navigation mode ";
    public static String GuEHlT = "EV_SHOW_START";
    public static String HBKSFA = "backgroundTint";
    public static String IdCrCzed = "";
    public static String JLSXSHSshpNM = "break";
    public static String KhADRSdfuCwAm = "";
    public static String LsVcnXcIFqBxT = "com.snapchat.kit.sdk.core.metrics.skate.SkateStore.kitVariants";
    public static String MPdfiigMg = "image_save_cutout_success";
    public static String NmVPKOpaoeC = "%INJECTION_ID%";
    public static String NpbIXAzDUmS = "A18";
    public static String OgnvxyYXPvQG = "event_v1";
    /**
     * An HTTP header name; HTTP matches header names case-insensitively, so equalsIgnoreCase suits
     * a comparison with it better than equals.
     */
    public static String PaFUWIkbfS = "Proxy-Connection";
    public static String PhJAMMnX = "state";
    public static String RCU = "--pending-delete";
    public static String RnQ = "reportUrls:";
    public static String TwBYkoRUUOj = "Black Metal";
    public static String UQpmaoYDhzFhQF = "OP_CODE_REMOVE_LISTENERS";
    public static String UuS = "NO_RESULT";
    public static String WieTEkjTbppHVaT = "Current client doesn't support purchases with ProductDetails.";
    public static String WmH = "CRC32Checksum = ";
    public static String XYyLqi = "bottomLayout";
    public static String ZPPJLy = "ENUMERATED has zero length";
    public static String bkqesfuseyg = "fail_reason";
    /**
     * The Android layout prefix that declares a new view ID, used as text here rather than as a
     * resource reference.
     */
    public static String cCrh = "@+id/";
    public static String cIPVjkyPrriagiW = "payload_encoding";
    public static String cOIhWWAiq = "Fotor_discount_subscribe_ui_key_android";
    public static String cgCC = "photo_enhancer_ai";
    public static String eEqUdtyLvL = "OverSeaEventUploadImp";
    public static String flUSvz = "Unity Ads SDK encountered an error (code: ";
    public static String gAgLv = "Invalid UTF-8 middle byte 0x";
    public static String gRVMARyuYohQFut = "android.support.customtabs.trusted.ACTIVE_NOTIFICATIONS";
    public static String gYBShXRHOG = "";
    public static String gYeeAmv = "feedID.length too long!";
    /**
     * The doubled backslash is a Java escape, so the string held at run time has only one
     * backslash before the slash.
     */
    public static String jTxnGasZ = ".      \\/";
    public static String lFhQmSKejBXAda = "ACTION_DRAG_DROP";
    public static String lty = "Invalid value size: ";
    public static String mKSLwASWmKxaUfl = "test";
    public static String mcpUZpnTN = "max";
    public static String mvAjEQ = "<set-?>";
    /**
     * IF NOT EXISTS makes this statement safe to run on every open, since it creates the
     * seven-column table only once; two columns are INTEGER and the rest TEXT.
     */
    public static String nzHqQr = "CREATE TABLE IF NOT EXISTS bid_replace_campaign (bid_unit_id TEXT,expect_bid_token TEXT,expect_encrypt_price TEXT,real_request_id TEXT ,real_encrypt_price TEXT,real_token_rule INTEGER,is_replace INTEGER)";
    public static String oqGEenE = "com.windroy.superuser";
    public static String rWNVAFEtrFaL = "AiGeneratorToolViewModel";
    public static String tIjUBKTxBK = "newBuilder()";
    public static String tRwfPgoFB = "CLOUD_DOCUMENT_TEXT_CREATE";
    /**
     * Padded with two spaces on each side, so trimming it or comparing it with an unpadded value
     * gives a different result.
     */
    public static String tUf = "  UNKNOWN  ";
    public static String uvoTd = "com.meizu.flyme.openidsdk";
    public static String vUb = "CustomUpdateMedia(gif=";
    public static String xQuEaNIDngYrKK = "is_stay";
}
