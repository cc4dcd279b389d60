package com.caldebex.fotorsdk.collage.entity;

import java.util.List;

/**
 * A collage background pack's config (Gson, the packs' common shape): its title, its key and its
 * backgrounds ("classes").
 */
public class BackgroundPackInfo {

    private String title;
    private String package_key;
    private List<BackgroundInfo> classes;

    public String getTitle() {
        return title;
    }

    public String getPackage_key() {
        return package_key;
    }

    public List<BackgroundInfo> getClasses() {
        return classes;
    }
}
