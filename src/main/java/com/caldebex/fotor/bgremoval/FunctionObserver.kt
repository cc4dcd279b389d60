package com.caldebex.fotor.bgremoval

import androidx.lifecycle.Observer
import com.tradplus.ads.px1
import com.tradplus.ads.xx1

/**
 * Equality and hash follow functionDelegate, so two wrappers around the same function match as one
 * observer.
 */
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, xx1 {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        return if (other is xx1) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: px1<*>
        get() = function
}
