/*
 * Forwards ArtPanelView resource type changes to BgRemoverActivity through its static bridge. It
 * passes the stored activity and the showCustomCategory flag unchanged.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import com.caldebex.fotorsdk.editor.art.ArtPanelView;

public final class BgRemoverPanelListener implements ArtPanelView.ArtPanelChangeListener {
    public final BgRemoverActivity activity;

    public BgRemoverPanelListener(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceTypeChanged(boolean showCustomCategory) {
        BgRemoverActivity.onResourceTypeChangedBridge(activity, showCustomCategory);
    }
}
