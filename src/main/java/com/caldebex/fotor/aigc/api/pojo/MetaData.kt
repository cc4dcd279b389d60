/*
 * Serializable metadata holding a list of trait attributes; Attribute and ShowMoreItem both serve
 * as multi-item list rows, told apart by getItemType.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class MetaData : Serializable {

    var attributes: List<Attribute>? = null
        private set

    data class Attribute(
            val probability: String?,
            val traitType: String?,
            val value: String?) : Serializable, MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }

    class ShowMoreItem(var type: Int) : Serializable, MultiItemEntity {
        companion object {
            /**
             * Both values are negative, so expand and close rows never clash with Attribute's item
             * type 0.
             */
            val type_expand = -2
            val type_close = -1
        }

        override fun getItemType(): Int {
            return type
        }
    }
}
