/*
 * Turns a subclass's ordered package list into a priority map at construction, so contains only
 * checks that map.
 */
package com.caldebex.fotorsdk.share.executor.config;

import java.util.HashMap;
import java.util.Map;

public abstract class SharePackageConfig {

    private Map<String, Integer> priorities = new HashMap<>();

    public SharePackageConfig() {
        loadPriorities(getPackageNames());
    }

    public abstract String[] getPackageNames();

    private void loadPriorities(String[] packages) {
        for (int i = 0; i < packages.length; i++) {
            // Priorities count down from 50, so the third entry gets 48, and a repeated name keeps
            // its later, lower value.
            priorities.put(packages[i], 50 - i);
        }
    }

    public boolean contains(String packageName) {
        return priorities.get(packageName) != null;
    }
}
