package com.caldebex.fotor.tools.creativedetail

/**
 * 描述: 根据当前的 ai 任务获取 taskId
 */
internal object TaskIdSelector : (AigcDetailItem) -> CharSequence {
    /**
     * A null taskId maps to an empty string, so the result is never null.
     */
    override fun invoke(it: AigcDetailItem): CharSequence {
        return it.creativeDetail.taskId ?: ""
    }
}
