package com.tradplus.ads

/**
 * A value posted through LiveData to be acted on once: a() hands out the content the first time
 * and null after that, so an observer that is attached again does not repeat the action.
 */
open class c45<T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun a(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
