/*
 * Configures the shared eye/mouth AI flow for eyes. It supplies the AI type, title, keys and guide
 * keys, creates EyeParams with BEAUTY_EYES_AI, and reads limits and free uses through
 * mISplashLoader. It turns on the auto-start check and records the tool as recently used when
 * views are set up.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType

class ChangeEyeFeature(host: EditorHost) : EyeOrMouthFeature(host) {
    override fun getAiFeatureType(): String = "aiChangeEyes"
    override fun getTitle(): String = getString(R.string.fotor_feature_beauty_eyes_ai)

    override fun getFeatureKey(): String = "open_eyes"
    override fun getSubscribeSource(): String = "open_eyes"

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_EYES_AI

    override fun getGuideKeys(): Pair<String, String> = Pair("change_enlarge_eye_new_guide", "change_eyes_new_guide")
    fun getSecondaryKey(): String = getFeatureKey()

    override fun loadAiCreateLimit(runnable: Runnable?) {
        mISplashLoader.D(runnable)
    }

    override fun getEditParams(): EyeParams {
        return EyeParams(BaseParams.ParamsType.BEAUTY_EYES_AI)
    }

    override fun createViewModel(): EyeViewModel {
        // Scoped to the activity, so repeated calls return the same EyeViewModel while it lives.
        // The cast throws if context is not a FragmentActivity.
        return ViewModelProviders.of(context as FragmentActivity).get(EyeViewModel::class.java)
    }

    override fun getFreeCount(): Int {
        val cameo = mISplashLoader.G()
        // When the loader returns null, 999 is reported. Otherwise the object's remainNums is
        // used.
        return if (cameo != null) cameo.remainNums else 999
    }

    override fun isAutoStartCheck(): Boolean = true

    override fun initViews() {
        super.initViews()
        RecentUseUtils.addUsedFun(ToolsItemType.open_eyes)
    }
}
