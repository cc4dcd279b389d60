/*
 * Base for the home tab fragments hosted by MainActivity, all sharing one activity-scoped
 * MainViewModel. Once the view exists, initView registers the fragment with SubscriptionManager
 * and the default EventBus, and onDestroy removes both, so a subclass that overrides initView must
 * call super to keep that pairing. MainActivity drives the tabs through the open hooks, whose
 * defaults do nothing or return false or null, and applyInsets moves the view from
 * getInsetTargetView down by the top inset.
 */
package com.caldebex.fotor.main

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.caldebex.fotor.LeftDrawerFragment
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotorsdk.FotorCompatBaseActivity
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.AnalyticsHelper
import com.tradplus.ads.ListHost
import org.simple.eventbus.EventBus

abstract class BaseHomeFragment : BaseMvvmFragment<MainViewModel>(), ListHost, SubscriptionManager.StateListener {

    var visibleFlag = false

    private var statusBarColor = R.color.transparent

    private fun onPreInit() {

    }

    private fun isLeftDrawerFragment(): Boolean {
        // True only when the runtime instance is a LeftDrawerFragment or a subclass of it.
        return this is LeftDrawerFragment
    }

    open fun isLeftDrawer(): Boolean {
        return isLeftDrawerFragment()
    }

    override fun createViewModel(): MainViewModel {
        // Keyed on the activity, so every fragment of the same MainActivity gets the same
        // MainViewModel instance.
        return ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    open fun getInsetTargetView(): View? {
        // Null makes applyInsets do nothing.
        return null
    }

    open fun onInterceptTouch(ev: MotionEvent): Boolean {
        return false
    }

    fun reportEvent2(eventName: String, key: String, value: String) {
        val params = HashMap<String, String>()
        params[key] = value
        // requireContext throws if the fragment is not attached, so call this only while attached.
        AnalyticsHelper.logEventWithParams(requireContext(), eventName, params)
    }



    open fun onVisibilityChanged(visible: Boolean) {

    }

    /** MainActivity: the tab fragment now shown is [fragment] (this one or another tab). */
    open fun onTabSelected(fragment: Fragment?) {
    }

    /** MainActivity: its current tab was tapped again; a double tap passes true. */
    open fun scrollToTop(smooth: Boolean) {
    }

    /** MainActivity: its bottom tab bar was shown or hidden. */
    open fun setBottomBarVisible(z: Boolean) {
    }

    /** While true, MainActivity leaves its tab bar alone on drags. */
    open fun isTabBarLocked(): Boolean = false

    open fun resetStatusBarIcon() {
        // Passing false asks for light icons; a host that is not a FotorCompatBaseActivity is
        // skipped by the safe cast, and the IllegalStateException requireActivity throws when
        // detached is caught and printed.
        try {
            (requireActivity() as? FotorCompatBaseActivity)?.darkStatusBarIcon(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setStatusBarColor(color: Int) {
        this.statusBarColor = color
    }

    open fun applyInsets(insetsRect: Rect) {
        val targetView = getInsetTargetView()
        // Only the top edge is used: a top inset of 63 px sets topMargin to 63 px, and because
        // ConstraintLayout.LayoutParams is a MarginLayoutParams both branches run, pinning the top
        // to the parent so the margin counts from there.
        targetView?.layoutParams?.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = insetsRect.top
            }
            if (this is ConstraintLayout.LayoutParams) {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun setDragEnabled(enabled: Boolean) {
    }

    open fun initView() {
        onPreInit()
        SubscriptionManager.getInstance().addStateListener(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SubscriptionManager.getInstance().removeStateListener(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        try {
            val currentFragment = (requireActivity() as MainActivity).currentFragment
            // Classes are compared, not instances, so any instance of the current tab's class
            // resets the icons; a host that is not MainActivity fails the cast and the exception
            // is caught.
            if (currentFragment?.javaClass == javaClass) {
                resetStatusBarIcon()
            }
        } catch (e: Exception) {

        }
    }

    override fun onSubscribeStateChanged() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
