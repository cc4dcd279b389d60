/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to it. Equality and
 * hash code come from the wrapped function, so two wrappers around the same function compare
 * equal, and a fresh wrapper matches one already registered.
 */
package com.caldebex.fotorsdk.editor.feature.cutout

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.functions.Function1
internal class FunctionObserver(private val function: Function1<Any?, *>) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else {
            this.functionDelegate == (other as FunctionAdapter).functionDelegate
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
