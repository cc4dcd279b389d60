/*
 * Returns a new SplashLoader on each call, visible only inside this module.
 */
package com.caldebex.fotor.utils

internal fun createSplashLoader() = SplashLoader()
