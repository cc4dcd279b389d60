/*
 * Adapts a Boolean callback to a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers around one stored function instance compare equal.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Boolean) -> Unit) : Observer<Boolean> {
    override fun onChanged(change: Boolean) {
        function(change)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
