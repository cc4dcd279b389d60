/*
 * Click listener that passes the holder captured at construction, together with the clicked view,
 * to the static SimpleResourceItemHolder.handleItemClick.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.view.View;

public final class ResourceItemClickListener implements View.OnClickListener {
    public final SimpleResourceItemHolder holder;

    public ResourceItemClickListener(SimpleResourceItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SimpleResourceItemHolder.handleItemClick(this.holder, view);
    }
}
