package com.caldebex.fotor.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behavior whose fling can be stopped: after stopFling the app bar takes no more fling
 * (non-touch) scroll until the next finger scroll starts, so HomePageFragment can snap it open or
 * shut without the fling moving it on.
 */
class AppBarLayoutBehavior : AppBarLayout.Behavior {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var flingStopped = false

    fun stopFling(appBarLayout: AppBarLayout) {
        flingStopped = true
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View,
        nestedScrollAxes: Int, type: Int
    ): Boolean {
        if (type == ViewCompat.TYPE_TOUCH) {
            flingStopped = false
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if (flingStopped && type == ViewCompat.TYPE_NON_TOUCH) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
