package com.caldebex.fotorsdk.editor.feature.beauty.eye

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.filter.BaseFilter2
import com.caldebex.fotorsdk.filter.FilterContext
import com.caldebex.libcge.CGEImageProcessor
import com.tradplus.ads.xw5

/**
 * Applies the eye effect by running one generated script per recorded point into mDstBitmap.
 */
class EyeFilter : BaseFilter2 {
    private val logTag = "EyeFilter"
    var state: Int = STATE_IDLE
    private var callback: xw5? = null
    private var pendingViewId = 0

    constructor(filterCallback: FilterContext.FilterCallback?, sourceBitmap: Bitmap?, destBitmap: Bitmap?, params: EyeParams?, listener: CGEImageProcessor.ResultListener?, autoRelease: Boolean) : super(filterCallback, sourceBitmap, destBitmap, params, listener, autoRelease) {}

    fun setCallback(callback: xw5?) {
        this.callback = callback
    }

    override fun doFilter(): Bitmap {
        Log.d(logTag, "doFilter() called")
        // A fresh ARGB_8888 bitmap at source size is created on every call, so earlier output is
        // not reused.
        mDstBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val eyeParams = baseParams as EyeParams
        eyeParams.run {
            var index = 0
            // Points and sizes are paired by index, so mSizes needs at least as many entries as
            // mPointFs.
            mPointFs.forEach { p ->
                setSize(mSizes[index].toFloat())
                setPointF(mPointFs[index++])
                // Generated after setSize and setPointF so the script reflects the current point.
                val script = baseParams.genScript()
                LogUtils.d("script:$script")
                scriptRunner.run(script, mDstBitmap) { id -> onViewCreated(this, this@EyeFilter, id) }
                // onViewCreated stores the new id minus 2. A view is destroyed only when that
                // value exceeds 1; for example, id 5 destroys view 3.
                if (pendingViewId > 1) {
                    LogUtils.d("destroyView->$pendingViewId")
                    scriptRunner.destroyView(pendingViewId)
                    LogUtils.d("destroyView完成->$pendingViewId")
                }
            }
            // View ids are reset after the pass, so the next run starts from 0.
            mViewIds.clear()
            viewId = 0
        }
        return mDstBitmap
    }

    fun release() {
        scriptRunner.release()
    }

    /**
     * Draws into the existing mDstBitmap without allocating a new one and forwards the new view id
     * to the callback.
     */
    fun renderPreview(): Bitmap {
        val script = baseParams.genScript()
        (baseParams as EyeParams).apply {
            LogUtils.d("script:$script")
            val lastViewId = viewId
            scriptRunner.run(script, mDstBitmap) { id -> onViewIdChanged(this, this@EyeFilter, id) }
            if (lastViewId != 0) {
                viewId
            }
        }
        return mDstBitmap
    }

    companion object {
        val STATE_IDLE = 0
        val STATE_ACTIVE = 1
        val STATE_DONE = 2

        private fun onViewCreated(eyeParams: EyeParams, eyeFilter: EyeFilter, viewId: Int) {
            eyeParams.viewId = viewId
            eyeParams.mViewIds.add(viewId)
            LogUtils.d("生成View->$viewId")
            eyeFilter.pendingViewId = viewId - 2
        }

        private fun onViewIdChanged(eyeParams: EyeParams, eyeFilter: EyeFilter, viewId: Int) {
            eyeParams.viewId = viewId
            eyeFilter.callback?.I(viewId)
        }
    }

}
