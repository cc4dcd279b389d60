/*
 * Builds metrics event records for a kit. Each record carries the client id, plugin type and React
 * Native flag fixed at construction, plus the current locale, the shared user-agent value and the
 * wall-clock time when it is created.
 */
package com.tradplus.ads;

import com.snap.corekit.metrics.models.KitEventBase;
import com.snap.corekit.metrics.models.KitPluginType;
import com.snap.corekit.metrics.models.KitType;

import java.util.Locale;

public class KitEventFactory {
    private final String clientId;
    private final KitPluginType pluginType;
    private final boolean fromReactNative;
    private String suffix = "";

    KitEventFactory(String clientId, KitPluginType kitPluginType, boolean fromReactNative) {
        this.clientId = clientId;
        this.pluginType = kitPluginType;
        this.fromReactNative = fromReactNative;
    }

    public KitEventBase createEvent(KitType kitType, String kitVariantVersion) {
        // A null default locale is sent as an empty string, so toString is never called on null.
        final Locale defaultLocale = Locale.getDefault();
        return new KitEventBase.Builder()
                .kit_variant(kitType)
                .kit_variant_version(kitVariantVersion)
                .oauth_client_id(clientId)
                .kit_user_agent(KitUserAgent.value)
                .locale(defaultLocale == null ? "" : defaultLocale.toString())
                .kit_client_timestamp_millis(System.currentTimeMillis())
                .kit_plugin_type(pluginType)
                .is_from_react_native_plugin(fromReactNative)
                .build();
    }
}
