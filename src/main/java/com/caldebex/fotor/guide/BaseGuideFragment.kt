/*
 * Gives guide fragments shortcuts that forward to the hosting FeedGuideTestBActivity, so each
 * fragment drives the activity's next button, title, description, pro tag and animation. Every
 * helper casts requireActivity(), so it throws if the fragment is detached or hosted by another
 * activity type.
 */
package com.caldebex.fotor.guide

import android.widget.TextView
import androidx.fragment.app.Fragment

open class BaseGuideFragment: Fragment() {

    protected fun getTitleView(): TextView {
        // Returns the activity's next button, not a separate title view.
        return (requireActivity() as FeedGuideTestBActivity).getNextButton()
    }

    protected fun resetStepView() {
        (requireActivity() as FeedGuideTestBActivity).setupNextButton()
    }

    protected fun sendPosition(position: String) {
        (requireActivity() as FeedGuideTestBActivity).trackPosition(position)
    }

    protected fun setDescription(desc: String) {
        (requireActivity() as FeedGuideTestBActivity).setDesc(desc)
    }

    protected fun setTitle(title: String) {
        (requireActivity() as FeedGuideTestBActivity).setTitle(title)
    }

    protected fun setProgressVisible(visible: Boolean) {
        (requireActivity() as FeedGuideTestBActivity).setNextVisible(visible)
    }

    protected fun setFooterVisible(visible: Boolean) {
        (requireActivity() as FeedGuideTestBActivity).setProTagVisible(visible)
    }

    /**
     * Forwards to startNextAnimation, while showGuideOverlay below forwards to stopNextAnimation.
     */
    protected fun hideBottomPanel() {
        (requireActivity() as FeedGuideTestBActivity).startNextAnimation()
    }

    protected fun showGuideOverlay() {
        (requireActivity() as FeedGuideTestBActivity).stopNextAnimation()
    }
}
