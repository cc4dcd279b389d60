/*
 * Wraps Fresco's shared image pipeline: init configures it once, preload queues a full-fetch
 * request that stores an image in the disk cache, and load runs a callback either at once when the
 * image is already on disk or after that prefetch succeeds. clearMemory drops the decoded entry
 * for a URI from the memory cache. Every other method calls Fresco.getImagePipeline(), so init
 * must run first.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

object FrescoHelper {
    /**
     * 清理 Fresco 内存缓存
     */
    fun clearMemory(uri: Uri) {
        // Any Throwable from the pipeline is swallowed, so eviction is best effort and a failure
        // simply leaves the entry cached.
        try {
            Fresco.getImagePipeline().evictFromMemoryCache(uri)
        } catch (_: Throwable) {
        }
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // Makes init idempotent: a later call, even with another context, keeps the first
        // configuration.
        if (Fresco.hasBeenInitialized()) return

        // Buffer memory chunks, the Java transcoder and the disabled native code below all pick
        // the Java implementations over the native ones.
        val builder = ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)

        val experiment = builder.experiment()
        experiment.setNativeCodeDisabled(true)

        Fresco.initialize(context, builder.build())
    }

    /**
     * 图片已在磁盘缓存中时直接回调 block，否则预加载，加载成功后回调 block
     *
     * @param uri 图片资源路径
     * @param block 加载成功时回调
     */
    fun load(uri: Uri, block: () -> Unit) {
        // The disk check runs synchronously on the calling thread; on a hit, block runs right here
        // and no request is made.
        if (Fresco.getImagePipeline().isInDiskCacheSync(uri)) {
            if (EnvironmentSwitch.isDebug()) Log.d("fresco", "load: cached")
            block()
            return
        }

        // On a miss, block runs only from onRequestSuccess, on whatever thread the pipeline
        // delivers that callback; on failure it is never called, so the caller gets no signal.
        preload(uri, object : BaseRequestListener() {
            override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
                super.onRequestSuccess(request, requestId, isPrefetch)
                if (EnvironmentSwitch.isDebug()) Log.d("fresco", "load success: $isPrefetch $request")
                block()
            }

            override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
                super.onRequestFailure(request, requestId, throwable, isPrefetch)
                if (EnvironmentSwitch.isDebug()) Log.d("fresco", "load failed: $uri")
            }
        })
    }

    /**
     * 用来预加载图片资源到磁盘中
     *
     * @param uri 图片资源路径
     */
    fun preload(uri: Uri, listener: BaseRequestListener? = null) {
        // A caller's listener replaces this default completely; the default only logs.
        val requestListener = listener ?: object : BaseRequestListener() {
            override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
                super.onRequestSuccess(request, requestId, isPrefetch)
                if (EnvironmentSwitch.isDebug()) Log.d("fresco", "preload: $isPrefetch $request")
            }

            override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
                super.onRequestFailure(request, requestId, throwable, isPrefetch)
                if (EnvironmentSwitch.isDebug()) Log.d("fresco", "preload failed: $uri")
            }
        }

        // Rotates the image by its metadata orientation. FULL_FETCH as the lowest level lets the
        // request go past the caches to the source.
        val rotationOptions = RotationOptions.autoRotate()
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setRotationOptions(rotationOptions)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .setProgressiveRenderingEnabled(false)
            .setRequestListener(requestListener)
            .build()

        // The returned data source is discarded, so the request listener is the only way to see
        // the result.
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null)
    }
}
