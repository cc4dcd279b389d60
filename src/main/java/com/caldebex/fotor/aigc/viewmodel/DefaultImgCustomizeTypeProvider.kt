/*
 * Builds a new customize tool type on each call, with a fixed identifier, a localized title, an
 * empty third argument, false, and preset model parameters.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotor.App
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiModelParams
import com.caldebex.photoeffectstudio.R

internal object DefaultImgCustomizeTypeProvider : () -> AiGeneratorToolType {
    override fun invoke() = AiGeneratorToolType(
        "f56a5b8a-86f9-438c-8bdc-3aaabe79c2e9",
        App.instance.getString(R.string.ai_type_customize_title),
        "",
        false
    ).apply {
        // Only the fifth model value differs from the default provider: 0.7 here, 0.59 there.
        aiModelParams = AiModelParams(0.0f, null, null, 0, 0.7f, 0.0f)
    }
}
