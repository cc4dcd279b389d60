package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A double-filters pack's config: its title, theme, sort order and filters. */
public class DoubleFiltersConfig {
    public String title;
    public String theme;
    public int sort;
    public List<DoubleFiltersItem> classes;

    public static class DoubleFiltersItem {
        private String resName;
        private String size;
        private String default_strength;
        private String invert_algorithm_file;
        private String matting_algorithm_file;
        /** Above 0 when the filter needs a subscription. */
        public int isPro;

        public String getResName() {
            return resName;
        }

        /** The LUT size the text algorithm file is built with. */
        public String getSize() {
            return size;
        }

        public String getDefault_strength() {
            return default_strength;
        }

        public String getInvert_algorithm_file() {
            return invert_algorithm_file;
        }

        public String getMatting_algorithm_file() {
            return matting_algorithm_file;
        }
    }
}
