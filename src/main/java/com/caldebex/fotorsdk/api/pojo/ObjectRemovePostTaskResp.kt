package com.caldebex.fotorsdk.api.pojo

import com.caldebex.fotorsdk.api.BaseModel
import com.google.gson.annotations.SerializedName

/** Answer to an object-remove submission: the key to poll, or (V2) the task id. */
class ObjectRemovePostTaskResp : BaseModel() {
    var data: Result? = null

    class Result {
        var key: String? = null

        @SerializedName(value = "taskId", alternate = ["task_id"])
        var taskId: String? = null

        override fun toString(): String = "Result(key=$key, taskId=$taskId)"
    }

    override fun toString(): String = "ObjectRemovePostTaskResp(code=$code, msg=$msg, data=$data)"
}
