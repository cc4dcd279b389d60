/*
 * Loads a texture bitmap by name, first from the plugin pack and then from the bundled assets
 * under effect_common_res/, at each source trying a size-prefixed name before the plain one. The
 * decoded bitmap is converted to ARGB_8888 when its config differs; null comes back when no source
 * has the texture or decoding throws.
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

public class AssetTextureLoader extends BaseTextureLoader {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(AssetTextureLoader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public AssetTextureLoader(Context context, PackDataSource.AssetSource plugin, AssetsLevel level) {
        super(context, plugin, level);
    }

    /**
     * Returns null instead of throwing when the asset is missing, which lets loadTexture fall
     * through to its next name.
     */
    private InputStream openAssetStream(String assetName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("effect_common_res/" + assetName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override
    public Bitmap loadTexture(String image) {
        String fileName;
        // MEDIUM adds m_ and SMALL adds s_, so wave.png at SMALL is tried as s_wave.png first;
        // other levels use the name unchanged.
        if (level == AssetsLevel.MEDIUM) {
            fileName = "m_" + image;
        } else if (level == AssetsLevel.SMALL) {
            fileName = "s_" + image;
        } else {
            fileName = image;
        }
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            LOGGER.info("plugin:" + plugin);
            if (plugin != null) {
                is = plugin.openStream(fileName);
                if (is == null) {
                    is = plugin.openStream(image);
                }
            }
            if (is == null) {
                LOGGER.error(" mPlugin is null or texture not found in pack , Is u forgot set this var.");
                is = openAssetStream(fileName);
                if (is == null) {
                    is = openAssetStream(image);
                }
            }
            if (null != is) {
                bitmap = BitmapDecodeUtils.decodeStream(is);
                FotorIOUtils.closeSilently(is);
            } else {
                LOGGER.error("Cannot find any assets!");
            }
        } catch (Exception e) {
            LOGGER.info(e.getMessage());
        } finally {
            if (is != null) {
                FotorIOUtils.closeSilently(is);
            }
        }
        // A bitmap in any other config is copied to ARGB_8888 before it is returned.
        if (bitmap != null && bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = BitmapUtils.copy(bitmap, Bitmap.Config.ARGB_8888);
            LOGGER.info("loadAssemblyAssert bitmap:" + bitmap.getConfig());
        }
        return bitmap;

    }
}
