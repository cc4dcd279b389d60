package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A duotone pack's config: its title, theme, sort order and items (maps, layers and script). */
public class DuoToneConfig {
    public String title;
    public String theme;
    public int sort;
    public List<DoubleExposureItem> classes;

    public static class DoubleExposureItem {
        public String resName;
        /** The base map, the back plate, the front mask and the script file. */
        public String base_map;
        public String back_item;
        public String front_item;
        public String algorithm_file;
        /** Above 0 when the item needs a subscription. */
        public int isPro;
    }
}
