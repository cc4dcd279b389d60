package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A mosaic pack's config file: its title and the names of its textures. */
public class MosaicConfig {
    public String title;
    public List<MosaicItem> classes;

    public static class MosaicItem {
        /** The texture file; "s_" + resName is its icon and "m_" + resName its preview. */
        public String resName;
    }
}
