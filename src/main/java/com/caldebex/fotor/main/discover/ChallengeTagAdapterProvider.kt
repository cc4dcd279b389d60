/*
 * Supplies a fresh PostTagAdapter on every invocation, acting as a factory function.
 */
package com.caldebex.fotor.main.discover

internal object ChallengeTagAdapterProvider : () -> PostTagAdapter {
    override fun invoke(): PostTagAdapter = PostTagAdapter()
}
