/*
 * Pairs an origin image resource id with its effect resource id.
 */
package com.caldebex.fotor.tools.aisketch

data class SketchSample(
    var originRedId: Int,
    var effectRedId: Int
)
