package com.tradplus.ads

/**
 * A value posted through LiveData to be acted on once: [getContentIfNotHandled] hands out the
 * content the first time and null after that, so an observer that is attached again does not
 * repeat the action.
 */
open class OneShotEvent<T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
