/*
 * Immutable Serializable value pairing a resName with float x, y, width and height.
 */
package com.caldebex.fotor.api.pojo

import java.io.Serializable

data class ItemConfig(
    val height: Float,
    val resName: String,
    val width: Float,
    val x: Float,
    val y: Float,
) : Serializable
