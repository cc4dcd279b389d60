/*
 * Keeps the loaded FX effect data in static fields and answers recipe questions against it: an
 * effect's title, whether a recipe needs purchase, and what still has to be downloaded.
 * fxEffectData is set only when a loader started by loadFxEffects or reloadFxEffects reports its
 * packs. Until then, and again after release, the queries report no title, no installed pack and
 * no paid pack.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterResourceManager;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecipeUtils {

    public static FxEffectPackLoader fxEffectLoader;
    /**
     * Shared by every query method below; null means nothing is loaded.
     */
    public static EffectDataWrapper fxEffectData;

    /**
     * 销毁数据
     */
    public static void release() {
        // The loader is released before both references are cleared, which puts the queries back
        // to their empty answers.
        if(fxEffectLoader != null) fxEffectLoader.release();
        fxEffectLoader = null;
        fxEffectData = null;
    }

    /**
     * 获取当前effectId的名称
     */
    public static String getEffectTitle(long effectId) {
        String effectName = "";
        if (fxEffectData == null) {
            return effectName;
        }
        // The long id is narrowed to int before the lookup, so only its low 32 bits are used.
        EffectInfo effectInfo = fxEffectData.effectInfos.get((int) effectId);
        return effectInfo==null?effectName:effectInfo.getTitle();
    }

    /**
     * 是否为Pro的配方
     */
    public static boolean isProRecipe(RecipeData recipeData) {
        // Passing false means that a paid pack counts only while SubscribeManager reports its
        // product as not consumed.
        return needsPurchase(recipeData, false);
    }

    /**
     * 是否需要付费
     * @param isCheckProductConsumed 为true时跳过产品消费检查
     */
    public static boolean needsPurchase(RecipeData recipeData, boolean isCheckProductConsumed) {
        // A null recipe, or one with no params, never needs purchase.
        if (recipeData == null || recipeData.params == null || recipeData.params.isEmpty())
            return false;
        // Returns at the first paid element. Each param is judged in one branch only, chosen by
        // the first of these that is present: effects with params, then filter, then adjusts, and
        // otherwise enhance or structure.
        for (RecipeData.WrapperParams wrapperParam : recipeData.params) {
            if (wrapperParam.effects != null && wrapperParam.effects.params != null) {
                // This is true only for a loaded pack that PaidResourcesList lists as paid, so
                // free or unloaded packs move on to the next param.
                final boolean purchased = isEffectPackPurchased(wrapperParam.effects.params.packageId);
                if (!purchased) continue;
                // When the flag is set, any paid pack counts without asking SubscribeManager.
                if (isCheckProductConsumed) return true;
                boolean productConsumed = SubscribeManager.getInstance().isProductConsumed(wrapperParam.effects.params.packageId);
                if(!productConsumed) return true;
            } else if (wrapperParam.filter != null) {
                // A filter counts only when its pro value is exactly 1.
                if (wrapperParam.filter.params.pro == 1) return true;
            } else if (wrapperParam.adjusts != null) {
                final RecipeData.WrapperParams.Adjusts.Dehaze dehaze = wrapperParam.adjusts.dehaze;
               // Dehaze counts only when its intensity is positive, while clarity counts for any
               // non-zero value, so clarity -10 needs purchase but dehaze -10 does not.
               if(dehaze != null && dehaze.params != null && dehaze.params.intensity > 0){ //判断去雾
                   return true;
               }
                final RecipeData.WrapperParams.Adjusts.Clarity clarity = wrapperParam.adjusts.clarity;
                if (clarity != null && clarity.params != null && clarity.params.intensity != 0) {//判断调整
                    return true;
                }
                // Noise reduction is judged only once SubscribeManager is initialized; before
                // that, it never makes a recipe paid.
                if(SubscribeManager.getInstance().isInitialized()){
                    final RecipeData.WrapperParams.Adjusts.NoiseReduction noiseReduction = wrapperParam.adjusts.noiseReduction;
                    if (noiseReduction != null && noiseReduction.params != null && (noiseReduction.params.color != 0 || noiseReduction.params.luminace != 0)) {//判断降噪
                        return true;
                    }
                }
                final RecipeData.WrapperParams.Adjusts.Hsl hsl = wrapperParam.adjusts.hsl;
                if (hsl != null && hsl.params != null){
                    // hsl.isNull decides whether any HSL value is set, and any set value needs
                    // purchase.
                    if(!hsl.isNull()){//判断HSl
                        return true;
                    }
                }
                final RecipeData.WrapperParams.Adjusts.FilmGrain filmGrain = wrapperParam.adjusts.filmGrain;
                if(filmGrain != null && filmGrain.params != null){
                    if(filmGrain.params.intensity > 0){//判断颗粒
                       return true;
                    }
                }
            }else {
                // Reached only when effects, filter and adjusts are all absent. Enhance or
                // structure with params needs purchase, but only once SubscribeManager is
                // initialized.
                if(SubscribeManager.getInstance().isInitialized()){//判断高清调节和结构
                    final RecipeData.WrapperParams.Enhance enhance = wrapperParam.enhance;
                    if(enhance != null && enhance.params != null){
                        return true;
                    }
                }
                if(SubscribeManager.getInstance().isInitialized()){
                    final RecipeData.WrapperParams.Structure structure = wrapperParam.structure;
                    if(structure != null && structure.params != null){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void loadFxEffects(Context context, PluginService pluginService, final Runnable runnable){
        // requestLoad(true) here matches a call to reloadFxEffects with isCache set to false.
        fxEffectLoader = new FxEffectPackLoader(context, pluginService);
        fxEffectLoader.setCallback(new FxEffectPackLoader.LoadCallback() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onPacksLoaded(EffectDataWrapper w, boolean isFirst) {
                Log.d("LocalInstallPackUtils", "onLoadEnd() called with: w = [" + w + "], isFirst = [" + isFirst + "]");
                fxEffectData = w;
                // The data is stored before runnable runs, so the queries already see it. runnable
                // runs on every onPacksLoaded call, not only the first.
                runnable.run();
            }
        });
        fxEffectLoader.requestLoad(true);
    }

    public static boolean hasEffectPack(long packageId) {
        // With no data loaded, every pack counts as missing, so getDownloadInfos then lists every
        // effect pack the recipe uses.
        if (fxEffectData == null || fxEffectData.effectPacks == null) {
            return false;
        }
        for (EffectPackInfo packInfo : fxEffectData.effectPacks) {
            if (packInfo.pluginRef.getPackId() == packageId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEffectPackPurchased(long packageId) {
        if (fxEffectData == null) {
            return false;
        }
        for (EffectPackInfo packInfo : fxEffectData.effectPacks) {
            // Stops at the first pack with this id and returns true only if that pack is listed as
            // paid.
            if (packageId == packInfo.getPackID()) {
                if (PaidResourcesList.getInstance().isPaidPack(packageId)) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public static void reloadFxEffects(Context context, PluginService pluginService, final FxEffectPackLoader.LoadCallback callback, boolean isCache){
        // When isCache is false and data is already loaded, the caller gets the current data at
        // once with isFirst false. The callback can fire again when the new load finishes.
        if(!isCache && fxEffectData != null){
            if (callback!=null) callback.onPacksLoaded(fxEffectData, isCache);
        }
        fxEffectLoader = new FxEffectPackLoader(context, pluginService);
        fxEffectLoader.setCallback(new FxEffectPackLoader.LoadCallback() {
            @Override
            public void onLoadStart() {
                if (callback != null) callback.onLoadStart();
                Log.d("LocalInstallPackUtils", "onLoadStart() called");
            }

            @Override
            public void onPacksLoaded(EffectDataWrapper w, boolean isFirst) {
                Log.d("LocalInstallPackUtils", "onLoadEnd() called with: w = [" + w + "], isFirst = [" + isFirst + "]");
                // The data is stored before the caller's callback runs, so queries made inside
                // that callback see it.
                fxEffectData = w;
                if (callback != null) callback.onPacksLoaded(w, isFirst);
            }
        });
        // The load flag is the inverse of isCache.
        fxEffectLoader.requestLoad(!isCache);
    }

    /**
     * Collects what a recipe still needs to download: effect packs that are not loaded and filters
     * that are not installed. Whether params naming the same item collapse into one entry depends
     * on RecipeDownloadInfo's equals and hashCode.
     */
    public static Set<RecipeDownloadInfo> getDownloadInfos(RecipeData recipe){
        HashSet<RecipeDownloadInfo> list = new HashSet<>();
        if(recipe ==null || recipe.params==null || recipe.params.size()==0)
            return list;
        for (RecipeData.WrapperParams param : recipe.params) {
            if(param.effects != null){
                if(param.effects.params != null && !hasEffectPack(param.effects.params.packageId)){
                    RecipeDownloadInfo downloadInfo = new RecipeDownloadInfo(param.effects.params.packageId, param.effects.params.effectId,PluginType.FX_EFFECT.getTypeIntValue());
                    list.add(downloadInfo);
                }
            }
            // Unlike needsPurchase, each param is checked for both an effect and a filter.
            if(param.filter !=null){
                if(param.filter.params !=null && !NewFilterResourceManager.INSTANCE.isFilterInstalled(param.filter.params.pkgId,param.filter.params.filterId)){
                    RecipeDownloadInfo downloadInfo = new RecipeDownloadInfo(param.filter.params.pkgId, param.filter.params.filterId,PluginType.FILTER.getTypeIntValue());
                    list.add(downloadInfo);
                }
            }
        }
        return list;
    }

}
