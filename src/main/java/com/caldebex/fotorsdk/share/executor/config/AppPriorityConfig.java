/*
 * Builds a map from each package name a subclass lists to 50 minus its position, and tells whether
 * a given name is listed.
 */
package com.caldebex.fotorsdk.share.executor.config;

import java.util.HashMap;
import java.util.Map;

public abstract class AppPriorityConfig {

    private Map<String, Integer> priorities = new HashMap<>();

    public AppPriorityConfig() {
        // The subclass override runs here, before any subclass fields are initialized, so it must
        // return a non-null array without relying on them.
        loadPriorities(getPackageNames());
    }

    private void loadPriorities(String[] packageNames) {
        for (int i = 0; i < packageNames.length; i++) {
            final String name = packageNames[i];
            // Index 0 gets 50 and index 3 gets 47; a repeated name keeps the value of its later,
            // lower position.
            priorities.put(name, 50 - i);
        }
    }

    public boolean isListed(String packageName) {
        return priorities.get(packageName) != null;
    }

    public abstract String[] getPackageNames();
}
