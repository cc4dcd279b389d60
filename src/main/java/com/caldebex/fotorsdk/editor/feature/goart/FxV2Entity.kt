package com.caldebex.fotorsdk.editor.feature.goart

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One GoArt effect of the effect list; stored as a favourite in the FxV2Entity table. The list
 * adds two local entries: id "-1" (the original picture) and id "-2" (the divider after it).
 */
@Entity
class FxV2Entity {
    @PrimaryKey(autoGenerate = true)
    var key: Long = 0
    var sId: String? = null
    var id: String? = null
    var name: String? = null
    var enName: String? = null
    var tagName: String? = null
    var special_type: String? = null
    var isvip: Boolean = false
    var blend: Float = 1f
    var isgray: Boolean = false
    var url: String? = null
    var cropFace: Boolean = false

    @Ignore
    var detectFaces: Boolean = false
    @Ignore
    var categoryId: String? = null
    @Ignore
    var isSelected: Boolean = false
    @Ignore
    var isNewRead: Boolean = false

    /** The same flag as isSelected, under the name the list builder uses. */
    @get:JvmName("getSelectedFlag")
    @set:JvmName("setSelectedFlag")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    /** The same flag as isNewRead, under the name the list builder uses. */
    @get:JvmName("getNewReadFlag")
    @set:JvmName("setNewReadFlag")
    var newRead: Boolean
        get() = isNewRead
        set(value) {
            isNewRead = value
        }
    @Ignore
    var progress: Int = 0

    /** A result of this effect is already made (cached in the view model); the list marks it. */
    @Ignore
    var hasResult: Boolean = false

    /** The original-picture entry. */
    val isOrigin: Boolean
        get() = id == "-1"

    /** A vip effect is a pro one. */
    val isProFx: Boolean
        get() = isvip

    /** Effects with a special type are served as finished pictures and are not blended. */
    val isGoArtFx: Boolean
        get() = special_type.isNullOrEmpty()

    /** New until the user has seen it. */
    val isShowNew: Boolean
        get() = !isNewRead
}
