/*
 * Turns a TextView's text red when the attached animation starts and white when it ends;
 * shakeViews attaches it to the label of an empty slot.
 */
package com.caldebex.fotor.aibaby.view

import android.animation.Animator
import android.graphics.Color
import android.widget.TextView
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener

class ColorFlashListener(private val view: TextView) : AnimationEndListener() {

    override fun onAnimationEnd(animation: Animator) {
        view.setTextColor(Color.WHITE)
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super.onAnimationStart(animation, isReverse)
        view.setTextColor(Color.parseColor("#FF0505"))
    }

}
