/*
 * Wraps a Kotlin lambda as a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same lambda count as the same observer, for example when
 * one is removed.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver constructor(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override  fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override final fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override final fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
