package com.caldebex.fotorsdk.share;

/** Argument keys of the share pages. */
public final class ShareConstants {
    private ShareConstants() {
    }

    /** Which collage page a "collage_saved" share came from; reported as the share's source. */
    public static final String KEY_COLLAGE_SOURCE = "extra_collage_source";
}
