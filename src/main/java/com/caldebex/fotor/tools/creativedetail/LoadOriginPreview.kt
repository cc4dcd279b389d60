/*
 * Loads originUri as a bitmap through Glide and hands it to the preview view on the main thread.
 */
package com.caldebex.fotor.tools.creativedetail

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述: 加载原图，显示到预览图上面
 */
internal suspend fun AiCreativeDetailV2Activity.loadOriginPreview() {
    val path = originUri
    // get() blocks until the load finishes and throws if it fails, so callers must run this off
    // the main thread.
    val bitmap = Glide.with(this).asBitmap().load(path).submit().get()
    withContext(Dispatchers.Main) {
        showLoadedPreviewBitmap(bitmap)
    }
}
