package com.caldebex.fotorsdk.editor.feature.cutout

import androidx.lifecycle.Observer
import com.tradplus.ads.px1
import com.tradplus.ads.xx1
import com.tradplus.ads.yw1

internal class FunctionObserver(private val function: yw1<Any?, *>) : Observer<Any>, xx1 {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): px1<*> {
        return function
    }

    /**
     * Equality and hash both follow the wrapped function, so two wrappers around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is xx1) {
            false
        } else {
            this.functionDelegate == (other as xx1).functionDelegate
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
