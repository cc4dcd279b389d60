/*
 * Wraps the standard app bar behavior so that, on each pre-scroll, a header app bar in an
 * enclosing CoordinatorLayout takes its share of the vertical scroll first and this app bar takes
 * the rest. The other overrides only log and delegate to the superclass. onNestedPreScroll finds
 * the header by walking up the view tree, so it depends on a fixed nesting of layouts.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout

/**
 * The (Context, AttributeSet) constructor is the one CoordinatorLayout uses to create a behavior
 * named in layout XML.
 */
class DiscoverChallengeAppbarBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    private val TAG = DiscoverChallengeAppbarBehavior::class.java.simpleName

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: AppBarLayout, dependency: View): Boolean {
        android.util.Log.d(TAG, "onDependentViewChanged() called with: parent = $parent, child = $child, dependency = $dependency")
        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        val touchEvent = super.onTouchEvent(parent, child, ev)
        return touchEvent
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The outer header app bar gets the scroll first; this one handles what is left
        val outerLayout = coordinatorLayout.parent.parent.parent as? CoordinatorLayout
        // Needs the CoordinatorLayout three parents up to hold the header AppBarLayout at index 1,
        // and at index 2 the view passed to the header as its scroll target.
        val headerBg = outerLayout?.getChildAt(1) as AppBarLayout
        val headerParent = headerBg.parent as CoordinatorLayout
        var behavior = (headerBg.layoutParams as CoordinatorLayout.LayoutParams).behavior
        behavior?.onNestedPreScroll(headerParent, headerBg, headerParent.getChildAt(2), dx, dy, consumed, type)
        val consume1 = consumed[1]
        // Cleared so the super call counts only this bar, which is offered dy - consume1. For dy
        // 30 with the header taking 10, this bar is offered 20; if it takes all of it, consumed[1]
        // ends at 10 + 20 = 30 once the header's share is added back.
        consumed[1] = 0
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy - consume1, consumed, type)
        consumed[1] += consume1
        val consume2 = consumed[1]
        LogUtils.d(TAG, "onNestedPreScroll() called with: coordinatorLayout = $coordinatorLayout, child = $child, target = $target, dx = $dx, dy = $dy, consumed = ${consumed.joinToString()}, type = $type", "consume1=$consume1 consume2=$consume2")
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        android.util.Log.e(TAG, "onNestedScroll: $dyConsumed")
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }

    /**
     * The superclass decides whether this bar joins a nested scroll, and onNestedPreScroll above
     * runs only for scrolls it accepted.
     */
    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        android.util.Log.d(TAG, "onStartNestedScroll() called with: parent = $parent, child = $child, directTargetChild = $directTargetChild, target = $target, nestedScrollAxes = $nestedScrollAxes, type = $type")
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

    }

}
