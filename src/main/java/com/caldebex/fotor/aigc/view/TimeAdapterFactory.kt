/*
 * Supplies a new VideoOptionAdapter for time options on each invocation.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.api.pojo.TimeOpt

object TimeAdapterFactory: () -> VideoOptionAdapter<TimeOpt> {
    override fun invoke(): VideoOptionAdapter<TimeOpt> = VideoOptionAdapter()
}
