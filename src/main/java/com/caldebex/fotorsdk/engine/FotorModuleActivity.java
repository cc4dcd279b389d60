/*
 * Base activity that sets up the shared Universal Image Loader instance each time a subclass is
 * created, using this activity as the context. It also lets subclasses switch a plugin on by ID
 * through the PluginService held by the ServiceLocator.
 */
package com.caldebex.fotorsdk.engine;

import android.content.Context;
import android.os.Bundle;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class FotorModuleActivity extends FotorBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity has finished its own setup before the
        // image loader is configured with this activity as context.
        initImageLoader(FotorModuleActivity.this);
    }

    /**
     * 初始化图片加载器
     * init image loader
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder localBuilder = new ImageLoaderConfiguration.Builder(context);
        // Keeps one decoded size per image URI in the memory cache, so a thumbnail and a larger
        // copy of the same picture do not both stay in memory.
        localBuilder.denyCacheImageMultipleSizesInMemory();
        // Names disk cache files by the MD5 hash of the image URI, so any URI maps to a
        // fixed-length, file-system-friendly name.
        localBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Caps the memory cache at 20 percent of the memory available to the app.
        localBuilder.memoryCacheSizePercentage(20);
        ImageLoaderConfiguration config = localBuilder.build();
        ImageLoader.getInstance().init(config);
    }

    protected boolean isLoadingEnabled() {
        return false;
    }

    protected void enablePlugin(int pluginID) {
        // A PluginService must already be registered with the locator, because the returned
        // service is used directly on the next line.
        PluginService pluginService = ServiceLocator.getInstance().getService(PluginService.class);
        pluginService.setPluginEnabled(pluginID, true);
    }
}
