/*
 * Cutout listener whose upload, poll, download and merge callbacks all do nothing, so every
 * progress event is ignored.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import com.caldebex.fotorsdk.editor.art.AiCutoutProcessor

internal class EmptyEditorListener : AiCutoutProcessor.CutoutListener {

    override fun onUploadStarted() {}

    override fun onPollStart() {}

    override fun onDownloadFinished() {}

    override fun onMergeFinished() {}
}
