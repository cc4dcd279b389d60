/*
 * Reports the clicked position with the activity's selected creative detail. This does nothing
 * without a view model.
 */
package com.caldebex.fotor.tools.creativedetail

/**
 * 描述: 举报操作
 */
internal class ItemClickReport(private val activity: AiCreativeDetailV2Activity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.mViewModel?.reportItem(position, activity.getSelectedAiCreativeDetail())
    }
}
