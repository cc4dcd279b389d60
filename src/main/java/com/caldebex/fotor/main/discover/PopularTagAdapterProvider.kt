package com.caldebex.fotor.main.discover

internal object PopularTagAdapterProvider : () -> PostTagAdapter {
    /**
     * Every call returns a separate PostTagAdapter, so no instance is shared between lists.
     */
    override fun invoke(): PostTagAdapter = PostTagAdapter()
}
