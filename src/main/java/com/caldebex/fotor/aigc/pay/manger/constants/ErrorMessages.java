package com.caldebex.fotor.aigc.pay.manger.constants;

/**
 * Shared string constants read by the pro guide and the editor logs.
 */
public final class ErrorMessages {

    /** Show event of the pro guide on a resource (SubscribeGuideInEdit.getShowEvent). */
    public static final String resourceShowEvent = "pro_guide_resource_show";

    /** Closes a bracketed value in a log line opened with "[". */
    public static final String LOG_SUFFIX = "]";

    private ErrorMessages() {
    }
}
