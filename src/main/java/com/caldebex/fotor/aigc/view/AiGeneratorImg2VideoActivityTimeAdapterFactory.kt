/*
 * Supplies a new, empty VideoOptionAdapter for time options on every call.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.api.pojo.TimeOpt

private val timeAdapterFactory: () -> VideoOptionAdapter<TimeOpt> = { VideoOptionAdapter() }
