package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.caldebex.fotorsdk.editor.EditorHost
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.RecentUseUtils
import com.caldebex.fotorsdk.utils.ToolsItemType

class ChangeMouthFeature(host: EditorHost) : EyeOrMouthFeature(host) {
    override val featureType: String
        get() = "aiChangeMouth"
    override val title: String
        get() = getString(R.string.fotor_feature_beauty_mouth_ai)

    /**
     * The feature key, the subscription id and the secondary key all share this string.
     */
    override val featureKey: String = "ai_smile"
    override val subscribeResourceId: String
        get() = "ai_smile"

    override val editorFeatureType: FotorFeaturesFactory.FeatureType
        get() = FotorFeaturesFactory.FeatureType.BEAUTY_MOUTH_AI

    override val guideKeys: Pair<String, String>
        get() = Pair("change_smile_new_guide", "change_mouth_new_guide")

    override val secondaryKey: String
        get() = featureKey

    override fun loadAiCreateLimit(runnable: Runnable) {
        splashLoader.loadMouthLimit(runnable)
    }

    override fun getEditParams(): MouthParams? {
        return MouthParams(BaseParams.ParamsType.BEAUTY_MOUTH_AI)
    }

    override fun createViewModel(): MouthViewModel {
        // Same activity-scoped lookup as the eye tool; a context that is not a FragmentActivity
        // fails the cast.
        return ViewModelProviders.of(context as FragmentActivity).get(MouthViewModel::class.java)
    }

    override fun getFreeCount(): Int {
        val cameo = splashLoader.getMouthLimit()
        // A missing mouth limit yields 999 free uses instead of blocking.
        return if (cameo != null) cameo.remainNums else 999
    }

    override fun onInitialize() {
        // Base setup completes before the smile tool is added to the recent-use list.
        super.onInitialize()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_smile)
    }
}
