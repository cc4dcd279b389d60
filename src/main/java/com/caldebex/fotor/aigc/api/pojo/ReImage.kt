package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

/**
 * One image of an AI avatar result. With whetherRoop set, the face-swapped copy (roopUrl, made by
 * task roopTaskId) is the one shown. parentId and style name the style group it belongs to.
 */
class ReImage : Serializable {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    var roopUrl: String? = null
    var roopTaskId: String? = null
    var roopTaskStatus: Int? = null
    var whetherRoop: Boolean = false
    var parentId: String? = null
    var style: AiAvatarStyleInfo? = null

    /** The url to show: the face-swapped copy when there is one. */
    val showUrl: String?
        get() = if (whetherRoop && !roopUrl.isNullOrEmpty()) roopUrl else url

    /** A face swap was started and its task is still queued or running (status 0 or 4). */
    fun faceSwapping(): Boolean = whetherRoop && (roopTaskStatus == 0 || roopTaskStatus == 4)

    /** The face swap task failed (status 2 or 3, as for other creation tasks). */
    fun failed(): Boolean = roopTaskStatus == 2 || roopTaskStatus == 3
}
