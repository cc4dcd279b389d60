package com.caldebex.fotor

import androidx.lifecycle.Observer
import com.tradplus.ads.px1
import com.tradplus.ads.xx1
import com.tradplus.ads.yw1

internal class FunctionObserver(private val function: yw1<Any?, Unit>) : Observer<Any?>, xx1 {
    override fun getFunctionDelegate(): px1<*> {
        return function
    }

    /**
     * Equality and hash come from the wrapped function, so two wrappers around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is xx1) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
