/*
 * Builds a new default tool type on each call, with the identifier "random", a localized title, an
 * empty third argument, false, and preset model parameters.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotor.App
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolType
import com.caldebex.fotorsdk.api.pojo.AiModelParams
import com.caldebex.photoeffectstudio.R

internal object DefaultImgTypeProvider : () -> AiGeneratorToolType {
    override fun invoke(): AiGeneratorToolType =
        AiGeneratorToolType(
            "random",
            App.instance.getString(R.string.ai_type_default_title),
            "",
            false
        ).apply {
            // This matches the customize provider's parameters except for the fifth value, which
            // is 0.59 here instead of 0.7.
            aiModelParams = AiModelParams(0.0f, null, null, 0, 0.59f, 0.0f)
        }

}
