/*
 * Forwards a nullable Boolean result to AigcLimitedAssistant.handleShareResult, along with the
 * enabled flag, shared BooleanRef and assistant it was built with.
 */
package com.caldebex.fotorsdk.editor.feature.limit

import androidx.core.util.Consumer
import kotlin.jvm.internal.Ref

class LimitResultConsumer(
    val enabled: Boolean,
    val flagRef: Ref.BooleanRef,
    val assistant: AigcLimitedAssistant,
) :
    Consumer<Boolean?> {

    override fun accept(result: Boolean?) {
        AigcLimitedAssistant.handleShareResult(enabled, flagRef, assistant, result)
    }

}
