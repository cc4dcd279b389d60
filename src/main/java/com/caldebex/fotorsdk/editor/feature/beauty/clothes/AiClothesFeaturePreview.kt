/*
 * Applies a generated preview bitmap: a live one is displayed and success runs; a null or recycled
 * one skips display and runs failure.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

/**
 * 预览生成成功/失败后的 UI 刷新与回调。
 */
internal fun AiClothesFeature.applyPreviewResult(
    resultBm: Ref.ObjectRef<Bitmap?>,
    successHandler: Runnable?,
    failedHandler: Runnable?
) {
    val localBm = resultBm.element
    if (localBm != null && !localBm.isRecycled) {
        setPreviewBitmap(localBm)
        showResultBitmap(localBm)
        refreshGenerateLabel()
        refreshApplyState()
        successHandler?.run()
        return
    }
    // Labels and apply state refresh on both paths.
    refreshGenerateLabel()
    refreshApplyState()
    failedHandler?.run()
}
