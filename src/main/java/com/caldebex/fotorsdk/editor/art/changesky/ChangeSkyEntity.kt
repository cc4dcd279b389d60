/*
 * Describes one change-sky pack item and works out where its images load from, by extending the
 * double-exposure item with a script, a package id and a blend value. createImageUri returns a
 * file uri for custom items, the shared download folder for downloaded images after index 0, and
 * the bundled assets otherwise. Because needCreatePkgDir returns false, a download task given this
 * item writes into its base folder with no pack-id subfolder.
 */
package com.caldebex.fotorsdk.editor.art.changesky

import android.net.Uri
import android.os.Environment
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.plugins.PluginType
import java.io.File

class ChangeSkyEntity : DoubleExposurePackInfo.DoubleExposureInfo() {

    var script = ""
    var pkgId = 0
    var blend = 1.0f

    /**
     * Both overloads use the same branching; the two-argument version ignores pkgDir and reads
     * featureDir instead.
     */
    override fun createImageUri(index: Int): Uri {
        val dirName = PluginType.CHANGE_SKY.getDownloadPackDir()
        return createImageUri(index, dirName)
    }

    // Custom images use their own path, downloaded ones the feature dir, the rest the bundled assets.
    override fun createImageUri(index: Int, pkgDir: String): Uri {
        return if (isCustom) {
            Uri.parse("file://${getImagePath(index)}")
        } else if (isDownloadRes && index != 0) {
            Uri.parse("file://${featureDir}${File.separator}${getImagePath(index)}")
        } else {
            Uri.parse("file:///android_asset/${PluginType.CHANGE_SKY.getAssetsConfigPath()}/${getImagePath(index)}")
        }
    }

    override fun needCreatePkgDir(): Boolean = false

    companion object {
        /**
         * Built when the companion is first accessed; mkdir creates only the last path level, so
         * the external pictures folder must already exist.
         */
        val featureDirFile: File =
            File(
                ToastUtils2.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                PluginType.CHANGE_SKY.getDownloadPackDir()
            ).also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }
        val featureDir: String = featureDirFile.absolutePath

        /**
         * Copies title, paths and ids, then marks the result custom, installed, unbound, pro and
         * themed "custom", so createImageUri treats its image paths as plain file paths.
         */
        fun fromDoubleExposureInfo(info: DoubleExposurePackInfo.DoubleExposureInfo): ChangeSkyEntity {
            return ChangeSkyEntity().also {
                it.isPro = 1
                it.uniqueId = info.uniqueId
                it.isCustom = true
                it.title = info.title
                it.iconPath = info.iconPath
                it.previewPath = info.previewPath
                it.originalPath = info.originalPath
                it.theme = "custom"
                it.dbId = info.dbId
                it.isInstalled = true
                it.isBind = false
            }
        }
    }

    /**
     * pkgId widened to Long; it stays 0 until assigned.
     */
    override fun getPackID(): Long {
        return pkgId.toLong()
    }
}
