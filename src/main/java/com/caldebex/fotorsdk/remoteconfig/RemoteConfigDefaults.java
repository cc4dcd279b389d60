/*
 * Holds one eagerly created table of Remote Config defaults, a map from analytics user-property
 * names to config keys, and a flag that RemoteConfigManager reads for fetch interval and logging.
 * Values given to setDefault, setExperimentGroup and setEnabled should be in place before
 * RemoteConfigManager.init2, whose constructor hands the defaults to Firebase and reads the flag.
 */
package com.caldebex.fotorsdk.remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RemoteConfigDefaults {
    private static final RemoteConfigDefaults instance = new RemoteConfigDefaults();

    private boolean enabled;
    private final Map<String, Object> defaults;
    private final Map<String, String> experimentGroups;

    private RemoteConfigDefaults() {
        this.enabled = false;
        this.defaults = new HashMap<>();
        this.experimentGroups = new HashMap<>();

        initDefaults();
        initExperimentGroups();
    }

    public static RemoteConfigDefaults getInstance() {
        return instance;
    }

    private void initExperimentGroups() {
        // Key is the user-property name and value the config key whose string becomes it, here
        // "editor_share_default" until a fetched value is activated.
        experimentGroups.put("fotor_experiment_group_1", "remote_config_editor_share");
    }

    private void initDefaults() {
        defaults.put("remote_config_editor_share", "editor_share_default");
        // Stored as Long milliseconds: 3 seconds becomes 3000L, and the countdown below becomes
        // 0L.
        defaults.put("splash_ad_timeout", TimeUnit.SECONDS.toMillis(3));
        defaults.put("splash_ad_countdown", TimeUnit.SECONDS.toMillis(0));
    }

    Set<Map.Entry<String, String>> getExperimentGroups() {
        return experimentGroups.entrySet();
    }

    public void setDefault(String key, Object value) {
        this.defaults.put(key, value);
    }

    public void setExperimentGroup(String property, String experiment) {
        this.experimentGroups.put(property, experiment);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    Map<String, Object> getDefaults() {
        return defaults;
    }

    boolean isEnabled() {
        return enabled;
    }
}
