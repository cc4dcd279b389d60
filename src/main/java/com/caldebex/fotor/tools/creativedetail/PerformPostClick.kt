/*
 * Simulates a tap on the post button, running its click listener as if the user pressed it.
 */
package com.caldebex.fotor.tools.creativedetail

import com.caldebex.fotor.widget.DrawableCenterTextView

/**
 * 描述: 强行执行发布按钮的动作
 */
internal class PerformPostClick(private val layoutPost: DrawableCenterTextView) : (() -> Unit) {
    override fun invoke() {
        layoutPost.performClick()
    }
}
