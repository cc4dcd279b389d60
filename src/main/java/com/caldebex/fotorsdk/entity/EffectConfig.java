package com.caldebex.fotorsdk.entity;

import java.util.List;

/** An effect pack's config.json: its title, key, colour, version and effects. */
public class EffectConfig {
    public String title;
    public String package_key;
    public String packColor;
    public String version;
    public List<EffectItem> classes;

    public static class EffectItem {
        public String title;
        /** The effect's script file in the pack. */
        public String algorithm_file;
        /** The default strength, 0 when the pack gives none. */
        public int defaultBlend;
    }
}
