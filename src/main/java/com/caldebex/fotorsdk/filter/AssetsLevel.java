package com.caldebex.fotorsdk.filter;

/**
 * Size level an effect's assets are read at: the full original, a medium copy ("m_" textures),
 * a small copy ("s_" textures) or the list preview.
 */
public enum AssetsLevel {
    ORIGINAL,
    MEDIUM,
    SMALL,
    PREVIEW
}
