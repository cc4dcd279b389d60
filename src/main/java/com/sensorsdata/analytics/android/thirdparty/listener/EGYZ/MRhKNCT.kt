package com.sensorsdata.analytics.android.thirdparty.listener.EGYZ

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object MRhKNCT {

    /** Preference key of the last time the image-to-video tool's mark was shown (AllToolsViewModel). */
    @JvmField var yedtJptY = "last_show_time_img_2_video"

    /** The activityDo value that opens the AI avatar tool (links carry activityDo=1). */
    @JvmField var LPlxiYvo = "1"

    /** Intent extra set when the generator is opened again from a result ("once more"). */
    @JvmField var XuPqhgxMiixQCM = "from_once_more"

    /** Log message prefix of EditChoiceItemAdapter's item layout check. */
    @JvmField var KqQCwEaNzRnkwul = "checkItemLayout position="

    /** Key of the always-true flag of the overlay page's click event (OverlayFeature.trackClick): the new overlay page. */
    @JvmField var beQmRGWGrpOM = "is_new_overlay"
}
