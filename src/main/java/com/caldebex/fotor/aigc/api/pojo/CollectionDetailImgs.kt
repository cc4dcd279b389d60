/*
 * One detail image's url and size, both nullable; CollectionList parcels these through Java
 * serialization.
 */
package com.caldebex.fotor.aigc.api.pojo

data class CollectionDetailImgs(
    val url: String?,
    val size: String?,
) : java.io.Serializable
