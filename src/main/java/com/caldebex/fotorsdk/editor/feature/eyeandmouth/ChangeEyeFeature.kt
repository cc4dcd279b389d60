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
    override val featureType: String
        get() = "aiChangeEyes"
    override val title: String
        get() = getString(R.string.fotor_feature_beauty_eyes_ai)

    /**
     * The feature key, the subscription id and the secondary key all use this one string.
     */
    override val featureKey: String = "open_eyes"
    override val subscribeResourceId: String
        get() = "open_eyes"

    override val editorFeatureType: FotorFeaturesFactory.FeatureType
        get() = FotorFeaturesFactory.FeatureType.BEAUTY_EYES_AI

    override val guideKeys: Pair<String, String>
        get() = Pair("change_enlarge_eye_new_guide", "change_eyes_new_guide")
    override val secondaryKey: String
        get() = featureKey

    override fun loadAiCreateLimit(runnable: Runnable) {
        splashLoader.loadEyesLimit(runnable)
    }

    override fun getEditParams(): EyeParams? {
        return EyeParams(BaseParams.ParamsType.BEAUTY_EYES_AI)
    }

    override fun createViewModel(): EyeViewModel {
        // The context must be a FragmentActivity or the cast throws; the view model is scoped to
        // that activity, so every caller in it gets the same instance.
        return ViewModelProviders.of(context as FragmentActivity).get(EyeViewModel::class.java)
    }

    override fun getFreeCount(): Int {
        val cameo = splashLoader.getEyesLimit()
        // Before any eye limit is loaded, the free count falls back to 999.
        return if (cameo != null) cameo.remainNums else 999
    }

    override fun isAutoStartCheck(): Boolean = true

    override fun onInitialize() {
        // Base initialisation runs first, then this tool is recorded as recently used.
        super.onInitialize()
        RecentUseUtils.addUsedFun(ToolsItemType.open_eyes)
    }
}
