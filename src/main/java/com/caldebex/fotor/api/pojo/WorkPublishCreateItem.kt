/*
 * Describes one publish-create choice: its id, icon resource, title, enabled flag and type string.
 * The constants give ids 1 through 7 for the kinds of choice.
 */
package com.caldebex.fotor.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class WorkPublishCreateItem : INonProguard {
    val id: Int
    val title: String
    val icon: Int
    val enable: Boolean
    val type: String

    /**
     * Parameters take icon before title, unlike the field order, so positional callers must follow
     * this order.
     */
    constructor(id: Int, icon: Int, title: String, enable: Boolean, type: String) {
        this.id = id
        this.icon = icon
        this.title = title
        this.enable = enable
        this.type = type
    }

    companion object {
        const val id_Text_image = 1
        const val id_img_img = 2
        const val id_facemimic = 3
        const val id_uservideo = 4
        const val id_textvideo = 5
        const val id_imagevideo = 6
        const val id_editor = 7
    }
}
