/*
 * Supplies a marquee loop listener whose callback ignores every looping change.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import com.caldebex.fotorsdk.widget.MyMarqueeView

private class MarqueeLoopListener : MyMarqueeView.OnMarqueeLoopListener {
    override fun onMarqueeLoopChanged(isLooping: Boolean) {}
}
