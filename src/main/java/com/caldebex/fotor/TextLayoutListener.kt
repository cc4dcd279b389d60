/*
 * Sets a TextView's text on the first layout change it receives, then reads the pro label's
 * measured width and the text's paint size and width.
 */
package com.caldebex.fotor

import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

class TextLayoutListener(
    private val textView: TextView,
    private val text: String,
    private val fragment: LeftDrawerFragment,
    private val activity: FragmentActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removes itself first so that later layout passes, including the one triggered by setting
        // the text, do not run it again. The !! throws if v is null.
        v!!.removeOnLayoutChangeListener(this)
        textView.text = text

        val proWidth = fragment.binding.layoutProLabel.measuredWidth

        // The width stays 0 until the label has been measured, so nothing is computed before then.
        if (proWidth > 0) {
            // Measures with a copy of the paint so the TextView's own paint is left unchanged.
            val paint = TextPaint(textView.paint)
            val scale = activity.resources.displayMetrics.scaledDensity
            val textSize = paint.textSize
            val textWidth = paint.measureText(text)
        }
    }
}
