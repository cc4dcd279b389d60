/*
 * Describes one detected object for a multi-type list: its area, boxes, point coordinates, encoded
 * mask, selection state and path data.
 */
package com.caldebex.fotorsdk.api.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.svg.strings.StringConstants
import com.caldebex.base.fomediation.utils.INonProguard

data class ObjectInfoItemItem(
    var area: Int,
    var bbox: List<Int>?,
    var crop_box: List<Int>?,
    var point_coords: List<List<Double>>?,
    var encodedMask: String?,
    var isSelected: Boolean,
    var pathInfo: List<PathInfo>?,
    var mosaicPath: MosaicPath?
) : INonProguard, MultiItemEntity {

    /**
     * Every instance reports view type 0, so adapters give all these items one layout.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * The encoded mask follows a separator constant rather than its own labelled field.
     */
    override fun toString(): String {
        return "ObjectInfoItemItem(" +
                "area=$area, bbox=$bbox, crop_box=$crop_box, " +
                "point_coords=$point_coords" +
                "${StringConstants.encodedMaskSeparator}$encodedMask, isSelected=$isSelected, " +
                "pathInfo=$pathInfo, mosaicPath=$mosaicPath)"
    }
}
