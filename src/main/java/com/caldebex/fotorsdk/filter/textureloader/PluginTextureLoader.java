/*
 * Loads a texture bitmap by name for the filter engine, choosing a size-prefixed file name from
 * the inherited asset level. It first asks the inherited plugin pack source for the prefixed name
 * and then the plain name. If that yields nothing, it tries the same two names under the app
 * assets folder effect_common_res/. The stream found is decoded, and any bitmap not in ARGB_8888
 * is copied into that config. The method returns null when nothing is found or decoding throws.
 */
package com.caldebex.fotorsdk.filter.textureloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.IOException;
import java.io.InputStream;

public class PluginTextureLoader extends BaseTextureLoader {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(
            PluginTextureLoader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    PluginTextureLoader(Context context, PackDataSource.AssetSource resources, AssetsLevel level) {
        super(context, resources, level);
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened, and the caller treats null
     * as not found; closing the stream falls to the caller.
     */
    private InputStream openStream(String filename) {
        InputStream is = null;
        try {
            is = context.getAssets().open("effect_common_res/" + filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    @Override
    public Bitmap loadTexture(String src) {
        // textures are looked up with a size prefix first, then by their plain name
        String fileName;
        // MEDIUM turns "grain.png" into "m_grain.png" and SMALL into "s_grain.png"; any other
        // level keeps src, so both fallback lookups then ask for the same name.
        if (level == AssetsLevel.MEDIUM) {
            fileName = "m_" + src;
        } else if (level == AssetsLevel.SMALL) {
            fileName = "s_" + src;
        } else {
            fileName = src;
        }

        Bitmap bmp = null;
        InputStream is = null;
        try {
            logger.d("plugin:"+plugin);
            if (plugin != null) {
                is = plugin.openStream(fileName);
                if (is == null) {
                    is = plugin.openStream(src);
                }
            }
            // The bundled assets are tried only when the pack gave no stream, either because
            // plugin is null or because neither name was found there.
            if (is == null) {
                logger.w(" mPlugin is null or texture not found in pack , Is u forgot set this var.");
                is = openStream(fileName);
                if (is == null) {
                    is = openStream(src);
                }
            }

            if (is != null) {
                bmp = BitmapDecodeUtils.decodeStream(is);
                FotorIOUtils.closeSilently(is);
            } else {
                logger.w("Cannot find any assets!");
            }
        } catch (Exception e) {
            logger.d(e.getMessage());
        }

        if (bmp != null && bmp.getConfig() != Bitmap.Config.ARGB_8888) {
            bmp = BitmapUtils.copy(bmp, Bitmap.Config.ARGB_8888);
            logger.d("loadAssemblyAssert bitmap:" + bmp.getConfig());
        }
        return bmp;
    }

}
