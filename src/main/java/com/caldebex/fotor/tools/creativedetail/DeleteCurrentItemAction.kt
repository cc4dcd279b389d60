/*
 * Deletes the adapter's current item through the view model.
 */
package com.caldebex.fotor.tools.creativedetail

/**
 * 描述: 删除当前的 item
 */
internal class DeleteCurrentItemAction(private val activity: AiCreativeDetailV2Activity) :
    (() -> Unit) {
    override fun invoke() {
        val model = activity.mViewModel ?: return
        val item = activity.detailAdapter.curItem
        // With no current item or no taskId, a list holding an empty taskId is still passed to
        // delete.
        val taskId = item?.creativeDetail?.taskId ?: ""
        model.delete(listOf(taskId))
    }
}
