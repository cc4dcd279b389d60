/*
 * A Glide target that requests a bitmap sized to a square of the screen width. It passes the
 * bitmap, with its URL and detail, to the activity.
 */
package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail

/**
 * 描述: glide 加载远程的 预览图
 */
class LoadPreviewTarget(
    screenWidth: Int,
    private val activity: AiCreativeDetailV2Activity,
    private val loadUrl: String,
    private val aiGeneratorDetail: AiGeneratorCreativeDetail?,
) : CustomTarget<Bitmap>(screenWidth, screenWidth) {

    /**
     * Nothing to clear, since this target holds no view or bitmap of its own.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        // With a null detail, the loaded bitmap is dropped and the activity is not told.
        aiGeneratorDetail?.let { activity.onBitmapLoaded(loadUrl, resource, it) }
    }
}
