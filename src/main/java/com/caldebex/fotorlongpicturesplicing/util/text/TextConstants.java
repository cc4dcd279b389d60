/*
 * Gathers assorted string literals as public static fields of one class, with no methods or logic.
 * The fields are not final, so any code can reassign one, and every later reader then sees the new
 * text.
 */
package com.caldebex.fotorlongpicturesplicing.util.text;

public class TextConstants {
    public static String adOverlayParcelError = "AdOverlayParcel is null or does not contain valid overlay type.";
    public static String feedbackDate = "FeedbackDate";
    /**
     * Same text as the prefix that the binding classes' bind methods put before a missing view's
     * resource name.
     */
    public static String missingViewIdMessage = "Missing required view with ID: ";
    public static String defaultDateTypeAdapterPrefix = "DefaultDateTypeAdapter(";
    public static String currentSelectLabel = "currentSele:";
    public static String parentIdEmptyMessage = "parentId is empty";
    public static String comma = ",";
    /** Form field that carries the tag search text. */
    public static String tagSearchKey = "searchTerm";
    public static String crashType = "crash_type";
    public static String assumeRolePolicy = "sts:AssumeRole";
    public static String forNameCall = "forName(...)";
    public static String getSafeInsetLeftName = "getSafeInsetLeft";
    public static String bhangra = "Bhangra";
    public static String producerEventName = "producerEventName";
    public static String cell = "CELL";
    public static String unknownWavChunkMessage = "Ignoring unknown WAV chunk: ";
    public static String logins = "Logins";
    public static String enumType = "ENUM";
    public static String getSupportFragmentManagerCall = "getSupportFragmentManager(...)";
    public static String currency = "currency";
    /**
     * Ends right after the equals sign, so a value must be appended to form a complete query.
     */
    public static String effectUiQuery = "SELECT * FROM effect_ui_table WHERE package_id =";
    public static String function = "function";
    /**
     * Holds the same text as tagSearchKey, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static String searchTerm = "searchTerm";
    public static String unknownViewTagMessage = "Trying to replace unknown view tag: ";
    public static String startApp = "StartApp";
    public static String pageFlag = "pageFlag";
    public static String regular = "regular";
    public static String one = "1";
    public static String versionFlag = "version_flag";
    public static String ctKey = "c_ct";
    public static String a2uImageLabel = "A2U Image";
    public static String content = "content";
    public static String otherRequest = "other_req";
    /**
     * IF EXISTS lets the statement succeed when the table is absent.
     */
    public static String dropGlobalLogEventStateSql = "DROP TABLE IF EXISTS global_log_event_state";
    public static String deviceCreateDate = "DeviceCreateDate";
    /**
     * The leading spaces let this be appended directly after other text. Several fields below
     * likewise start or end with spaces or separators so they can be concatenated.
     */
    public static String longitudeLabel = "  Longitude:";
    public static String inMotionSceneMessage = " In MotionScene";
    public static String closeBracket = "]";
    public static String remainingSamplesMessage = ", remainingSamplesInChunk ";
    public static String searchPathMessage = " search path is ";
    public static String patchLabel = " patch:";
}
