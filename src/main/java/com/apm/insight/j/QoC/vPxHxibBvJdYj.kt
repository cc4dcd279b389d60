package com.apm.insight.j.QoC

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object vPxHxibBvJdYj {

    /** Log message prefix of GenderSelectFragment.onViewStateRestored. */
    @JvmField var WOVaG = "onViewStateRestored() called with: savedInstanceState = "

    /** Log message part of AiWorksFragment.checkRefreshLayoutEnable, before the app bar offset. */
    @JvmField var vEuxlPpTMl = " appbarOffset="

    /** Analytics key of the share channel (WebShareActivity's share event). */
    @JvmField var DWVFPyzTr = "share_channel"

    /** Name of the brightness tool's params (AdjustParams, beside "exposure"). */
    @JvmField var zZFJMma = "brightness"

    /** Bundle key of MintTwoButtonDialog's first button text (its EXTRA_FIRST_BTN). */
    @JvmField var OHpYu = "extra_first_btn"

    /** Analytics event of a location button click (FeatureEventTracker.trackLocationButtonClick, with location and button_position). */
    @JvmField var dqtGTiIgkLHU = "location_button_click"

    /** Url part of a request GsonRequest does not log (the contest red-point poll, as on its response side). */
    @JvmField var MLrSxjoP = "ontestAndInspire/redPoint"
}
