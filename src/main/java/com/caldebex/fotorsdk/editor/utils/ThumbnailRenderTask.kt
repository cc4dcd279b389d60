/*
 * Renders a thumbnail bitmap for one effect wrapper in the background and hands it to a Glide
 * DataCallback. Rendering uses the wrapper's own filter when it has one, or else a static filter
 * that all tasks share. The chosen filter's parameters, source and preview-level texture loader
 * are set from the wrapper before processEffect runs. The task's own result is unused, and the
 * outcome goes only through the callback.
 */
package com.caldebex.fotorsdk.editor.utils

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.entity.FxThumbWrapper
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.EffectFilter
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import com.bumptech.glide.load.data.DataFetcher
class ThumbnailRenderTask(private val wrapper: FxThumbWrapper,
                          private val callback: DataFetcher.DataCallback<in Bitmap>) : FotorAsyncTask<Any, Any, Any>() {

    companion object {
        /**
         * Created by the first task that needs it, from that task's wrapper. Each later task
         * writes its own wrapper's values into the filter before rendering.
         */
        private var sharedFilter: EffectFilter? = null
    }

    override fun doInBackground(vararg params: Any?): Any? {
        renderThumbnail()
        // The return value carries nothing. The bitmap reaches the caller only through the
        // callback.
        return Unit
    }

    protected fun renderThumbnail(vararg params: Void) {
        try {
            if (null == sharedFilter) {
                sharedFilter = EffectFilter(wrapper.filterContext, wrapper.getThumbSource(), null, EffectsParams(), AssetsLevel.PREVIEW)
            }
            // The wrapper's own filter takes priority over the shared one.
            val previewFilter: EffectFilter? = wrapper.fxEffectFilter ?: sharedFilter

            LogUtils.d("doInBackground() called with: params = $params  start")
            val previewSrc: Bitmap? = wrapper.getThumbSource()
            // The parameters object is changed in place, so the values below apply to the next
            // processEffect call on this filter.
            val fetchManager = previewFilter?.effectsParams
            val pack = wrapper.assetsPlugin
            fetchManager?.featurePack = pack?.featurePack
            fetchManager?.blend = wrapper.getBlend().toFloat()
            fetchManager?.effectScript = wrapper.getScript()
            fetchManager?.id = wrapper.id
            previewFilter?.setSource(previewSrc)
            // A new loader is built on every render for the wrapper's plugin at PREVIEW level,
            // replacing the loader left by an earlier task.
            previewFilter?.setTextureLoader(
                    TextureLoaderFactory.createLoaderForLevel(wrapper.filterContext.context, pack, AssetsLevel.PREVIEW))
            val fetchBitmap: Bitmap? = previewFilter?.processEffect(true)
            LogUtils.d("doInBackground() called with: params = $params  end")

            // A null bitmap and any caught exception both reach callback.onLoadFailed with the same
            // NullPointerException message. Only a non-null bitmap reaches callback.onDataReady.
            if (fetchBitmap == null) {
                callback.onLoadFailed(NullPointerException("fetcher bitmap is null"))
            } else {
                callback.onDataReady(fetchBitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(NullPointerException("fetcher bitmap is null"))
        }

    }

}
