/*
 * Supplies a fresh VideoOptionAdapter for quality options on each invoke call.
 */
package com.caldebex.fotor.aigc.view

import com.caldebex.fotor.aigc.api.pojo.QualityOpt

object QualityAdapterFactory : () -> VideoOptionAdapter<QualityOpt> {
    override fun invoke(): VideoOptionAdapter<QualityOpt> = VideoOptionAdapter()
}
