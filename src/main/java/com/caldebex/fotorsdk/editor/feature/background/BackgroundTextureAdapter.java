/*
 * Builds the view holders for the background texture list on top of BasePackageAdapter: an ad
 * tile, pack headers, items, dividers, recommended packs and a store entry. getItemType marks
 * BackgroundInfoAd rows as TYPE_AD so onCreateViewHolder can build the ad holder, and every other
 * type goes to the base class. Taps are split between two listeners set from outside: the ad
 * listener gets the ad tile, and the item listener gets items, store and recommended-pack taps.
 * Set the item listener before holders are created, because item and store holders take its value
 * at creation time.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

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

    /** The background feature: it opens the ad tile's target. */
    public interface AdClickListener {
        void onAdItemClick(ExpandData data);
    }

    private ExpandItemListener listener;
    private AdClickListener adListener;
    /** True while the list starts with the ad tile (row 0). */
    private boolean hasAd;

    /**
     * Inflated without attaching to parent, since the RecyclerView attaches the row itself; the
     * holder is given this adapter. Protected, so a subclass can supply a different ad holder.
     */
    protected BackgroundAdHolder createAdHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_ad, parent, false);
        return new BackgroundAdHolder(view, this);
    }

    public void setToolListener(ExpandItemListener listener) {
        this.listener = listener;
    }

    public void setAdListener(AdClickListener adListener) {
        this.adListener = adListener;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean hasAd() {
        return hasAd;
    }

    @Override
    protected int getItemType(int position) {
        // Tested before the base type, so a BackgroundInfoAd row is TYPE_AD whatever the base
        // class would return for it.
        if (dataList.get(position) instanceof BackgroundPackInfo.BackgroundInfoAd) {
            return ExpandData.TYPE_AD;
        }
        return super.getItemType(position);
    }

    @NonNull
    @Override
    public BaseExpandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_AD is built here; every other view type is left to the base class.
        if (viewType == ExpandData.TYPE_AD) {
            return createAdHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /** A tap on a row that is no pack: the ad tile goes to the ad listener, an item to the item listener. */
    public void onItemClick(ExpandData info, int pos) {
        // An ad tap never falls through to the item listener; with no ad listener set, it is
        // dropped.
        if (info instanceof BackgroundPackInfo.BackgroundInfoAd) {
            if (adListener != null) {
                adListener.onAdItemClick(info);
            }
        } else if (listener != null) {
            listener.onItemClick(info, pos);
        }
    }

    @Override
    protected BaseExpandViewHolder createDivideHolder(ViewGroup parent) {
        // Reuses the mosaic divider layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_divider, parent, false);
        return new SimpleDivideHolder(view);
    }

    @Override
    protected BaseExpandViewHolder createItemHolder(ViewGroup parent) {
        // The holder keeps the listener as it is now, so a listener set later does not reach
        // holders already built.
        SimpleResourceItemHolder holder = new BackgroundInfoHolder(parent);
        holder.setClickListener(listener);
        return holder;
    }

    @Override
    protected ExpandPackageHolder createPackageHolder(ViewGroup parent) {
        // Reuses the mosaic package layout; the package holder receives this adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_package_layout, parent, false);
        return new BackgroundPackageHolder(view, this);
    }

    @Override
    protected BaseExpandViewHolder createRecommendHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_recommend_pack, parent, false);
        // A recommended pack is not installed yet: its tap opens the download, as the store entry does.
        return new ExpandRecommendHolder(view, bean -> {
            // The field is read at tap time, so this holder follows later listener changes, unlike
            // the item and store holders.
            if (listener != null) {
                listener.onStoreClick(bean);
            }
        });
    }

    @Override
    protected BaseExpandViewHolder createStoreHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_store_layout, parent, false);
        // The store holder is tagged "background" and takes the current item listener.
        MosaicStoreHolder holder = new MosaicStoreHolder(view, "background");
        holder.setItemListener(listener);
        return holder;
    }

}
