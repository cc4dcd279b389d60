package com.caldebex.fotorsdk.services;

import android.content.Context;

import com.caldebex.fotorsdk.store.StoreManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of the SDK services, looked up by class. init(context) creates them once
 * (the plugin service with the packs the app ships and those installed in earlier runs); later
 * calls keep the existing ones.
 */
public class ServiceLocator {

    private static ServiceLocator instance;

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (!services.containsKey(PluginService.class)) {
            PluginService pluginService = new PluginService(context.getApplicationContext());
            services.put(PluginService.class, pluginService);
            // the packs the app ships, and those downloaded in earlier runs
            pluginService.addBundledPacks();
            StoreManager.getInstance().reload();
        }
    }

    /**
     * Null for a class that init has not registered.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        return (T) services.get(serviceClass);
    }
}
