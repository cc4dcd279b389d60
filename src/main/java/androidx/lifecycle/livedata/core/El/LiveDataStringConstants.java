/*
 * Holds shared String values, message fragments, keys, names and one regular expression, as public
 * static fields that other code reads by name. None is final, so each is a mutable class-level
 * variable: any code can reassign it, and every later reader sees the new value rather than a
 * compile-time constant.
 */
package androidx.lifecycle.livedata.core.El;

public class LiveDataStringConstants {

    /**
     * In Java source "\\}" is the two characters backslash and brace; as a java.util.regex pattern
     * it matches one literal "}", since an unescaped brace would be read as the start of a
     * quantifier.
     */
    public static String closingBraceRegex = "\\}";
    public static String utilClassName = "Util";

    public static String proTimeKey = "proTime";

    public static String objectFieldOffsetName = "objectFieldOffset";
    public static String generateName = "generate";
    /**
     * The leading and trailing spaces let it sit between two concatenated values without extra
     * padding.
     */
    public static String peiAssignment = " pei = ";

    public static String thisReceiverName = "<this>";

    public static String opaqueToken = "ir]bgqoqa}s";

    public static String rewardedVideoType = "rewarded-video";

    public static String onWebviewLoadName = "onWebviewLoad";

    public static String castUidKey = "cast_uid";
    public static String cognitoProviderName = "AmazonCognitoIdentityProvider";
    public static String openLabel = "Open";
    /**
     * Same empty value as emptyValue below; the two fields are separate variables, so reassigning
     * one leaves the other unchanged.
     */
    public static String emptyString = "";

    public static String blindModeAdsMessage = "Blind mode does not allow requesting ads";
    public static String noChildMessage = "no child";
    public static String mainActivityLogTag = "MainActivityLog";

    public static String transientModifier = "TRANSIENT";

    public static String recipeAdjustViewName = "RecipeAdjustView";

    public static String broadcastReceiverMessage = "Register broadcast receiver of Bugly.";

    public static String arm64Abi = "arm64-v8a";

    public static String velAssignment = " vel ";
    public static String secretHashKey = "SECRET_HASH";

    public static String typeMismatchMessage = "> is of type ";

    public static String runtimeAnnotationsAttribute = "RuntimeVisibleAnnotations";

    public static String processNamePrefix = "processName: ";

    public static String positionKey = "position";

    public static String playServicesHelpMessage = "Check that Google Play is enabled on your device and that you're using an up-to-date version before opening the app. If the problem persists try reinstalling the app.";

    public static String superCallDefaultArgsMessage = "Super calls with default arguments not supported in this target, function: incCompletedExpandBufferAttempts";

    public static String emptyValue = "";
    public static String classicalGenre = "Classical";

    public static String tooManyEventNamesMessage = "Too many event names used, ignoring event. appId, name, supported count";

    public static String cursorDrawableResField = "mCursorDrawableRes";

    public static String googlePackagePrefix = "com.google";

    public static String deadObjectMessage = "Dead object in addQueueItemAt.";

    public static String appIndexSignalsEnabledKey = "gads:signals:app_index:enabled";

    public static String onActivityResultPrefix = "onActivityResult:";

    public static String locationFavWorksKey = "location_personal_fav_works";

    public static String buyIntentAction = "BUY_INTENT";
    public static String contentLengthKey = "contentLength";

    public static String signingHashErrorMessage = "Unable to compute hash while signing request: ";

    public static String argsProvidedSuffix = ") are provided.";

    /**
     * Ends in ": " so the caller's view ID reads directly after it, as "Missing required view with
     * ID: " followed by the ID text.
     */
    public static String missingViewIdMessage = "Missing required view with ID: ";
}
