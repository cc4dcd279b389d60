/*
 * Wraps a Kotlin function type as a LiveData Observer through SAM conversion.
 */
package com.caldebex.fotor.aigc.view

import androidx.lifecycle.Observer

internal fun <T> ((T) -> Unit).samObserver(): Observer<T> = Observer(this)
