package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.editor.art.changesky.strings.LiteralStrings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds static resource URLs on one fixed base.
 */
public final class StaticUrls {
    public static final StaticUrls INSTANCE = new StaticUrls();

    private StaticUrls() {
    }

    private final String getBaseUrl() {
        return EnvironmentSwitch.getApiBaseUrl("https://dl.static-assets.example/") + "static/";
    }

    /**
     * resName is appended without encoding: base + resource prefix + resName.
     */
    public static final String getResourceUrl(String resName) {
        Intrinsics.checkNotNullParameter(resName, "resName");
        return joinBaseUrl(LiteralStrings.resourcePathPrefix + resName);
    }

    private static final String joinBaseUrl(String path) {
        return INSTANCE.getBaseUrl() + path;
    }

    public static final String getTryProUrl(String resName) {
        Intrinsics.checkNotNullParameter(resName, "resName");
        return joinBaseUrl("try_pro_features/" + resName);
    }

    /**
     * Uses its own copy of the base URL, so changing getBaseUrl does not change this. "x" gives
     * ".../static/ai_makeup/x".
     */
    public final String getAiMakeupUrl(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return EnvironmentSwitch.getApiBaseUrl("https://dl.static-assets.example/") + "static/" + "ai_makeup/" + name;
    }
}
