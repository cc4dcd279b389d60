/*
 * Advances the tips guide to its next step and shows the tip over the given views. It then loads
 * the experience_step_2 drawable into the painter and fits the canvas.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.graphics.BitmapFactory
import android.view.View
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.widget.FOTipsGuideView

internal class ExperienceStep2Action(
    private val tipsGuideView: FOTipsGuideView,
    private val views: List<View>,
    private val feature: ObjectRemoverFeature,
) : () -> Unit {
    override fun invoke() {
        tipsGuideView.setFeatureStep(tipsGuideView.getFeatureStep() + 1)
        // listOf(views) passes a single group that holds every view.
        tipsGuideView.showTipsView("", listOf(views), true)
        val bitmap = BitmapFactory.decodeResource(ObjectRemoverFeature.getHostContext(feature).resources, R.drawable.experience_step_2)
        feature.painter.setImage(
            bitmap, null, false
        )
        // Runs after setImage, so the fit applies to the newly loaded bitmap.
        feature.fitCanvasToScreen()
    }
}
