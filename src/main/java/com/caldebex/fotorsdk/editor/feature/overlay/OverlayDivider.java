/*
 * Divider entry in the overlay tool list, reporting item type -1.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

/**
 * 蒙层分割线 item
 */
public final class OverlayDivider extends OverlayToolItem {
    @Override
    public int getItemType() {
        return -1;
    }
}
