/*
 * Sizes each face-dance style item so a horizontal list shows a fixed fraction of items across the
 * screen, leaving all other binding to the base adapter.
 */
package com.caldebex.fotor.facedance

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R

open class AiFaceDanceHorizontalStylesAdapter : AiFaceDanceStylesAdapter() {

    override fun onItemViewCreated(itemView: View) {
        val itemRoot = itemView.findViewById<View>(R.id.itemRoot) ?: return
        val lp = itemRoot.layoutParams
        // two and a half items fit across the usable screen width
        val imageViewWidth = (ScreenUtils.getScreenWidth() - dp(56f)) / 2.5
        // Truncates toward zero, e.g. 364.8 becomes 364 px.
        lp.width = imageViewWidth.toInt()
        itemView.layoutParams = lp
    }
}
