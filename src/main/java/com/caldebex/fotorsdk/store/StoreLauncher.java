/*
 * Opens the resource store from a running editor engine and picks the store page from the first of
 * its URLs. The constructor takes the engine's activity, and only when one exists does it queue
 * the overridable onEngineReady hook on the engine's handler. openResource asks an optional
 * interceptor first, then turns the first URL into a type string and passes it to
 * StoreNavigator.openStore.
 */
package com.caldebex.fotorsdk.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.engine.EditorEngine;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;

public class StoreLauncher {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(StoreLauncher.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);
    protected static boolean sSkipChecks = false;
    protected static boolean sLoggingEnabled = false;

    protected Context appContext;
    protected EditorEngine engine;
    protected boolean enabled;
    protected String[] urls;

    protected StoreInterceptor interceptor;

    /**
     * Same as the three-argument constructor with initOnReady set to true, so onEngineReady is
     * queued whenever the engine has an activity.
     */
    public StoreLauncher(EditorEngine engine, String... urls) {
        this(engine, true, urls);
    }

    public StoreLauncher(EditorEngine engine, boolean initOnReady,
                         String... urls) {
        this.engine = engine;
        this.urls = urls;
        // The engine's activity is the context the store opens from; an engine without one is
        // not running yet.
        this.appContext = engine.getSupportFragmentActivity();
        // enabled is false when the engine has no activity yet, and then onEngineReady is never
        // scheduled, whatever initOnReady says.
        this.enabled = this.appContext != null;

        if (this.enabled) {
            if (initOnReady) {
                // Posting instead of calling directly makes onEngineReady run on a later turn of
                // the engine's handler, after this constructor and any subclass constructor have
                // finished.
                engine.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onEngineReady();
                    }
                });
            }
        }
        init();
    }

    private void init() {
    }

    private void validateUrls() {
        boolean isAppV2;
        if (urls.length > 1) {
            final String url = urls[0];
            isAppV2 = PluginTypeUtils.isAssetType(url) || PluginTypeUtils.isCollage(url);
        } else if (urls.length == 1) {
            String url0 = urls[0];
            isAppV2 = PluginTypeUtils.isBorder(url0) ||
                    PluginTypeUtils.isEffect(url0) ||
                    PluginTypeUtils.isFont(url0) ||
                    PluginTypeUtils.isSticker(url0) ||
                    PluginTypeUtils.isCollageClassic(url0) ||
                    PluginTypeUtils.isCollagePoster(url0) ||
                    PluginTypeUtils.isCollageBackground(url0);
        }
    }

    protected void onEngineReady() {
    }

    public void openResource(Bitmap resourceIcon, String resourceId) {
        // A blocking interceptor stops the call before any URL handling or navigation; with no
        // interceptor set, every call goes through.
        if (interceptor != null && interceptor.isBlocked()) {
            return;
        }

        validateUrls();

        // When there are no URLs, the fixed fallback "-1" is sent as the type.
        String urlType = "-1";
        if (urls != null && urls.length > 0) {
            // 所有的跳转都用第一个 url 判断
            urlType = urls[0];
        }

        if (PluginTypeUtils.isCollage(urlType)) {
            // Collage 统一跳转到 "10"
            urlType = "10";
        }
        StoreNavigator.openStore(appContext, urlType, false);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void setInterceptor(StoreInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface StoreInterceptor {

        boolean isBlocked();
    }

}
