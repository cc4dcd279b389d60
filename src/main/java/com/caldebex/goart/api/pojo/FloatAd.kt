/*
 * Wraps a possibly null list of floating banners.
 */
package com.caldebex.goart.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class FloatAd(
    var banners: List<FloatAdBanner>?
) : INonProguard
