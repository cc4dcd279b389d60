/*
 * Wraps a function that takes a nullable argument as a lifecycle Observer and forwards each change
 * to it.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality follows the wrapped function
internal class AiFillFunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
	/**
	 * Any Observer that is also a FunctionAdapter can match, not only this class.
	 */
	override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
		getFunctionDelegate() == other.getFunctionDelegate()
	} else false

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Hashing the delegate keeps hashCode consistent with equals.
	 */
	override fun hashCode() = getFunctionDelegate().hashCode()

	override fun onChanged(t: T?) = function.invoke(t)
}
