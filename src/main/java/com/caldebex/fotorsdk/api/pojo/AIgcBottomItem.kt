/*
 * Bottom-bar action item holding an int icon, a label and an id, with a mutable enabled flag; the
 * companion lists the action ids and groups some of them for isEditProTypeItem.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class AIgcBottomItem(
    var icon: Int,
    var text: String,
    var id: Int
) : INonProguard {
    /**
     * Starts false for every item; callers set it after construction since the constructor has no
     * parameter for it.
     */
    var isEnable: Boolean = false

    override fun toString(): String {
        return "AIgcBottomItem(icon=$icon, id=$id, text='$text', isEnable=$isEnable)"
    }

    companion object {
        const val ID_DOWNLOAD = 1
        const val ID_SHARE = 2
        const val ID_IMG_2_IMG = 3
        const val ID_BG_REMOVE = 4
        const val ID_MAGIC_REMOVE = 5
        const val ID_EDIT = 6
        const val ID_EVOLVE = 7
        const val ID_BG_BLUR = 8
        const val ID_DELETE = 9
        const val ID_SUPER_RESOLUTION = 10
        const val ID_RESIZE = 11
        const val ID_CROP = 12
        const val ID_CLOUD = 13
        const val ID_AIReplace = 14
        const val ID_POST = 15
        const val ID_FACE_MIMIC = 16
        const val ID_REPORT = 17
        const val ID_VIDEO_REMOVER = 18
        const val ID_VIDEO_ENHANCE = 19
        const val ID_IMG_2_VIDEO = 20
        /**
         * True for nine ids, such as ID_CROP (12); share, delete, post and video ids give false.
         */
        fun isEditProTypeItem(id: Int): Boolean {
            return id == ID_BG_BLUR || id == ID_EDIT ||
                    id == ID_BG_REMOVE ||
                    id == ID_DOWNLOAD || id == ID_MAGIC_REMOVE
                    || id == ID_SUPER_RESOLUTION || id == ID_RESIZE || id == ID_CROP
                    || id == ID_AIReplace
        }
    }
}
