/*
 * Adapts a one-argument function into a LiveData Observer that passes each value to it. Equality
 * and hashing both come from the wrapped function.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Any Observer that is also a FunctionAdapter counts as equal if it wraps the same
             * function.
             */
            functionDelegate == other.functionDelegate
        else
            false

    override fun getFunctionDelegate(): kotlin.Function<*> = function
    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
