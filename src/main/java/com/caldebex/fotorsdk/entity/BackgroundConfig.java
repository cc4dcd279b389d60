package com.caldebex.fotorsdk.entity;

import java.util.List;

/** A background pack's config: its title and backgrounds (a colour or a texture file). */
public class BackgroundConfig {
    public String title;
    public List<BackgroundItem> classes;

    public static class BackgroundItem {
        /** BackgroundPackInfo.BackgroundInfo.backgroundType. */
        public int type;
        public String color;
        public String name;
        /** The texture file; "s_" + resName is its icon and "m_" + resName its preview. */
        public String resName;
    }
}
