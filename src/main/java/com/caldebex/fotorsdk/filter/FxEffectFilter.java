/*
 * Runs a photo effect on a source bitmap through either a RenderScript or a native processor, and
 * supplies that processor with texture bitmaps. createProcessor builds the processor and keeps the
 * same object as the blend callback, which enableBlend and computeBlend then use. loadAsset picks
 * a texture name by level, then looks in the plugin set through setPlugin and falls back to the
 * bundled effect_common_res assets. Release clears both bitmaps and marks the filter released, and
 * finalize calls it once if nothing else has.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.algorithms.IAssetLoader;
import com.caldebex.fotorsdk.filter.jni.NativeEffect;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.rs.RenderScriptEffect;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.EffectPlugin;
import com.caldebex.fotorsdk.plugins.PluginLoader;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.IOException;
import java.io.InputStream;

public class FxEffectFilter extends BaseEffectFilter implements IAssetLoader {

    private final static String TAG = FxEffectFilter.class.getSimpleName();
    private static final FotorLoggerFactory.Logger LOG = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    public interface RenderCallback {
        void setBlendEnabled(boolean enable);
        void onBlendComputed();
    }

    public enum Level {
        ORIGINAL,
        MEDIUM,
        SMALL
    }

    /**
     * Holds the same object that createProcessor returns, so it is null until that runs;
     * enableBlend needs it set.
     */
    private RenderCallback renderer;
    private Level level;
    private boolean released;
    private EffectPlugin plugin;

    public FxEffectFilter(BaseFilter.FilterCallback context, Bitmap src, Bitmap avatar, EffectsParams params) {
        this(context, src, avatar, params, Level.ORIGINAL);
    }

    public FxEffectFilter(BaseFilter.FilterCallback context, Bitmap src, Bitmap avatar, EffectsParams params,
                          Level level) {
        // The base constructor gets true only for ORIGINAL, and false for the scaled-down MEDIUM
        // and SMALL levels.
        super(context, src, avatar, params, level == Level.ORIGINAL);

        this.level = level;
        this.released = false;
    }

    @Override
    protected EffectProcessor createProcessor(boolean useRenderScript) {
        EffectProcessor renderer;
        if (useRenderScript) {
            // Passes this filter as the asset loader, so the effect's textures come through
            // loadAsset below.
            RenderScriptEffect effect = new RenderScriptEffect(renderScript, srcBitmap, dstBitmap, params(), this, originalSize);
            renderer = effect;
            this.renderer = effect;
        } else {
            NativeEffect effect = new NativeEffect(context, srcBitmap, dstBitmap, params(), this, originalSize);
            renderer = effect;
            this.renderer = effect;
        }
        return renderer;
    }

    /**
     * A non-null plugin copies its feature pack into the params; null keeps the current feature
     * pack and makes loadAsset use only the bundled assets.
     */
    public void setPlugin(EffectPlugin plugin) {
        this.plugin = plugin;
        if(plugin != null){
            EffectsParams p = params();
            p.setFeaturePack(plugin.getFeaturePack());
        }
    }

    @Override
    public void release() {
        super.release();
        // Clears both bitmaps after the base release so this filter no longer refers to them.
        srcBitmap = null;
        dstBitmap = null;

        this.released = true;
    }

    private void applyBlendEnabled(boolean enable){
        this.renderer.setBlendEnabled(enable);
    }

    public void enableBlend(){
        applyBlendEnabled(true);
    }

    public void computeBlend(){
        // Only MEDIUM and SMALL filters may compute a blend; an ORIGINAL filter throws instead.
        if(Level.ORIGINAL == level) {
            throw new IllegalStateException("compute blend just used for UI operation");
        }
        if(this.renderer != null) {
            this.renderer.onBlendComputed();
        }
    }

    public EffectsParams params() {
        // Casts the params given to the base constructor, which are always EffectsParams here.
        return (EffectsParams) params;
    }

    @Override
    protected void finalize() throws Throwable {
        LOG.info("----finalize----:" + released);
        // The released flag keeps release from running a second time when the object is collected.
        if (!released) {
            release();
        }
        super.finalize();
    }

    @Override
    public Bitmap loadAsset(String assetPath) {
        Bitmap assetBitmap = null;

        // scaled-down levels use textures with a size prefix
        String levelAssetPath = assetPath;
        // For example "grain.png" becomes "m_grain.png" at MEDIUM and "s_grain.png" at SMALL,
        // while ORIGINAL keeps "grain.png".
        if (Level.MEDIUM == level) {
            levelAssetPath = "m_" + assetPath;
        } else if (Level.SMALL == level) {
            levelAssetPath = "s_" + assetPath;
        }

        // An external plugin must be a StreamPlugin; any other kind logs an error and the method
        // returns null.
        if (plugin != null && !(plugin instanceof EffectPlugin.InternalPlugin)) {
            if(plugin instanceof PluginLoader.StreamPlugin){
                LOG.info("load texture from:" + plugin.getPath());
                InputStream in = null;
                in = ((PluginLoader.StreamPlugin) plugin).openTexture(levelAssetPath);
                // Falls back to the unprefixed name when the pack has no texture for this level.
                if (in == null) {
                    in = ((PluginLoader.StreamPlugin) plugin).openTexture(assetPath);
                }
                if(in != null){
                    assetBitmap = BitmapDecodeUtils.decodeStream(in);
                    FotorIOUtils.closeSilently(in);
                }
            }else{
                LOG.error("error invalid plugin ...");
            }
        } else {
            try {
                LOG.info("plugin:" + plugin);
                InputStream in = null;

                // Here a non-null plugin is always an InternalPlugin, because the outer test sent
                // every other kind to the branch above.
                if (null != plugin) {
                    LOG.info("mPlugin instance of internalBindPlugin");
                    EffectPlugin.InternalPlugin internalBindPlugin = (EffectPlugin.InternalPlugin) plugin;
                    in = internalBindPlugin.openAsset(levelAssetPath);
                    if (in == null) {
                        in = internalBindPlugin.openAsset(assetPath);
                    }
                }

                // Reached with no plugin or with no match in the pack. The prefixed bundled asset
                // is tried first, and its IOException is swallowed so that the plain name can
                // still be tried.
                if (in == null) {
                    LOG.warn(" mPlugin is null or texture not found in pack , Is u forgot set this var.");
                    try {
                        in = context.getAssets().open("effect_common_res/" + levelAssetPath);
                    } catch (IOException e) {
                        in = null;
                    }

                    if (in == null) {
                        in = context.getAssets().open("effect_common_res/" + assetPath);
                    }
                }

                // If the plain bundled asset is also missing, open throws before this line and the
                // catch below leaves the result null.
                assetBitmap = BitmapDecodeUtils.decodeStream(in);
                FotorIOUtils.closeSilently(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Bitmaps in any other config are copied to ARGB_8888, so the processors always get 32-bit
        // textures.
        if(assetBitmap != null && assetBitmap.getConfig() != Bitmap.Config.ARGB_8888){
            assetBitmap = BitmapUtils.copy(assetBitmap, Bitmap.Config.ARGB_8888);
            LOG.info("loadAssemblyAssert bitmap:" + assetBitmap.getConfig());
        }

        return assetBitmap;
    }


}
