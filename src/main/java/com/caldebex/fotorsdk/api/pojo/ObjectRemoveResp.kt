package com.caldebex.fotorsdk.api.pojo

import com.caldebex.fotorsdk.api.BaseModel

/** Poll answer of an object-remove or colorize task: its status (2 done, 3 failed) and result urls. */
class ObjectRemoveResp : BaseModel() {
    var data: Result? = null

    class Result {
        var status: Int = 0
        var msg: String? = null
        var s3Key: String? = null
        var pictureUrl: String? = null
        var target_url: String? = null
        var whetherViolations: Boolean = false

        override fun toString(): String =
            "Result(status=$status, msg=$msg, s3Key=$s3Key, pictureUrl=$pictureUrl, target_url=$target_url, whetherViolations=$whetherViolations)"
    }
}
