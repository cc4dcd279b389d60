/*
 * Runs once the apply animation ends. It takes the editor out of its generating state, inserts the
 * result file into the painter and fits the canvas. It then refreshes the apply, reset and
 * navigation controls and sends analytics. The second element of the pair must be a File. The
 * painter insert happens before the canvas fit, the redraw and the canApply checks.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.animation.Animator
import android.view.View
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.utils.limit.VipFunLimitHelper
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.util.Locale

class ApplyAnimatorListener(
    private val feature: ObjectRemoverFeature,
    private val pair: Pair<Int, Any?>,
) : AnimationEndListener() {
    override fun onAnimationEnd(animation: Animator) {
        ObjectRemoverFeature.hideBlockingMaskFor(feature)
        feature.painter.showSelectCircle = true
        feature.startLottie.visibility = View.GONE
        feature.startButton.setText(R.string.magic_remove_start_remove)
        feature.lottieView.visibility = View.GONE
        feature.coverPainter.visibility = View.GONE
        ObjectRemoverFeature.setGenerating(feature,false)
        VipFunLimitHelper.getInstance().recordFeatureUsage(feature)
        // The cast throws if pair.second is null or is not a File. The second argument chooses the
        // V2 behaviour of the insert.
        feature.painter.insertObjectRemove2(
            (pair.second as File).absolutePath,
            ObjectRemoverFeature.isV2ModeActive(feature)
        )
        feature.fitCanvasToScreen()
        feature.painter.postInvalidate()
        // The action name reaches trackPaths as "apply". An empty list is passed alongside it.
        ObjectRemoverFeature.trackPaths(feature,
            "APPLY".lowercase(Locale.getDefault()),
            arrayListOf()
        )
        // canApply is read three times, all after the insert.
        ObjectRemoverFeature.getNavigationBar(feature).setApplyBtnEnable(ObjectRemoverFeature.canApply(feature))
        ObjectRemoverFeature.refreshResetButton(feature)
        feature.setApplyEnabled(ObjectRemoverFeature.canApply(feature))
        if (ObjectRemoverFeature.canApply(feature)) {
            ObjectRemoverFeature.notifyApplyReady(feature)
        }
        AnalyticsHub.reportEditorFeature(
            "magic_remove", true
        )
        feature.trackClickEvent(
            "click",
            ObjectRemoverFeature.getSubmitActionName(feature),
            "none"
        )
        // performClick runs layoutPaint's click handler, but only while layoutSegment is selected.
        if (feature.layoutSegment.isSelected) {
            feature.layoutPaint.performClick()
        }
    }
}
