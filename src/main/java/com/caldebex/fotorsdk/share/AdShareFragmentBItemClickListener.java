/*
 * Item-click listener for a BaseQuickAdapter list that passes the adapter, the clicked item view
 * and its position unchanged to onShareItemClick on the AdShareFragmentB captured at construction.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdShareFragmentBItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBItemClickListener(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onShareItemClick(baseQuickAdapter, view, i);
    }
}
