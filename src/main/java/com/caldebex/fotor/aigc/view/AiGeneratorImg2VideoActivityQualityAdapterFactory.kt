/*
 * Supplies a new, empty VideoOptionAdapter for quality options on every call.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.api.pojo.QualityOpt

private val qualityAdapterFactory: () -> VideoOptionAdapter<QualityOpt> = { VideoOptionAdapter() }
