/*
 * Holds one entry of the creative-detail list: the generated result plus its lock, video and
 * placeholder state. From originPath and taskId it works out whether the entry is the original,
 * whether a local preview exists, and the original file's modification time.
 */
package com.caldebex.fotor.tools.creativedetail

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.photoeffectstudio.R

class AigcDetailItem(
    // AI 生成的详细数据
    var creativeDetail: AiGeneratorCreativeDetail,
    // 是否 锁定
    var locked: Boolean = false,
    // 是否是 第一张加锁
    var firstLocked: Boolean = false,
    // 占位的图
    val defaultResId: Int = R.drawable.ic_create_gallery_generating_bg,
    // origin uri
    val originPath: String? = "",
    // 是否是视频
    var isVideo: Boolean = false
) {

    // 原始图片修改时间
    val originModifyDate: Long
        get() {
            // Parses originPath as a Uri and reads the file's last-modified time. A null path, or
            // a Uri that can't be mapped to a File, gives 0.
            return originPath?.let { it ->
                val file = UriUtils.uri2File(Uri.parse(it))
                file?.lastModified() ?: 0
            } ?: 0
        }

    // 是否是原图
    val isOrigin: Boolean
        get() {
            // Only items whose taskId is exactly "origin" count as the original.
            return creativeDetail.taskId == ORIGIN_TASK_ID
        }

    // 是否要显示预览图
    val isShowOriginPreview: Boolean
        get() {
            // True only for a non-null, non-empty path, so the default "" gives false.
            return originPath?.let { it.length > 0 } ?: false
        }

    companion object {
        // 表示原图
        const val ORIGIN_TASK_ID = "origin"
    }
}
