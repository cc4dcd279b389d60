/*
 * Suspends through five progress stages of 500 ms each, then one more 500 ms pause, followed by a
 * closing progress call with false. It then clears the painter's strokes and undo history, turns
 * experience mode off and shows a sample image. Finally it stores the "experience_magic_remove"
 * flag, waits one second and finishes the feature. The whole run takes about 4 s. If the calling
 * coroutine is cancelled during any delay, the rest is skipped.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.graphics.BitmapFactory
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.editor.R
import kotlinx.coroutines.delay

    // Plays a simulated removal progress, then shows the sample result image.
    internal suspend fun featureStepClick(
        feature: ObjectRemoverFeature
    ) {
        // Each call takes a start and an end percent. The stages chain as 0→10, 10→20, 20→65,
        // 65→99 and 99→100.
        feature.showLoadingProgress(
            ObjectRemoverFeature.getHostContext(feature).getString(R.string.art_loading_tips1),
            0,
            10
        )
        delay(500)
        feature.showLoadingProgress(
            ObjectRemoverFeature.getHostContext(feature)
                .getString(R.string.fotor_super_resolution_step1),
            10,
            20
        )
        delay(500)
        feature.showLoadingProgress(
            ObjectRemoverFeature.getHostContext(feature).getString(R.string.magic_remove_removing),
            20,
            65
        )
        delay(500)
        feature.showLoadingProgress(
            ObjectRemoverFeature.getHostContext(feature).getString(R.string.art_loading_tips4),
            65,
            99
        )
        delay(500)
        feature.showLoadingProgress(
            ObjectRemoverFeature.getHostContext(feature).getString(R.string.art_loading_tips4),
            99,
            100
        )
        delay(500)
        // Repeats the 99→100 range with empty text and false as the fourth argument.
        feature.showLoadingProgress(
            "",
            99,
            100,
            false
        )
        val bitmap = BitmapFactory.decodeResource(ObjectRemoverFeature.getHostContext(feature).resources, R.drawable.experience_magic_remove)

        feature.painter.mUndoPathList.clear()
        feature.painter.mPathList.clear()
        feature.painter.setExperience(false)
        feature.painter.setImage(bitmap, null, false)
        feature.fitCanvasToScreen()
        // The flag is written only after the sample image has been shown.
        SPUtils.getInstance().put("experience_magic_remove", true)
        delay(1000)
        ObjectRemoverFeature.finishFeature(feature)
    }
