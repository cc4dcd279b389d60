/*
 * Posted by the width watcher after it removes a leading zero, this puts the width field's cursor
 * at the end of the shortened text.
 */
package com.caldebex.fotorsdk.editor.feature.resize

internal class WidthSelectionTask(
    private val fragment: ResizeInputFragment,
    private val text: String,
) : Runnable {
    override fun run() {
        try {
            fragment.mInputBinding.editWidth.setSelection(text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
