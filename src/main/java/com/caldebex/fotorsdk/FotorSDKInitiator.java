package com.caldebex.fotorsdk;

import android.content.Context;

import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterResourceManager;
import com.caldebex.fotorsdk.editor.feature.fxeffect.utils.FxEffectPurchaseReceiver;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FrescoHelper;
import com.tradplus.ads.MmkvStore;

/**
 * Starts the SDK's shared state: the application context that its static helpers (toasts, string
 * lookups, working folders), its key-value stores (MmkvStore) and its services (ServiceLocator)
 * read, and the Fresco image pipeline that its SimpleDraweeViews need. Safe to call more than once;
 * the app, the editor's content provider and the editor and collage entry points each call it.
 */
public class FotorSDKInitiator {

    protected FotorSDKInitiator() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ToastUtils.context = app;
        ToastUtils2.context = app;
        FotorCommonDirUtils.init(app);
        MmkvStore.getInstance().init(app);
        ServiceLocator.getInstance().init(app);
        FrescoHelper.INSTANCE.init(app);
        NewFilterResourceManager.INSTANCE.initZipResource(app);
        StoreManager.getInstance().addListener(FxEffectPurchaseReceiver.getInstance(app));
    }

    /** Same as {@link #init(Context)}. */
    public static void initialize(Context context) {
        init(context);
    }
}
