package com.caldebex.fotorsdk.collage.entity;

import java.util.List;

/**
 * A collage template pack's config (Gson, the packs' common shape): its title, its key and its
 * templates ("classes", each naming its template file in the pack).
 */
public class TemplatePackInfo {

    private String title;
    private String package_key;
    private List<TemplateInfo> classes;

    public String getTitle() {
        return title;
    }

    public String getPackage_key() {
        return package_key;
    }

    public List<TemplateInfo> getTemplateInfos() {
        return classes;
    }
}
