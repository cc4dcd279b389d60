/*
 * Wraps a lambda as a LiveData Observer and exposes it as its function delegate, so equality and
 * hashing follow the wrapped lambda, not the wrapper.
 */
package com.caldebex.fotor.main.discover

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to a FunctionAdapter Observer whose delegate equals this one, so two wrappers
        // of one lambda match.
        return other is Observer<*> && if (other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T?) {
        function(t)
    }
}
