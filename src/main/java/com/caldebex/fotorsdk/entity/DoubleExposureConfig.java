package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A double-exposure pack's config: its title, theme and pictures. */
public class DoubleExposureConfig {
    public String title;
    public String theme;
    public List<DoubleExposureItem> classes;

    public static class DoubleExposureItem {
        /** The picture file in the pack. */
        public String resName;
    }
}
