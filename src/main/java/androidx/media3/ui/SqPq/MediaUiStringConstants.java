/*
 * Holds shared String values (keys, names, separators, a format pattern and an endpoint) as public
 * static, non-final fields, so any code can read or reassign them at run time.
 */
package androidx.media3.ui.SqPq;

public class MediaUiStringConstants {

    /**
     * Uses the JVM internal form, with slashes where a source class name has dots.
     */
    public static String integerClassInternalName = "java/lang/Integer";

    public static String fetchDispatcherName = "fetchDispatcher";

    public static String firstNameKey = "first_name";

    public static String channelCountKey = "channel-count";

    public static String resultKey = "result";

    public static String mBridgeBaseViewName = "MBridgeBaseView";

    public static String topEndPosition = "TOP_END";
    public static String prepareErrorCode = "PREPARE_ERROR";
    public static String nicLabel = "NIC";

    public static String uplogEndpointUrl = "https://uplog.qbox.me/log/3";

    public static String aiBackgroundResourceFile = "ai_background_resource.json";

    public static String xmlExtension = ".xml";

    public static String showNewOldRestorerKey = "key_show_new_old_photo_restorer";

    public static String bindingName = "binding";

    public static String uiManagerName = "UIManager";

    public static String emptyText = "";

    public static String onDeviceRecognizeAction = "ON_DEVICE_DI_RECOGNIZE";

    public static String unlockSuffix = "_unlock";

    public static String axisXName = "x";

    public static String playablePreloadKey = "playable_preload";

    public static String editAction = "edit";

    public static String newKeyword = "new";

    public static String contextKey = "context";

    public static String getListViewMethodName = "getListView";

    public static String commaSeparator = ",";

    public static String servicePackageKey = "service_package";

    /**
     * A format pattern with one %d slot: String.format(eventsFlushedMessage, 3) yields "Events
     * flushed. [left = 3]", and a non-integer argument throws IllegalFormatConversionException.
     */
    public static String eventsFlushedMessage = "Events flushed. [left = %d]";

    public static String nativeBannerType = "native-banner";

    public static String eventFilterName = "EventFilter";

    /**
     * Begins with a comma and space and ends with "=", so a following value attaches directly
     * after the label.
     */
    public static String endFrameSeparator = ", endFrame=";

    public static String log4jName = "Log4J";
}
