/*
 * Records newly downloaded FX effect packs as installed, so that FxEffectPackLoader, which skips
 * unrecorded packs, will include them. As a store download listener it acts only on completion. It
 * looks up the pack's FX_EFFECT feature pack through the service locator's PluginService and, if
 * one exists, inserts a visible pack record with that id via EffectPackDao. A single lazily
 * created instance holds the application context.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import android.content.Context;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectPackDao;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;

public class FxEffectPurchaseReceiver implements StoreManager.PackDownloadListener {
    private static FxEffectPurchaseReceiver instance;

    private Context appContext;

    private FxEffectPurchaseReceiver(Context context) {
        // The application context is kept so the long-lived instance does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; context arguments on later calls are ignored.
     */
    public static FxEffectPurchaseReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new FxEffectPurchaseReceiver(context);
        }

        return instance;
    }

    @Override
    public void onDownloadProgress(PurchasedPack pack, float progress) {

    }

    @Override
    public void onDownloadStarted(PurchasedPack pack) {

    }

    @Override
    public void onDownloadCancelled(PurchasedPack pack) {

    }

    @Override
    public void onDownloadCompleted(PurchasedPack pack, String data) {
        PluginService pluginService = (PluginService) ServiceLocator.getInstance().getService(PluginService.class);
        FeatureInternalPack featurePack = pluginService.getFeaturePack(PluginType.FX_EFFECT, pack.getPackID());
        // Null means the plugin service knows no FX effect pack with this id, and then nothing is
        // recorded.
        if (featurePack != null) {
            EffectPackInfo effectPackInfo = new EffectPackInfo();
            // The loader copies isShow from this record, so the new pack starts out shown.
            effectPackInfo.isShow = true;
            effectPackInfo.tid = featurePack.getPackID();
            EffectPackDao.insertPack(appContext, effectPackInfo);
        }
    }

    @Override
    public void onDownloadFailed(PurchasedPack pack, int errorCode) {

    }
}
