// Event written by start2 from its callers: a custom style was saved (posted by
// CreateCustomStyleActivity, received by CommonAiGenerateActivity.insertCustomStyle).
package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType

class ou0(private val style: GeneratorCustomType?) {

    /** The saved style. */
    fun a(): GeneratorCustomType? = style
}
