/*
 * Wraps a function as a lifecycle Observer whose equality and hash follow the wrapped function, so
 * two wrappers of one function count as the same observer.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
