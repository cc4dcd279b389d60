/*
 * Configures the mouth variant with four mouth cover levels, the feature name "ai_smile" and its
 * own server level names. Its task type string is the same "aiChangeEyes" that the eye variant
 * uses.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.app.Application
import com.caldebex.fotorsdk.editor.R

class MouthViewModel(app: Application) : EyeOrMouthViewModel(app) {

	companion object {
		/**
		 * Level keys missing from this map, such as ORIGIN, map to null and are sent to the server
		 * as null.
		 */
		private val serverLevelNames = mapOf("LOW" to "lowMouth", "MEDIUM" to "mediumMouth", "HIGH" to "highMouth")
	}

	override fun getFeatureName(): String {
		return "ai_smile"
	}

	override fun getTaskType(): String {
		return "aiChangeEyes"
	}

	/**
	 * Builds a new list on each call. EyeOrMouthViewModel runs this on the IO dispatcher from
	 * startLoading, and the position of each level sets its place in the adapter.
	 */
	override fun createLevels(): List<ChangeLevel> {
		val mutable = mutableListOf<ChangeLevel>()
		mutable.add(ChangeLevel("ORIGIN", getApplication<Application>().getString(R.string.fotor_original), R.drawable.drawable_change_mouth_origin))
		mutable.add(ChangeLevel("LOW", getApplication<Application>().getString(R.string.fotor_enhance_low), R.drawable.drawable_change_mouth_low))
		mutable.add(ChangeLevel("MEDIUM", getApplication<Application>().getString(R.string.fotor_enhance_medium), R.drawable.drawable_change_mouth_medium))
		mutable.add(ChangeLevel("HIGH", getApplication<Application>().getString(R.string.fotor_enhance_high), R.drawable.drawable_change_mouth_high))
		return mutable
	}

	override fun getServerLevelName(level: ChangeLevel): String? {
		return serverLevelNames[level.level]
	}
}
