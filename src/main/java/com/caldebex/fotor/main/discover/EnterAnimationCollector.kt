// The enter animation of CommunityBasePayResultActivity.doEnterAnimation: each view of the flow
// fades and rises into place, one after another.
package com.caldebex.fotor.main.discover

import android.app.Activity
import android.view.View
import com.caldebex.fotorsdk.utils.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class EnterAnimationCollector(private val activity: Activity) : FlowCollector<View> {

    override suspend fun emit(value: View) {
        if (activity.isFinishing) return
        value.alpha = 0f
        value.translationY = dp(20f).toFloat()
        value.animate().alpha(1f).translationY(0f).setDuration(300L).start()
        // The next view starts while this one is still moving.
        delay(120L)
    }
}
