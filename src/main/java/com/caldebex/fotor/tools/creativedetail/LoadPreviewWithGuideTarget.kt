/*
 * A Glide target that loads a remote preview at screen-width square size, passes it to the
 * activity, and then shows the post guide.
 */
package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail

/**
 * 描述: glide 加载远程的预览图， 然后弹出引导
 */
class LoadPreviewWithGuideTarget(
    screenWidth: Int,
    private val activity: AiCreativeDetailV2Activity,
    private val loadUrl: String,
    private val aiGeneratorDetail: AiGeneratorCreativeDetail?,
) : CustomTarget<Bitmap>(screenWidth, screenWidth) {

    /**
     * Nothing to clear, since this target holds no view or bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        aiGeneratorDetail?.let { activity.onBitmapLoaded(loadUrl, resource, it) }
        // Runs after onBitmapLoaded. It still runs when aiGeneratorDetail is null and the bitmap
        // was dropped.
        activity.showAiGeneratorPostGuide()
    }
}
