/*
 * Reacts to the background-removal guide. At step 1 it applies the adapter item at
 * feature.optimalPosition. When the guide finishes, it saves the experience_bg_remove flag and,
 * one second later on the main thread, calls BgRemoveFeature.onExperienceDone.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.widget.FOTipsGuideView

class ExperienceStepListener(private val feature: BgRemoveFeature) : FOTipsGuideView.FeatureStepListener {

    internal inner class BgRemoveExperienceRunnable : Runnable {
        override fun run() {
            BgRemoveFeature.onExperienceDone(feature)
        }
    }

    override fun featureStepClick(step: Int) {
        if (step == 1) {
            // Throws if optimalPosition is outside the adapter's data.
            val param: BaseArtInfo = BgRemoveFeature.getAdapter(feature).getData()[feature.optimalPosition]
            feature.onResourceSelected(param)
        }
    }

    override fun stepDone() {
        SPUtils.getInstance().put("experience_bg_remove", true)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(BgRemoveExperienceRunnable(), 1000)
    }

}
