/*
 * Shows a centered icon-and-text view on top of the activity's decor view, then removes it after
 * 1000 ms on the UI thread.
 */
package com.caldebex.fotorsdk.editor.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.ThreadUtils
import com.caldebex.fotorsdk.editor.databinding.LayoutIconToastBinding

object IconToast {

    fun showIconToast(context: Activity, iconRes: Int, text: String) {
        // The cast throws if the decor view is not a FrameLayout.
        val decorView = context.window.decorView as FrameLayout

        // Inflating with the decor view as parent, without attaching, gives the root
        // FrameLayout.LayoutParams, which the cast below needs.
        LayoutIconToastBinding.inflate(LayoutInflater.from(context), decorView, false).run {
            val params = root.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            root.layoutParams = params

            ivToastIcon.setImageResource(iconRes)
            tvToastText.text = text

            decorView.addView(root)

            ThreadUtils.runOnUiThreadDelayed({
                // Removal is skipped once the activity is finishing or destroyed.
                if (!context.isFinishing && !context.isDestroyed) {
                    decorView.removeView(root)
                }
            }, 1000)
        }
    }
}
