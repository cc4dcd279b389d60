/*
 * Wraps a lambda as a LiveData Observer whose equality follows the wrapped function. Two wrappers
 * around the same lambda therefore compare equal.
 */
package com.caldebex.fotor.tools.creativedetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 描述: 包装函数的 Observer，按所包装的函数判断相等
 */
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that also exposes a function delegate, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
