package com.caldebex.fotorsdk.editor.feature.objectremover

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObjectRemoveExecutor {

    /**
     * The exception handler posts -1 with the thrown exception.
     */
    val resultLiveData: MutableLiveData<Pair<Int, Throwable?>> = MutableLiveData()

    private var tag = ""

    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    fun executeObjectRemove(
        v2: Boolean,
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        freeGenerate: Boolean,
        silentGenerate: Boolean) {
        // Any uncaught exception goes to exceptionHandler instead of crashing the process.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            if (v2) {
                executeV2(sourceBitmap, maskBitmap, freeGenerate, silentGenerate)
            } else {
                executeLegacy(sourceBitmap, maskBitmap, freeGenerate, silentGenerate)
            }
            // Reached only if the chosen path returns without throwing.
            onExecuteFinished(null)
        }
    }

    private suspend fun executeV2(sourceBitmap: Bitmap?, maskBitmap: Bitmap?, freeGenerate: Boolean, silentGenerate: Boolean) {
    }

    private suspend fun executeLegacy(sourceBitmap: Bitmap?, maskBitmap: Bitmap?, freeGenerate: Boolean, silentGenerate: Boolean, retry: Boolean = false) {
    }

    private fun onExecuteFinished(inputMask: Any?) {
    }

    /**
     * Registered under CoroutineExceptionHandler.Key so the coroutine context finds it as the
     * handler.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>, private val executor: ObjectRemoveExecutor) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            LogUtils.d(executor.tag, "CoroutineExceptionHandler called with: coroutineContext = $context, throwable = $exception")
            // API errors also get their action parsed before the failure is posted.
            if (exception is ApiException) {
                ApiExceptionHelper.parseAction(exception)
            }
            // postValue because this runs on a background thread; observers receive it on the main
            // thread.
            executor.resultLiveData.postValue(Pair(-1, exception))
        }
    }
}
