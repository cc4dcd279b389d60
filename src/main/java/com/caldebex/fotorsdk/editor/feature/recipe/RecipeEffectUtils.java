/*
 * Holds the most recently loaded effect library in a static field and answers questions about
 * recipes against it. loadEffects and loadEffectsThen start an FxEffectPackLoader whose callback
 * stores the delivered library in currentLibrary. Until a load has delivered a library, the title
 * and package lookups report an empty title, not installed or not locked. hasLockedContent walks a
 * recipe's parameter entries and weighs package payment state, purchases, subscription readiness
 * and which adjustment kinds are present. release drops both the loader and the library.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectLibrary;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.services.PluginService;

import java.util.HashSet;
import java.util.Set;

public class RecipeEffectUtils {
    public static FxEffectLibrary currentLibrary;
    public static FxEffectPackLoader loader;

    public static String getEffectTitle(long effectId) {
        if (currentLibrary == null) {
            return "";
        }
        // The long id is narrowed to int for this lookup.
        EffectInfo info = currentLibrary.effectInfos.get((int) effectId);
        if (info == null) {
            return "";
        }
        return info.getTitle();
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (loader != null) {
            loader.release();
        }
        loader = null;
        currentLibrary = null;
    }

    public static boolean hasLockedContent(RecipeData recipe) {
        if (recipe == null || recipe.params == null || recipe.params.isEmpty()) {
            return false;
        }

        // The first qualifying entry ends the scan with true. Each entry is judged by the first
        // group it has with content: effects with params, then adjusts, then enhance or structure.
        for (final RecipeData.WrapperParams param : recipe.params) {
            if (param.effects != null && param.effects.params != null) {
                // An effect counts only when its package is a paid one in the library and has not
                // been purchased; either way, continue skips the remaining checks for this entry.
                if (isPackageLocked(param.effects.params.packageId) && !SubscribeManager.getInstance().isPurchasedById(param.effects.params.packageId)) {
                    return true;
                }
                continue;
            }
            if (param.adjusts != null) {
                // Dehaze, clarity, HSL and film grain count whenever they are present with params,
                // but noise reduction counts only when the subscription service is ready.
                if ((param.adjusts.dehaze != null && param.adjusts.dehaze.params != null) ||
                        (param.adjusts.clarity != null && param.adjusts.clarity.params != null)) {
                    return true;
                }
                if (SubscribeManager.getInstance().isServiceReady()) {
                    if (param.adjusts.noiseReduction != null && param.adjusts.noiseReduction.params != null) {
                        return true;
                    }
                }

                if ((param.adjusts.hsl != null && param.adjusts.hsl.params != null) ||
                        (param.adjusts.filmGrain != null && param.adjusts.filmGrain.params != null)) {
                    return true;
                }
                continue;
            }
            // Reached only for entries that have neither effects with params nor adjusts; enhance
            // and structure count only when the service is ready.
            if (SubscribeManager.getInstance().isServiceReady()) {
                if ((param.enhance != null && param.enhance.params != null)) {
                    return true;
                }
            }
            if (SubscribeManager.getInstance().isServiceReady()) {
                if ((param.structure != null && param.structure.params != null)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static Set<String> collectLockedPackageIds(RecipeData recipe) {
        final Set<String> pluginIds = new HashSet<>();
        if (recipe == null || recipe.params == null || recipe.params.size() == 0) {
            return pluginIds;
        }
        for (RecipeData.WrapperParams param : recipe.params) {
            // The test here is installation, not payment: every effects package id missing from
            // the current library is added as text, so id 42 becomes "42", and the set drops
            // repeats.
            if (param.effects != null) {
                RecipeData.WrapperParams.Effects.EffectsParams params = param.effects.params;
                if (params != null) {
                    if (!isPackageInstalled(params.packageId)) {
                        pluginIds.add(param.effects.params.packageId + "");
                    }
                }
            }
        }
        return pluginIds;
    }

    public static boolean isPackageInstalled(long packageId) {
        if (currentLibrary != null && currentLibrary.packInfos != null) {
            for (EffectPackInfo info : currentLibrary.packInfos) {
                // Matches through pluginRef.getPackageId, whereas isPackageLocked matches through
                // getPackID.
                if (info.pluginRef.getPackageId() == packageId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPackageLocked(final long packageId) {
        if (currentLibrary == null) {
            return false;
        }
        for (EffectPackInfo info : currentLibrary.packInfos) {
            // Stops at the first pack with this id, so a package absent from the library is never
            // reported as locked.
            if (packageId == info.getPackID()) {
                if (PaidResourceManager.getInstance().isPaidResource(packageId)) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * 加载特效包；不忽略缓存且已有结果时先回调缓存的结果
     */
    public static void loadEffects(Context context, PluginService pluginService, final FxEffectPackLoader.LoadListener listener, boolean ignoreCache) {
        // With a cached library the listener is called at once, and a fresh load still starts
        // below, so the same listener can receive onLoaded twice.
        if (!ignoreCache && currentLibrary != null) {
            if (listener != null) {
                listener.onLoaded(currentLibrary, ignoreCache);
            }
        }
        // Each call replaces the loader field with a new instance.
        loader = new FxEffectPackLoader(context, pluginService);
        loader.setListener(new FxEffectPackLoader.LoadListener() {
            @Override
            public void onLoaded(FxEffectLibrary w, boolean isFirst) {
                Log.d("LocalInstallPackUtils", "onLoadEnd() called with: w = [" + w + "], isFirst = [" + isFirst + "]");
                // Stored before forwarding, so the listener and later lookups see the same
                // library.
                currentLibrary = w;
                if (listener != null) {
                    listener.onLoaded(w, isFirst);
                }
            }

            @Override
            public void onLoadStart() {
                if (listener != null) {
                    listener.onLoadStart();
                }
                Log.d("LocalInstallPackUtils", "onLoadStart() called");
            }
        });
        // The flag passed to load is the inverse of ignoreCache.
        loader.load(!ignoreCache);
    }

    public static void loadEffectsThen(Context context, PluginService pluginService, final Runnable r) {
        // Always loads with true and runs r after every onLoaded, once currentLibrary is updated;
        // r must not be null.
        loader = new FxEffectPackLoader(context, pluginService);
        loader.setListener(new FxEffectPackLoader.LoadListener() {
            @Override
            public void onLoaded(FxEffectLibrary w, boolean forceLoad) {
                Log.d("LocalInstallPackUtils", "onLoadEnd() called with: w = [" + w + "], isFirst = [" + forceLoad + "]");
                currentLibrary = w;
                r.run();
            }

            @Override
            public void onLoadStart() {
            }
        });
        loader.load(true);
    }
}
