/*
 * Caches the AI changer group list for the whole process. fetchAiChangerGroupData launches a
 * request on an IO scope and stores the data only when the result reports success. getGroupData
 * returns the last stored value, or null before any successful fetch. Exceptions thrown in the
 * scope are logged by LogExceptionHandler, and the SupervisorJob keeps one failed fetch from
 * cancelling the scope for later ones.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.AiChangerGroupResp
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AiChangerGroupHelper {

    private val TAG = AiChangerGroupHelper::class.java.simpleName


    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + LogExceptionHandler() +
                CoroutineName("SplashLoader")
    )

    private var groupData: AiChangerGroupResp?= null


    fun fetchAiChangerGroupData() {
        scope.launch {
            // The group key is fixed; each call starts a new request, and when calls overlap, each
            // successful one stores its data and the last to finish stays.
            val result = FotorApiManager.getInstance().api.aiChangerGroup("aiChanger_photo")
            if(result.isSuccess){
                setGroupData(result.getData())
            }
        }
    }

    fun getGroupData(): AiChangerGroupResp? {
        return groupData
    }

    fun setGroupData(aiChangerGroupResp: AiChangerGroupResp?) {
        this.groupData = aiChangerGroupResp
    }

    private class LogExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.w(TAG,"null() called with: coroutineContext = $context, throwable = $exception")
        }
    }
}
