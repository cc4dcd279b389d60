/*
 * Adjusts the guide banner once its text is laid out. If the guide text wraps past one line, the
 * description layout gets a fixed 64f.dp() height. The left icon's top and bottom are then pinned
 * to that layout, and the icon and text lose their vertical margins. lineCount is 0 before the
 * TextView has a layout, so running this too early changes nothing.
 */
package com.caldebex.fotor.tools

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldebex.fotorsdk.utils.dp

internal class GuideTextLayoutRunnable(
    private val view: View,
    private val activity: FoAllToolsActivity
) : Runnable {
    override fun run() {
        Log.d(
            "AllToolsActivity",
            "handlerShowAiToolsGuide() called ${activity.binding.guideText.lineCount} text=${activity.binding.guideText.text}"
        )
        // Single-line text leaves all three views untouched.
        if (activity.binding.guideText.lineCount > 1) {
            activity.binding.textDesLayout.let {
                val layoutParams = it.layoutParams
                layoutParams.height = 64f.dp()
                // Reassigning layoutParams is what requests a new layout; editing the object alone
                // would not.
                it.layoutParams = layoutParams
            }

            activity.binding.guideLeftIcon.let {
                // This cast throws ClassCastException unless the icon's parent is a
                // ConstraintLayout.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                // Constraining top and bottom to the same layout with zero margins ties the icon
                // to that layout's vertical span.
                layoutParams.topToTop = activity.binding.textDesLayout.id
                layoutParams.bottomToBottom = activity.binding.textDesLayout.id
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                it.layoutParams = layoutParams
            }

            activity.binding.guideText.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                it.layoutParams = layoutParams
            }
        }
    }
}
