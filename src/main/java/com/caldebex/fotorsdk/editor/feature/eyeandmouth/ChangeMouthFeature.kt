/*
 * Configures the shared eye/mouth AI flow for smiles. It returns the "ai_smile" key for the
 * feature, subscription and secondary key, builds MouthParams of type BEAUTY_MOUTH_AI, and uses an
 * activity-scoped MouthViewModel. Limit loading and free counts come from mISplashLoader. Unlike
 * the eye feature, it keeps the inherited isAutoStartCheck.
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

class ChangeMouthFeature(host: EditorHost) : EyeOrMouthFeature(host) {
    override fun getAiFeatureType(): String = "aiChangeMouth"
    override fun getTitle(): String = getString(R.string.fotor_feature_beauty_mouth_ai)

    override fun getFeatureKey(): String = "ai_smile"
    override fun getSubscribeSource(): String = "ai_smile"

    override fun getFeatureType(): FotorFeaturesFactory.FeatureType = FotorFeaturesFactory.FeatureType.BEAUTY_MOUTH_AI

    override fun getGuideKeys(): Pair<String, String> = Pair("change_smile_new_guide", "change_mouth_new_guide")

    fun getSecondaryKey(): String = getFeatureKey()

    override fun loadAiCreateLimit(runnable: Runnable?) {
        mISplashLoader.h(runnable)
    }

    override fun getEditParams(): MouthParams {
        return MouthParams(BaseParams.ParamsType.BEAUTY_MOUTH_AI)
    }

    override fun createViewModel(): MouthViewModel {
        return ViewModelProviders.of(context as FragmentActivity).get(MouthViewModel::class.java)
    }

    override fun getFreeCount(): Int {
        val cameo = mISplashLoader.o()
        // A null result from the loader makes the count 999. Otherwise remainNums is returned.
        return if (cameo != null) cameo.remainNums else 999
    }

    override fun initViews() {
        // Runs after the parent has set up its views, and records ai_smile as used on every
        // initViews call.
        super.initViews()
        RecentUseUtils.addUsedFun(ToolsItemType.ai_smile)
    }
}
