/*
 * Supplies the row holders that BasePackageAdapter asks for in the mosaic list: pack tiles, style
 * rows, the store tile, dividers and recommended packs. Style rows and the store tile receive the
 * item listener when they are created, so setOnItemClickListener must be called before the list
 * first builds them. Pack tiles get the adapter itself as their PackageClickListener, so pack taps
 * come back to BasePackageAdapter. clearSelection works on the shared data objects and redraws
 * everything. The pack and style binders cast data to MosaicPackInfo and
 * MosaicPackInfo.MosaicInfo, so the data must supply those types.
 */
package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.ExpandRecommendHolder;
import com.caldebex.fotorsdk.editor.feature.utils.SimpleResourceItemHolder;
import com.caldebex.fotorsdk.entity.MosaicPackInfo;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.BasePackageAdapter;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandItemListener;
import com.caldebex.fotorsdk.expand.ExpandPackageHolder;
import com.caldebex.fotorsdk.expand.PackageClickListener;
import com.caldebex.fotorsdk.expand.SimpleDivideHolder;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.store.api.ImageUrlBuilder;

import java.util.List;

/**
 * The mosaic list of MosaicFeature: packs that open into their mosaic styles, a store tile,
 * dividers and recommended packs. A style click goes to the item listener; a pack click opens or
 * closes the pack (BasePackageAdapter).
 */
public class MosaicInfoAdapter extends BasePackageAdapter {

    /**
     * Null until set; holders already created keep whatever listener they were given.
     */
    private ExpandItemListener listener;

    /**
     * Affects only holders created after this call; existing holders are not updated.
     */
    public void setOnItemClickListener(ExpandItemListener listener) {
        this.listener = listener;
    }

    /** Unmarks every style, in open and closed packs alike (the eraser has no style). */
    public void clearSelection() {
        // A pack entry's own isSelected is left as it is, so its open mark survives; only styles
        // are unmarked.
        for (ExpandData data : getAllData()) {
            if (data.getType() == ExpandData.TYPE_ITEM) {
                data.isSelected = false;
            }
            // Only pack entries provide a child list; a null list is skipped.
            List<? extends ExpandData> items = data.getType() == ExpandData.TYPE_PACKAGE ? data.getItemList() : null;
            if (items != null) {
                for (ExpandData item : items) {
                    item.isSelected = false;
                }
            }
        }
        // Full redraw, because the changed rows are not tracked.
        notifyDataSetChanged();
    }

    @Override
    protected ExpandPackageHolder createPackageHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_package_layout, parent, false);
        // The adapter is passed as the pack's click listener, so a pack tap returns here to open
        // or close the pack.
        return new MosaicPackageHolder(view, this);
    }

    @Override
    protected BaseExpandViewHolder createItemHolder(ViewGroup parent) {
        MosaicItemHolder holder = new MosaicItemHolder(parent);
        // The listener is captured now, so it has to be set on the adapter first.
        holder.setClickListener(listener);
        return holder;
    }

    @Override
    protected BaseExpandViewHolder createDivideHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_divider, parent, false);
        return new SimpleDivideHolder(view);
    }

    @Override
    protected BaseExpandViewHolder createStoreHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_store_layout, parent, false);
        MosaicStoreHolder holder = new MosaicStoreHolder(view, "mosaic");
        // Store tile taps go to the same item listener as style taps.
        holder.setItemListener(listener);
        return holder;
    }

    @Override
    protected BaseExpandViewHolder createRecommendHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_recommend_pack, parent, false);
        // Recommended packs get no listener here.
        return new ExpandRecommendHolder(view, null);
    }

    /** A pack tile: its cover, the pro mask of a paid pack and the open mark. */
    static class MosaicPackageHolder extends ExpandPackageHolder {
        private final ImageView coverView;
        private final View proMask;
        private final View selectedIcon;
        private final View dotView;

        MosaicPackageHolder(View itemView, PackageClickListener listener) {
            super(itemView, listener);
            coverView = itemView.findViewById(R.id.item_mosaic_package_cover);
            proMask = itemView.findViewById(R.id.item_mosaic_package_pro_mask);
            selectedIcon = itemView.findViewById(R.id.item_mosaic_package_selected);
            dotView = itemView.findViewById(R.id.item_mosaic_package_dot);
        }

        @Override
        public void bind(ExpandData data) {
            super.bind(data);
            // Holds only if every pack entry is a MosaicPackInfo; any other ExpandData type throws
            // ClassCastException.
            MosaicPackInfo packInfo = (MosaicPackInfo) data;
            // The cover URL is built from pkgCover; the loading image serves both while loading
            // and on failure, and corners are rounded to the package radius.
            Glide.with(coverView)
                    .load(ImageUrlBuilder.build(packInfo.pkgCover))
                    .placeholder(R.drawable.fotor_editor_res_cover_loading)
                    .error(R.drawable.fotor_editor_res_cover_loading)
                    .transform(new RoundedCorners(coverView.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                    .into(coverView);
            // Shown when PaidResourceManager reports this pack id as paid.
            proMask.setVisibility(PaidResourceManager.getInstance().isPaid(packInfo.packID) ? View.VISIBLE : View.GONE);
            // Open mark, driven by the pack's isSelected, which clearSelection leaves untouched.
            selectedIcon.setVisibility(packInfo.isSelected ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE, so the dot keeps its space and the tile layout does not
            // shift.
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    /** A mosaic style: a smudge style shows its built-in icon, a texture style its pack's icon file. */
    static class MosaicItemHolder extends SimpleResourceItemHolder {

        MosaicItemHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(ExpandData data) {
            super.bind(data);
            // Same rule as for packs: every style entry must be a MosaicPackInfo.MosaicInfo.
            MosaicPackInfo.MosaicInfo info = (MosaicPackInfo.MosaicInfo) data;
            // Smudge styles set a resource id directly with no loading; other styles load iconPath
            // resolved against pluginRef.
            if (info.isSmudge) {
                coverImage.setImageResource(info.smudgeIcon);
            } else {
                Glide.with(coverImage)
                        .load(ExpandData.createImageUri(info.iconPath, info.pluginRef))
                        .placeholder(R.drawable.fotor_editor_res_cover_loading)
                        .error(R.drawable.fotor_editor_res_cover_loading)
                        .into(coverImage);
            }
            // pluginRef is checked first, so a style without one never shows the pro mask;
            // otherwise its pack's paid state decides.
            proMask.setVisibility(info.pluginRef != null && PaidResourceManager.getInstance().isPaid(info.pluginRef.getPackId())
                    ? View.VISIBLE : View.GONE);
        }
    }
}
