/*
 * Resolves a texture name to a bitmap by trying a fixed chain of sources and returning the first
 * one that decodes. Files in the local_effect_config folder of the app's external files directory
 * come first, then bundled assets under effect_common_res, then the inherited AssetTextureLoader
 * lookup. If all of these fail, a 1x1 placeholder is returned, so callers never receive null. The
 * companion exposes the folder name so other code can place files where this loader reads them.
 */
package com.caldebex.fotorsdk.filter.textureloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.plugins.PackDataSource
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.FotorIOUtils
import java.io.File
import java.io.IOException
import java.io.InputStream

class PreEffectTextureLoader(private val context: Context?, source: PackDataSource.AssetSource?, level: AssetsLevel?) : AssetTextureLoader(context, source, level) {

    private val tag = "PreEffectTextureLoader"

    /**
     * Turns a missing asset into null instead of an exception, so loadTexture can test each
     * candidate name in turn.
     */
    private fun openAssetStream(textureName: String?): InputStream? {
        return try {
            context!!.assets.open("effect_common_res/" + textureName)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lookup order for textureName "grain.png": external s_grain.png, external grain.png, asset
     * grain.png, asset s_grain.png, asset m_grain.png, then super.loadTexture. The m_ name is
     * tried only among the assets.
     */
    override fun loadTexture(textureName: String?): Bitmap? {
        val sName = "s_$textureName"
        val mName = "m_$textureName"

        val filePath = context?.getExternalFilesDir(null)?.absolutePath + File.separator + configDir + File.separator + sName
        val topFilePath = context?.getExternalFilesDir(null)?.absolutePath + File.separator + configDir + File.separator + textureName
        LogUtils.d(
            tag,
            "loadTexture() called with: textureName = $textureName filePath=$filePath"
        )

        var bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(topFilePath)
            if (bitmap == null) {
                var stream: InputStream? = null
                stream = openAssetStream(textureName)
                if (stream == null) {
                    stream = openAssetStream(sName)
                }
                if (stream == null) {
                    stream = openAssetStream(mName)
                }
                // Only one stream is ever open here, and it is closed after decoding returns,
                // whichever candidate name it came from.
                if (stream != null) {
                    bitmap = BitmapDecodeUtils.decodeStream(stream)
                    FotorIOUtils.closeSilently(stream)
                }
            }
        }
        if (bitmap == null) {
            bitmap = super.loadTexture(textureName)
        }
        if (bitmap == null) {
            // Fall back to a 1x1 placeholder so a bitmap is always returned
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
            LogUtils.d(tag,
                "loadTexture() called with: bitmap==null textureName = $textureName")
        }
        return bitmap
    }

    companion object {
        fun getConfigDirName(): String {
            return configDir
        }

        private val configDir: String = "local_effect_config"
    }
}
