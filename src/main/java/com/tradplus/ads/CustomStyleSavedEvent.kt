package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType

/**
 * EventBus event: a custom style was saved (posted by CreateCustomStyleActivity, received by
 * CommonAiGenerateActivity.insertCustomStyle).
 */
class CustomStyleSavedEvent(private val style: GeneratorCustomType?) {

    /** The saved style. */
    fun style(): GeneratorCustomType? = style
}
