/*
 * Holds a flat pool of string literals in public static fields, with no methods and no links
 * between the fields. The values mix event keys, log and error message fragments, class names and
 * short codes. Because the fields are not final, they are not compile-time constants, so each read
 * fetches the current value at run time, and any code that can see this class can reassign one and
 * change what every reader gets afterward.
 */
package com.facebook.imageutils.OiW;

public class JnfipohWebXJz {
    
    public static String COzveqec = "action_type";
    /**
     * Starts with a backtick and a space, so it reads as the tail of a longer message that is
     * joined onto text before it.
     */
    public static String DJYb = "` does not exist";
    public static String DNClahYoRGhCe = ", filename=";
    public static String EqUZ = "] ";
    public static String FMccNzgOpa = "CX";
    public static String FQcaQBgF = "TimeUtils";
    public static String FWrZADgdjNQ = "java.util.LinkedList";
    public static String GPD = "get(...)";
    public static String GkGmAbBbE = "the container has set one without your knowledge. ";
    public static String JHZVcOFJMeVFJY = "save_full_text2img_ad_string";
    public static String JLCUOCcvFaedk = "ev_url";
    public static String JjDU = "C04_";
    /**
     * Same text as AsxAKASPuYue in BLMgLPASAiqLi, but the two fields are separate and can drift
     * apart if either is reassigned.
     */
    public static String OoCv = "Missing required view with ID: ";
    public static String PIZWTmBBqaWepUi = "ecommerce_macro_data";
    public static String RADGyJw = "it";
    public static String RfAzNvw = "AFTKMST12";
    public static String RxcwKMRBXl = "app_open_ad";
    /**
     * A charset name that Charset.forName and String.getBytes accept, with charset names matched
     * case-insensitively.
     */
    public static String TAO = "utf-8";
    public static String VyCFzPrMgcdat = "";
    public static String XBnPqtpqQx = "";
    public static String ZDwpKmjNzVz = "black";
    public static String aQOKpVOWsCVd = "enteringNames[0]";
    public static String bsAtFCXTScJHW = "PhotoViewAttacher";
    public static String cOropikp = "m_sdk";
    public static String gzSPeMjzBnX = "rid";
    public static String hPnyoNZimxCQ = "_wxwebpageobject_packageflag";
    public static String iAwvfNfkgkN = "position";
    public static String ipzCsQAEx = "CAF";
    public static String jOLHAeSGdvTiQzz = "appStartTime_";
    public static String lyWFkGuVCvrCi = "NRU";
    public static String mNhpdTFSVgjmgN = "serialize exceeded MAX_OUTPUT_LENGTH=";
    public static String ngI = "image_normal_ad";
    public static String nnosnIa = "load_net_duration";
    public static String oLdIBgu = "##### pixelcraft application service was onCreated #####: pid:";
    public static String onVmnfi = "Webview initialization failed.";
    public static String qCwZe = " uptimeMillis";
    public static String sSRbOJDhY = "call";
    public static String sSgxcKYDQNP = "/setting";
    public static String skhsUMlIGakf = ", from=";
    public static String uVAnV = "";
    public static String wGUT = "ai_generated_recharge";
    public static String xSbtHhHB = "Native American";
    public static String xnautMnFfBy = "fragmentWrapper";
    public static String zTWcS = "WEB";
    public static String zWnryDvJJXFv = "neverCompleteToEnd";
    public static String zZucbG = "Attempted to share tournament without a score";
    /**
     * Held as text, not a number, so a match against it needs equals, not ==.
     */
    public static String zxGpL = "403";
}
