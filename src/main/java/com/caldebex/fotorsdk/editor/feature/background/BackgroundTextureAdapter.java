package com.caldebex.fotorsdk.editor.feature.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.ExpandRecommendHolder;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicStoreHolder;
import com.caldebex.fotorsdk.editor.feature.utils.SimpleResourceItemHolder;
import com.caldebex.fotorsdk.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.BasePackageAdapter;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandItemListener;
import com.caldebex.fotorsdk.expand.ExpandPackageHolder;
import com.caldebex.fotorsdk.expand.SimpleDivideHolder;

public class BackgroundTextureAdapter extends BasePackageAdapter {

    private ExpandItemListener listener;

    @Override
    protected BackgroundAdHolder createAdHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_ad, parent, false);
        return new BackgroundAdHolder(view, this);
    }

    public void setToolListener(ExpandItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ExpandData info, int pos) {
        if (info instanceof BackgroundPackInfo.BackgroundInfoAd) {
            if (listener != null) {
                listener.onAdClick(info);
            }
        } else {
            super.onItemClick(info, pos);
        }
    }

    @Override
    protected BaseExpandViewHolder createDivideHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_divider, parent, false);
        return new SimpleDivideHolder(view);
    }

    @Override
    protected BaseExpandViewHolder createItemHolder(ViewGroup parent) {
        SimpleResourceItemHolder holder = new BackgroundInfoHolder(parent);
        holder.setClickListener(listener);
        return holder;
    }

    @Override
    protected ExpandPackageHolder createPackageHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_package_layout, parent, false);
        return new BackgroundPackageHolder(view, this);
    }

    @Override
    protected BaseExpandViewHolder createRecommendHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_recommend_pack, parent, false);
        return new ExpandRecommendHolder(view, listener);
    }

    @Override
    protected BaseExpandViewHolder createStoreHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_store_layout, parent, false);
        MosaicStoreHolder holder = new MosaicStoreHolder(view, "background");
        holder.setItemListener(listener);
        return holder;
    }

}
