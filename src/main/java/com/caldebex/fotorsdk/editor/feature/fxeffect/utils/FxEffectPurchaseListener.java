/*
 * Listens for store pack downloads and, once a pack finishes, records it in the effect pack store
 * if the plugin service knows it as an FX effect pack. The record is a new EffectPackInfo marked
 * as shown. Every other download callback does nothing.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import android.content.Context;

import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectPackStore;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;

public class FxEffectPurchaseListener implements StoreManager.PackDownloadListener {
	private static FxEffectPurchaseListener instance;
	private Context context;
	
	private FxEffectPurchaseListener(Context context) {
		// Keeps the application context so the long-lived singleton does not hold on to an
		// activity.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * The context from the first call builds the only instance; later contexts are ignored.
	 */
	public static FxEffectPurchaseListener getInstance(Context context) {
		if (instance == null) {
			instance = new FxEffectPurchaseListener(context);
		}
		return instance;
	}
	
	@Override
	public void onDownloadStart(PurchasedPack pack) {
	
	}
	
	@Override
	public void onDownloaded(PurchasedPack pack, String outPath) {
		PluginService service = ((PluginService) ServiceLocator.getInstance().getService(PluginService.class));
		FeatureInternalPack featurePack = service.getFeaturePack(PluginType.FX_EFFECT, pack.getPackID()) ;
		// Downloads that do not resolve to an FX effect feature pack are skipped and nothing is
		// stored.
		if (featurePack != null) {
			EffectPackInfo effect = new EffectPackInfo();
			effect.isShow = true;
			// The stored id comes from the feature pack rather than from the purchased pack.
			effect.tid = featurePack.getPackID();
			EffectPackStore.insertPack(context, effect);
		}
	}
	
	@Override
	public void onProgress(PurchasedPack pack, float progress) {
	
	}
	
	@Override
	public void onDownloadCancel(PurchasedPack pack) {
	
	}
	
	@Override
	public void onError(PurchasedPack pack, int errorCode) {
	
	}
}
