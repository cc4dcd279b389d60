package com.caldebex.fotor.aigc.creativedetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a function and compares equal by that function.
 */
private class AiCreateDetailFragmentObserver(private val function: (Any?) -> Unit):
    Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * the same observer, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun onChanged(value: Any?) {
          function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
