/*
 * Runs eye-effect scripts through a script view engine and renders them into a bitmap. process()
 * allocates a new ARGB_8888 destination the size of the source. For each point in the params it
 * sets that point's size, generates a script and runs it. Ids the engine reports go through
 * dispatchViewCreated, which records them in the params and sets pendingViewId. renderPreview
 * draws the current params onto the existing destination and forwards the reported id to callback.
 * release() frees the engine after the base class.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.filter.BaseFilter2
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.libcge.CGEImageProcessor
import com.caldebex.libcge.CGEScriptViewEngine
import com.tradplus.ads.ViewIdCallback

class EyeFilter : BaseFilter2 {
    private val logTag = "EyeFilter"
    /**
     * Holds one of the STATE_ constants and starts at STATE_IDLE.
     */
    var state: Int = STATE_IDLE
    var callback: ViewIdCallback? = null
    private val scriptRunner = CGEScriptViewEngine()
    /**
     * Set by dispatchViewCreated to the reported id minus two, so id 5 marks view 3 for
     * destruction.
     */
    private var pendingViewId = 0

    constructor(filterCallback: BaseFilter.FilterCallback?, sourceBitmap: Bitmap?, destBitmap: Bitmap?, params: EyeParams?, listener: CGEImageProcessor.ResultListener?, autoRelease: Boolean) : super(filterCallback, sourceBitmap, destBitmap, params, listener, autoRelease) {}

    override fun process(): Bitmap {
        Log.d(logTag, "doFilter() called")
        dstBitmap = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height, Bitmap.Config.ARGB_8888)
        val eyeParams = params as EyeParams
        eyeParams.run {
            var index = 0
            // index advances in step with forEach, so mSizes needs at least as many entries as
            // mPointFs or the lookup throws.
            mPointFs.forEach { p ->
                setSize(mSizes[index].toFloat())
                setPointF(mPointFs[index++])
                val script = genScript()
                LogUtils.d("script:$script")
                scriptRunner.run(script, dstBitmap) { id -> dispatchViewCreated(this, this@EyeFilter, id) }
                // The check passes only for ids of 4 and up, because 4 - 2 = 3 > 1.
                if (pendingViewId > 1) {
                    LogUtils.d("destroyView->$pendingViewId")
                    scriptRunner.destroyView(pendingViewId)
                    LogUtils.d("destroyView完成->$pendingViewId")
                }
            }
            // Clearing the ids and resetting viewId lets the next render start from an empty view
            // list.
            mViewIds.clear()
            viewId = 0
        }
        return dstBitmap
    }

    override fun release() {
        super.release()
        scriptRunner.release()
    }

    fun renderPreview(): Bitmap {
        // Uses the params as they stand and draws onto the current dstBitmap without reallocating
        // it.
        val script = params.genScript()
        (params as EyeParams).apply {
            LogUtils.d("script:$script")
            val lastViewId = viewId
            scriptRunner.run(script, dstBitmap) { id -> dispatchViewIdChanged(this, this@EyeFilter, id) }
            if (lastViewId != 0) {
                viewId
            }
        }
        return dstBitmap
    }

    companion object {
        val STATE_IDLE = 0
        val STATE_ACTIVE = 1
        val STATE_DONE = 2

        @JvmStatic
        fun dispatchViewCreated(eyeParams: EyeParams, eyeFilter: EyeFilter, viewId: Int) {
            eyeParams.viewId = viewId
            eyeParams.mViewIds.add(viewId)
            LogUtils.d("生成View->$viewId")
            eyeFilter.pendingViewId = viewId - 2
        }

        @JvmStatic
        fun dispatchViewIdChanged(eyeParams: EyeParams, eyeFilter: EyeFilter, viewId: Int) {
            eyeParams.viewId = viewId
            eyeFilter.callback?.onViewId(viewId)
        }
    }

}
