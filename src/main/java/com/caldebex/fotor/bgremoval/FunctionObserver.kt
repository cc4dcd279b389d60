/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, forwards each value to it, and
 * bases equality and hashing on the wrapped function.
 */
package com.caldebex.fotor.bgremoval

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        // Two wrappers of the same function compare equal; an Observer that is not a
        // FunctionAdapter never does.
        return if (other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
