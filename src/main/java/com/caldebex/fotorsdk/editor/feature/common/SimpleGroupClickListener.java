/*
 * Click listener bound to one adapter and one group. Every click passes both, plus the clicked
 * view, to the static SimpleGroupAdapter.ItemHolder.onItemClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.common;

import android.view.View;

import com.caldebex.fotorsdk.api.pojo.ISimpleGroup;

public final class SimpleGroupClickListener implements View.OnClickListener {
    public final SimpleGroupAdapter adapter;
    public final ISimpleGroup group;

    public SimpleGroupClickListener(SimpleGroupAdapter adapter, ISimpleGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SimpleGroupAdapter.ItemHolder.onItemClickBridge(this.adapter, this.group, view);
    }
}
