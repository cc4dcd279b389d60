/*
 * Holds one upscaling task's type, status code and URIs, with flags derived from the status code
 * for lock, queued, executing, success and failure.
 */
package com.caldebex.fotor.upscaler

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction
import com.caldebex.base.fomediation.utils.INonProguard

open class UpscalerTask(
    open val type: Int,
    open var status: Int = 0,
    open val originalUri: String,
    open var resultUri: String = ""
) : INonProguard {

    /**
     * Subclasses may override this; by default it is resultUri.
     */
    open val succeedUri: String get() = resultUri

    val isAddType: Boolean get() = type == 0

    val isLock: Boolean get() = status == 0

    val isExecuting: Boolean get() = status == 3

    val isQueueing: Boolean get() = status == 2

    /**
     * Queued (2) or executing (3) both count as running.
     */
    val isRunning: Boolean get() = isQueueing or isExecuting

    val isSuccess: Boolean get() = status == 1

    // Status codes of 4 and above, and negative ones, count as failures
    val isFailed: Boolean get() = status >= 4 || status < 0

    var doEffected: Boolean = false

    var width: Int = 0

    var height: Int = 0

    var freeGenerate: Boolean = true
    var action: ApiLimitNextAction? = null
    var limitedTimestamp: Long = -1

}
