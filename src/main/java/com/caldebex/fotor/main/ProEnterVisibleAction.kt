package com.caldebex.fotor.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows the bottom pro entry view and then asks the home fragment to refresh its pro entry state.
 */
internal class ProEnterVisibleAction(
    public val bottomProEnterView: ConstraintLayout,
    public val fragment: HomePageFragment
) : Function0<Unit> {
    public override fun invoke() {
        this.bottomProEnterView.setVisibility(View.VISIBLE)
        HomePageFragment.refreshProEnter(this.fragment)
    }
}
