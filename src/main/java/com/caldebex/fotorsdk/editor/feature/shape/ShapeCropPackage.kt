/*
 * Defines shape crop packs. ShapeConfig and Classe hold a pack's entries. ShapeCropItem is the
 * list item that gets an entry's pack id and image URI through its optional pluginRef.
 * ShapeDivider is the same item with a different item type.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.net.Uri
import android.os.Environment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caldebex.fotorsdk.entity.ArtPackInfo
import com.caldebex.fotorsdk.entity.BaseArtInfo
import com.caldebex.fotorsdk.expand.ExpandData
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.caldebex.base.fomediation.utils.INonProguard
import java.io.File

class ShapeCropPackage : ArtPackInfo<ShapeCropPackage.ShapeCropItem>() {
    data class ShapeConfig(
            val classes: List<Classe>,
            val resourceId: Int,
            val tid: Int,
            val sort: Int,
            val title: String,
            val version: Int
    ) : INonProguard

    data class Classe(
            val classeId: Int,
            val icon: String,
            val is_pro: Int,
            val resName: String
    ) : INonProguard

    open class ShapeCropItem : BaseArtInfo(), MultiItemEntity {

        var classeId = 0
        var is_pro = 0
        var pluginRef: PackDataSource.FeaturePluginHandle? = null
        var resName = ""
        var icon = ""

        override fun getItemType() = 0

        override fun getType() = 0

        override fun getPackID(): Long {
            // With no pluginRef, the pack id falls back to 0.
            return pluginRef?.getPackId() ?: 0
        }

        fun getResPath(path: String): Uri {
            // Bound items get their URI from ExpandData using pluginRef. Other items point to a
            // file under the app's external Pictures folder, in shape_crop, then packID, then
            // resName.
            if (isBind) {
                return ExpandData.createImageUri(path, pluginRef)
            } else {
                return Uri.parse("file://${ToastUtils2.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}shape_crop/${File.separator}$packID${File.separator}$resName")
            }
        }

        override fun getItemList(): MutableList<ExpandData>? = null

        fun isEmpty(): Boolean {
            // A positive classeId always counts as filled. Otherwise the item is empty only when
            // both icon and resName are empty, so classeId 0 with icon "" and resName "a.svg"
            // gives false.
            return if (classeId > 0) {
                false
            } else icon.isNullOrEmpty() && resName.isNullOrEmpty()
        }
    }

    class ShapeDivider : ShapeCropItem() {
        /**
         * Item type -1 lets a multi-type list tell dividers apart from the type-0 shape items.
         */
        override fun getItemType() = -1
    }
}
