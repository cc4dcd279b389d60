/*
 * Keeps a BannerImageView's height equal to the app bar's height plus 44dp. layoutDependsOn makes
 * any AppBarLayout in the CoordinatorLayout the dependency, so onDependentViewChanged runs
 * whenever the app bar changes and resizes the banner to match.
 */
package com.caldebex.fotor.main.discover.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.tradplus.ads.DensityUtils

class BannerImageBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<BannerImageView>(context, attrs) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: BannerImageView,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: BannerImageView,
        dependency: View
    ): Boolean {
        // At 3x density 44dp is 132px, so a 300px app bar gives a 432px banner.
        val h = dependency.height + DensityUtils.dpToPx(44)
        // Returning false when nothing changed tells CoordinatorLayout the child was not modified,
        // which avoids another layout request.
        if (h == child.height) return false

        (child.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.height = h
        }.also {
            // Assigning layoutParams back is what makes the view re-layout with the new height.
            child.layoutParams = it
        }
        return true
    }
}
