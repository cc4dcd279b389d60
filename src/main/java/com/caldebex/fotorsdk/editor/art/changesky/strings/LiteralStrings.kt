/*
 * Holds string constants used elsewhere as log text, keys, format patterns and literal names. Each
 * is a mutable @JvmField, so Java reads it as a plain static field, and any caller can reassign it
 * at run time for every later reader. Several entries share a value, such as TYPE and TYPE_KEY, or
 * HTTPS and nonLocalScheme. Changing one leaves the other as it was.
 */
package com.caldebex.fotorsdk.editor.art.changesky.strings

/** Shared string literals. */
object LiteralStrings {
    /** The web scheme that, besides http, marks an image uri as not local. */
    @JvmField
    var nonLocalScheme: String = "https"

    /**
     * Pattern with two %s slots, filled in argument order by String.format.
     */
    @JvmField
    var NOT_IN_LIB_DIR_FORMAT: String = "not allowing consideration of %s: %s not in lib dir"

    @JvmField
    var TRIGGER_INITIALIZE_LISTENER: String = "triggerInitializeListener"

    /**
     * Also takes two arguments, in the order they appear in the sentence.
     */
    @JvmField
    var NOT_SUBTYPE_FORMAT: String = "%s does not appear to be a subtype of %s"

    /**
     * A dollar followed by a digit is not a Kotlin template, so no escape is needed here.
     */
    @JvmField
    var OUTER_THIS: String = "this$0"

    /**
     * The backslash escapes the dollar, so the value starts with a literal dollar sign rather than
     * a string template.
     */
    @JvmField
    var APP_CLICK_EVENT: String = "\$AppClick"

    @JvmField
    var CONSENT_ALWAYS_FIRE: String = "consent_always_fire"

    @JvmField
    var CODE: String = "code"

    @JvmField
    var OBFUSCATED_MEMBER_NAME: String = "zzg"

    @JvmField
    var INTERSTITIAL: String = "INTERSTITIAL"

    /**
     * Literal text including the parentheses and dots; it performs no call.
     */
    @JvmField
    var TO_LOWER_CASE_CALL: String = "toLowerCase(...)"

    /**
     * Matches the standard SHA-256 algorithm name used by Java's security API.
     */
    @JvmField
    var SHA_256: String = "SHA-256"

    /**
     * Message text only; holding it here performs no cast or check.
     */
    @JvmField
    var JSON_ARRAY_CAST_ERROR: String = "null cannot be cast to non-null type org.json.JSONArray"

    /**
     * The %2e is the percent-encoded dot, so once decoded the whole value reads as two dots.
     */
    @JvmField
    var ENCODED_DOT_DOT: String = ".%2e"

    @JvmField
    var SPRING_FINAL_POSITION_ERROR: String = "Final position of the spring cannot be less than the min value."

    @JvmField
    var SEND_PRIVACY_UPDATE_REQUEST: String = "sendPrivacyUpdateRequest"

    /**
     * Same text as the issued-at claim name in JSON Web Tokens.
     */
    @JvmField
    var ISSUED_AT: String = "iat"

    @JvmField
    var INFLATER_NULL: String = "inflater == null"

    /**
     * Starts with a space so it can be appended right after another word.
     */
    @JvmField
    var DOES_NOT_SUFFIX: String = " does not!"

    /**
     * Same value as nonLocalScheme but a separate field, so the two diverge if either is
     * reassigned.
     */
    @JvmField
    var HTTPS: String = "https"

    @JvmField
    var ADAPTER_SHOWN: String = "adapter_shown"

    @JvmField
    var REQUEST_CODE: String = "request_code"

    /**
     * Ends with a colon and space so a value can follow directly.
     */
    @JvmField
    var ON_AD_IMPRESSION_PREFIX: String = "onAdImpression: "

    /**
     * Leading comma and trailing space let it sit between two values in one message.
     */
    @JvmField
    var NEEDED_SEPARATOR: String = ", needed "

    @JvmField
    var BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN: String = "BATCH_UPSCALER_DELETE_NOT_SHOW_AGAIN"

    /**
     * Ends with " = " so the result text can be appended directly.
     */
    @JvmField
    var CUT_PERSON_TASK_RESULT_PREFIX: String = "CutPersonTask: result = "

    @JvmField
    var TYPE: String = "type"

    @JvmField
    var ANDROID_SWITCH: String = "AndroidSwitch"

    @JvmField
    var INTERNAL_ERROR: String = "INTERNAL_ERROR"

    @JvmField
    var EMPTY: String = ""

    @JvmField
    var DEAD_OBJECT_SKIP_TO_PREVIOUS: String = "Dead object in skipToPrevious."

    @JvmField
    var BLOCK_UUID: String = "block_uuid"

    @JvmField
    var ENTERING_TRANSITION_PREFIX: String = "Entering Transition: "

    @JvmField
    var FIRST_INSTALL_MESSAGE: String = "App is first time to be installed on the device."

    @JvmField
    var VIEW_WRAPPER: String = "viewWrapper"

    @JvmField
    var ON_CREATE_URL_PREFIX: String = "onCreate url:"

    @JvmField
    var ANDROID_AD_ID: String = "androidAdId"

    @JvmField
    var AUDIO: String = "audio"

    @JvmField
    var NAN: String = "NaN"

    @JvmField
    var PLAYABLE_SESSION_ID: String = "playable_session_id"

    @JvmField
    var FEATURES_GUIDE_DIR: String = "features_guide/"

    /**
     * Same value as EMPTY, held in a separate field.
     */
    @JvmField
    var BLANK: String = ""

    /**
     * Duplicates TYPE.
     */
    @JvmField
    var TYPE_KEY: String = "type"

    @JvmField
    var CLOSING_BRACKET: String = "]"

    @JvmField
    var MB_MEDIA_VIEW: String = "MBMediaView"

    @JvmField
    var BO: String = "BO"

    /** Folder of the static resources (guide videos and the like) under the static base URL. */
    @JvmField
    var resourcePathPrefix: String = "resource/"
}
