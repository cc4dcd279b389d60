package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A border pack's config: its title, key and borders. */
public class BorderConfig {
    public String title;
    public String package_key;
    public List<BorderItem> classes;

    public static class BorderItem {
        public String title;
        public String algorithm_file;
        /** The border's thickness at thumbnail, medium and original size. */
        public float sThickness;
        public float mThickness;
        public float oThickness;
    }
}
