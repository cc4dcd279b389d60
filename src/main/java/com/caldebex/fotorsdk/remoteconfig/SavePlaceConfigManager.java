/*
 * Fetches a save-place configuration from the API and caches it as JSON in preferences, keeping
 * the stored copy unless the fetched one has a higher version. getConfig reads the cached JSON
 * back, or builds a version 1, value 1 config when nothing is stored. The singleton keeps the
 * application context for both the preference access and the API request.
 */
package com.caldebex.fotorsdk.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.FotorApiRequests;
import com.caldebex.fotorsdk.entity.SavePlaceConfig;
import com.caldebex.fotorsdk.entity.SavePlaceConfigResp;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SavePlaceConfigManager {
    private static final Logger LOGGER = FotorLoggerFactory.createLogger(SavePlaceConfigManager.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private static SavePlaceConfigManager instance;

    private Context context;

    private SavePlaceConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SavePlaceConfigManager getInstance(Context context) {
        // Created on the first call; the context from that call is kept for the singleton's
        // lifetime, and later contexts are ignored.
        if (null == instance) {
            instance = new SavePlaceConfigManager(context);
        }
        return instance;
    }

    private void saveConfig(Gson gson, SavePlaceConfig savePlaceConfig) {
        String jsonData = gson.toJson(savePlaceConfig);
        PreferenceUtils.setSavePlaceConfig(context, jsonData);
    }

    public void fetchConfig() {
        FotorApiRequests.fetchSavePlaceConfig(context,
                new ApiClient.ResponseCallback<SavePlaceConfigResp>() {
                    @Override
                    public void onSuccessed(SavePlaceConfigResp response) {
                        // A null response or null data is only logged; the stored config stays
                        // unchanged.
                        if (null == response || null == response.getData()) {
                            LOGGER.error("fetch save place config error");
                        } else {
                            LOGGER.d("fetch save place config success " + response.getData().toString());
                            Gson gson = new GsonBuilder().create();
                            String saveConfig = PreferenceUtils.getSavePlaceConfig(context);
                            SavePlaceConfig config = response.getData();
                            if (!TextUtils.isEmpty(saveConfig)) {
                                try {
                                    SavePlaceConfig currentSaveConfig = gson.fromJson(saveConfig, SavePlaceConfig.class);
                                    // Only a strictly newer version replaces the stored one:
                                    // stored 3 and fetched 3 keeps the stored copy, while fetched
                                    // 4 overwrites it.
                                    if (config.getVersion() > currentSaveConfig.getVersion()) {
                                        saveConfig(gson, config);
                                    }
                                } catch (Exception e) {
                                    saveConfig(gson, config);
                                    e.printStackTrace();
                                }
                            } else {
                                // Nothing is stored yet, so the first fetched config is saved
                                // without a version check.
                                saveConfig(gson, config);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String responseCode) {
                        LOGGER.error("fetch save place config error and error code : " + responseCode);
                    }
                });
    }

    public SavePlaceConfig getConfig() {
        String jsonData = PreferenceUtils.getSavePlaceConfig(context);
        if (TextUtils.isEmpty(jsonData)) {
            // This fallback isn't written to preferences, so each call builds a new one until a
            // fetch stores a config.
            SavePlaceConfig savePlaceConfig = new SavePlaceConfig();
            savePlaceConfig.setVersion(1);
            savePlaceConfig.setValue(1);
            return savePlaceConfig;
        }

        Gson gson = new GsonBuilder().create();
        SavePlaceConfig savePlaceConfig = gson.fromJson(jsonData, SavePlaceConfig.class);
        return savePlaceConfig;
    }
}
