/*
 * Builds the list of AI generation tasks and polls them until they finish. buildSubmitTasks merges
 * newly submitted task ids into the caller's list and picks the id to query. querySubmitTasks then
 * calls queryTasksResult again and again; each call sends the ids through the caller's query
 * function, swaps updated details into that same list in place and reports the list through
 * onSubmitTasksChange. Errors and timeouts go to onSubmitTasksError, but coroutine cancellation
 * does not.
 */
package com.caldebex.fotorsdk.editor.feature.common

import android.accounts.NetworkErrorException
import android.util.Log
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.media3.ui.SqPq.aWxIRmNJ
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

object AiFeatureResultLogic {
    /**
     * Four placeholder entries with taskId "_unlock" and status 0, added in front of a multi-task
     * submission.
     */
    private fun createUnlockTasks(): ArrayList<AiGeneratorCreativeDetail> {
        return ArrayList<AiGeneratorCreativeDetail>().apply {
            repeat(4) {
                add(AiGeneratorCreativeDetail().apply {
                    taskId = "_unlock"
                    status = 0
                })
            }
        }
    }

    suspend fun querySubmitTasks(
        tasks: ArrayList<AiGeneratorCreativeDetail>,
        queryTasksCall: Function<String, QueryTasksResult?>,
        onSubmitTasksChange: Consumer<ArrayList<AiGeneratorCreativeDetail>?>,
        onSubmitTasksError: Consumer<Exception>
    ) {
        try {
            delay(1000)
            val multiTask = tasks.size > 1
            // A single task is polled at most 60 times, about every 3 seconds after a 1 second
            // start delay. For several tasks, -1 removes the limit and completion does not return,
            // so that loop ends only through an exception or cancellation.
            var timeoutCount = if (multiTask) -1 else 60
            var count = 0
            while (timeoutCount < 0 || count++ < timeoutCount) {
                val complete = queryTasksResult(tasks, queryTasksCall, onSubmitTasksChange, onSubmitTasksError)
                if (complete && !multiTask) {
                    return
                }
                delay(3000)
            }
            // Reached only when a single task is still processing after 60 polls.
            Log.e("BaseAiViewModel", "querySubmitTasks: timeout: $timeoutCount")
            onSubmitTasksError.accept(NetworkErrorException())
        } catch (e: Exception) {
            Log.e("BaseAiViewModel", "querySubmitTasks: ", e)
            // Cancellation from delay or from the caller is logged but not reported as an error.
            if (e !is CancellationException) {
                onSubmitTasksError.accept(e)
            }
        }
    }

    private fun queryTasksResult(
        tasks: ArrayList<AiGeneratorCreativeDetail>,
        queryTasksCall: Function<String, QueryTasksResult?>,
        onSubmitTasksChange: Consumer<ArrayList<AiGeneratorCreativeDetail>?>,
        onSubmitTasksError: Consumer<Exception>
    ): Boolean {
        return try {
            // Ids are joined with a leading comma, e.g. tasks A and B give ",A,B".
            var taskIds = ""
            tasks.forEach {
                taskIds += "," + it.taskId
            }
            if (EnvironmentSwitch.isDebug()) {
                Log.d("BaseAiViewModel", "queryTasksResult: taskIds=$taskIds")
            }
            val result = queryTasksCall.apply(taskIds)
            // A null result counts as not complete, so polling continues.
            if (result == null) {
                false
            } else {
                if (!ResponseCodes.isSuccessCode(result.businessCode)) {
                    throw ApiException(result.businessCode, "")
                }
                var hasProcessing = false
                result.taskDetails?.forEach {
                    // Once any returned detail is waiting, the flag stays true for the rest of the
                    // pass.
                    if (hasProcessing || it.isWaiting) hasProcessing = true
                    // Each returned detail replaces the entry with the same taskId in the caller's
                    // list, so that list is updated in place.
                    tasks.forEachIndexed { index, creativeDetail ->
                        if (it.taskId == creativeDetail.taskId) tasks[index] = it
                    }
                }
                onSubmitTasksChange.accept(tasks)
                !hasProcessing // complete
            }
        } catch (e: Exception) {
            Log.e("BaseAiViewModel", "queryTasksResult: ", e)
            if (e !is CancellationException) {
                onSubmitTasksError.accept(e)
            }
            // Returning true after reporting an error makes a single-task poll stop instead of
            // retrying.
            true
        }
    }

    /**
     * [submitTasks] 原提交任务，[replace] 为 false 时将被清空
     *
     * [Pair.first] 全部任务
     * [Pair.second] 查询任务
     */
    fun buildSubmitTasks(
        listTasks: List<AiGeneratorSubmitResp>?,
        submitTasks: ArrayList<AiGeneratorCreativeDetail>,
        replace: Boolean,
        index: Int
    ): Pair<ArrayList<AiGeneratorCreativeDetail>, String?>? {
        // Null or empty input returns null and leaves submitTasks unchanged.
        return if (!listTasks.isNullOrEmpty()) {
            if (!replace) {
                val unlockTasks = createUnlockTasks()
                submitTasks.clear()
                if (listTasks.size > 1) {
                    submitTasks.addAll(unlockTasks)
                }
            }
            val queryTaskId: String?
            if (replace && index >= 0 && listTasks.size == 1) {
                listTasks.getOrNull(0)?.let {
                    submitTasks[index] = AiGeneratorCreativeDetail().apply {
                        taskId = it.taskId
                        status = 0
                    }
                }
                queryTaskId = submitTasks[index].taskId
            } else {
                val newCreativeDetail = ArrayList<AiGeneratorCreativeDetail>().apply {
                    addAll(listTasks.map {
                        AiGeneratorCreativeDetail().apply {
                            taskId = it.taskId
                            status = 0
                        }
                    })
                }
                // Only a replace request gets a query id, which is the first new task's id.
                queryTaskId = if (replace) newCreativeDetail.getOrNull(0)?.taskId else null
                submitTasks.addAll(newCreativeDetail)
                // 将锁的任务放到最后
                val unlocks = ArrayList<AiGeneratorCreativeDetail>(4)
                // Entries whose taskId equals aWxIRmNJ.cIp are pulled out in order and appended
                // back, so new tasks come ahead of them.
                submitTasks.iterator().apply {
                    while (hasNext()) {
                        val task = next()
                        if (task.taskId == aWxIRmNJ.cIp) {
                            unlocks.add(task)
                            remove()
                        }
                    }
                }
                submitTasks.addAll(unlocks)
            }
            Pair(submitTasks, queryTaskId)
        } else null
    }

    data class QueryTasksResult(val businessCode: String, val taskDetails: ArrayList<AiGeneratorCreativeDetail>?)
}
