/*
 * Configures the eye variant: four levels from original to high with eye cover images, the feature
 * name "open_eyes", the task type "aiChangeEyes" and a map from level keys to server names.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.app.Application
import com.caldebex.fotorsdk.editor.R

class EyeViewModel(app: Application) : EyeOrMouthViewModel(app) {

	companion object {
		/**
		 * ORIGIN has no entry here, so getServerLevelName returns null for it.
		 */
		private val serverLevelNames = mapOf("LOW" to "lowEyes", "MEDIUM" to "mediumEyes", "HIGH" to "highEyes")
	}

	override fun getFeatureName(): String {
		return "open_eyes"
	}

	override fun getTaskType(): String {
		return "aiChangeEyes"
	}

	/**
	 * The list order sets the adapter positions: ORIGIN at 0, then LOW, MEDIUM and HIGH. This
	 * means the adapter's default selectedPosition of 0 points at ORIGIN.
	 */
	override fun createLevels(): List<ChangeLevel> {
		val mutable = mutableListOf<ChangeLevel>()
		mutable.add(ChangeLevel("ORIGIN", getApplication<Application>().getString(R.string.fotor_original), R.drawable.drawable_change_eye_origin))
		mutable.add(ChangeLevel("LOW", getApplication<Application>().getString(R.string.fotor_enhance_low), R.drawable.drawable_change_eye_low))
		mutable.add(ChangeLevel("MEDIUM", getApplication<Application>().getString(R.string.fotor_enhance_medium), R.drawable.drawable_change_eye_medium))
		mutable.add(ChangeLevel("HIGH", getApplication<Application>().getString(R.string.fotor_enhance_high), R.drawable.drawable_change_eye_high))
		return mutable
	}

	override fun getServerLevelName(level: ChangeLevel): String? {
		return serverLevelNames[level.level]
	}
}
