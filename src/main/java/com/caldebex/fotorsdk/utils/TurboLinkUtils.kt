package com.caldebex.fotorsdk.utils

/**
 * The invite-link ("TurboLink") helper: the secret the invitation page request is signed with, and
 * the release hook the home screen calls when it goes. The partner's secret is not in the tree, so
 * APP_SECRET is empty and the signed token carries no secret.
 */
class TurboLinkUtils private constructor() {

    /** Releases what the helper holds when the home screen is destroyed; it holds nothing yet. */
    fun onDestory() {
    }

    companion object {
        const val APP_SECRET = ""

        @JvmStatic
        val instance: TurboLinkUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TurboLinkUtils() }
    }
}
