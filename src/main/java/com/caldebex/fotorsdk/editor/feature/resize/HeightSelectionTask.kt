/*
 * Posted by the height watcher after it removes a leading zero, this moves the height field's
 * cursor to the end of the new text and logs any failure.
 */
package com.caldebex.fotorsdk.editor.feature.resize

import android.util.Log

internal class HeightSelectionTask(
    private val fragment: ResizeInputFragment,
    private val text: String,
) : Runnable {
    override fun run() {
        try {
            fragment.mInputBinding.editHeight.setSelection(text.length)
        } catch (e: Exception) {
            Log.w(fragment.TAG, "doAfterTextChanged() called e=" + e.message)
        }
    }
}
