/*
 * Wraps a one-argument function as a lifecycle Observer that passes each change to it.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(t: T) {
        this.function.invoke(t)
    }


    override fun equals(obj: Any?): Boolean {
        // Equality and hashing follow the wrapped function, so two observers built around the same
        // function count as equal.
        return if (obj !is Observer<*> || obj !is FunctionAdapter) false else this.getFunctionDelegate() == (obj as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
