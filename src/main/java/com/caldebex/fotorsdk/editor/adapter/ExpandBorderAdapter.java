/*
 * Supplies the view holders for a border picker list that mixes dividers, single border effects,
 * effect packs, recommended store packs and a store entry. The inherited BasePackageAdapter calls
 * the five create methods, and each holder binds one kind of ExpandData. Effect thumbnails come
 * from one EffectThumbLoader, built in the constructor from the filter callback, the two delegates
 * and the source bitmap. Row clicks go to the EffectAdapterCallback given to setListener, which is
 * also registered as the package toggle listener. setSelectedId rewrites selection flags in the
 * inherited dataList and then redraws every row.
 */
package com.caldebex.fotorsdk.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.entity.BorderStore;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.BasePackageAdapter;
import com.caldebex.fotorsdk.expand.PackageClickListener;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandPackageHolder;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.api.StoreUrls;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ExpandBorderAdapter extends BasePackageAdapter {
    /**
     * Read from the filter callback and used to inflate row layouts and to start Glide in package
     * rows.
     */
    private final Context context;
    /**
     * One loader serves every effect row, so each EffectHolder bind goes through the same
     * thumbnail pipeline and source bitmap.
     */
    private final EffectThumbLoader thumbLoader;

    /**
     * Null until setListener runs; the effect, store and recommend holders check it on click, so
     * taps before then do nothing.
     */
    private EffectAdapterCallback listener;

    public ExpandBorderAdapter(BaseFilter.FilterCallback filterCallback,
                               EffectThumbLoader.IThumbPluginDelegate iThumbPluginDelegate,
                               EffectThumbLoader.IThumbBlendDelegate iThumbBlendDelegate,
                               Bitmap bitmap) {
        // filterCallback must be non-null, since its context is read here.
        this.context = filterCallback.getContext();
        this.thumbLoader = new EffectThumbLoader(filterCallback, iThumbPluginDelegate, iThumbBlendDelegate, bitmap);
    }

    public void setListener(EffectAdapterCallback listener) {
        this.listener = listener;
        // Also registers the callback with the base adapter as the package toggle listener, so one
        // object receives both row clicks and package toggles.
        setPackageToggleListener(listener);
    }

    /** Selects the effect with the given id and clears the selection of effects inside packs. */
    public void setSelectedId(int effectId) {
        // Each plain effect row is cleared first and then reselected if its id matches. With ids
        // [3, 7, 3] and effectId 3, both rows with id 3 end up selected; an unknown id leaves none
        // selected. A matched row also loses its dot.
        for (int i = 0; i < dataList.size(); i++) {
            ExpandData expandData = dataList.get(i);
            if (expandData instanceof EffectInfo) {
                EffectInfo data = (EffectInfo) expandData;
                data.setSelected(false);
                if (data.getId() == effectId) {
                    data.setSelected(true);
                    data.setShowDot(false);
                }
            } else if (expandData instanceof EffectPackInfo) {
                // Effects inside a pack are only cleared, never matched, and the pack's own
                // isSelected flag is left unchanged.
                EffectPackInfo tmp = (EffectPackInfo) expandData;
                for (EffectInfo info : tmp.fxEffectInfos) {
                    info.setSelected(false);
                }
            }
        }
        // Redraws every row, because the flags of any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    protected BaseExpandViewHolder createDivideHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_frame_divide_item, parent, false);
        return new DividerHolder(itemView);
    }

    @Override
    protected BaseExpandViewHolder createItemHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_border_listview_item, parent, false);
        return new EffectHolder(itemView);
    }

    @Override
    protected ExpandPackageHolder createPackageHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_border_pack, parent, false);
        // The adapter itself is passed as the PackageClickListener host, so taps on package rows
        // reach this adapter's inherited handling.
        return new PackageHolder(itemView, this);
    }

    @Override
    protected BaseExpandViewHolder createRecommendHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_border_pack_recommend, parent, false);
        return new RecommendHolder(itemView);
    }

    @Override
    protected BaseExpandViewHolder createStoreHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_frame_store_item, parent, false);
        return new StoreHolder(itemView);
    }

    /**
     * Static because a divider needs no adapter state, and bind has nothing to fill.
     */
    private static class DividerHolder extends BaseExpandViewHolder {

        public DividerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ExpandData data) {

        }
    }

    private class PackageHolder extends ExpandPackageHolder {

        ImageView coverView;
        FotorCheckedTextView textView;
        View maskView;
        View proMask;
        View dotView;

        public PackageHolder(View itemView, PackageClickListener host) {
            super(itemView, host);
            coverView = itemView.findViewById(R.id.fotor_fx_border_item_cover);
            textView = itemView.findViewById(R.id.fotor_fx_border_item_textview);
            proMask = itemView.findViewById(R.id.fotor_fx_border_item_pro_mask);
            maskView = itemView.findViewById(R.id.fotor_fx_border_item_mask_view);
            dotView = itemView.findViewById(R.id.fotor_fx_border_item_dot);
        }

        /**
         * A pack counts as pro only when it is on the paid list and the remote config has not made
         * all resources free.
         */
        private boolean isProPack(EffectPackInfo packInfo) {
            return PaidResourcesList.getInstance().isPaidPack(packInfo.pluginRef.getPackId())
                    && !RemoteConfigManager.getInstance().isAllResourcesFree();
        }

        @Override
        public void bind(ExpandData data) {
            // The base holder bind runs before the pack-specific views are set.
            super.bind(data);

            final EffectPackInfo packInfo = (EffectPackInfo) data;
            final boolean showDot = packInfo.showDot;
            // Built-in packs never show the dot, whatever showDot says.
            final boolean bind = packInfo.pluginRef instanceof PluginHost.BuiltIn;
            Log.i("BorderFeature", "bind data -> packID = " + data.getPackID()
                    + ", showDot = " + data.showDot +", bind = " + bind);
            // INVISIBLE keeps the dot's space, so the row layout stays the same whether or not the
            // dot shows.
            dotView.setVisibility(showDot && !bind ? View.VISIBLE : View.INVISIBLE);
            proMask.setVisibility(isProPack(packInfo) ? View.VISIBLE : View.GONE);

            textView.setText(packInfo.packName);
            final boolean isSelected = packInfo.isSelected;
            textView.setChecked(isSelected);
            maskView.setVisibility(!isSelected ? View.GONE : View.VISIBLE);
            // Stores the adapter position as the row's tag, refreshed on each bind because
            // positions change as rows are added or removed.
            itemView.setTag(getAdapterPosition());

            // Glide is tied to the adapter context; the loading drawable shows while loading and
            // on failure, and corners are rounded with a 5 pixel radius.
            com.bumptech.glide.Glide.with(context)
                    .load(packInfo.getPackCover())
                    .placeholder(R.drawable.fotor_editor_res_cover_loading)
                    .transform(new RoundedCorners(5))
                    .error(R.drawable.fotor_editor_res_cover_loading)
                    .into(coverView);


        }
    }

    private class EffectHolder extends BaseExpandViewHolder {

        public ImageView coverView;
        public ProgressBar progressBar;
        public View maskView;
        public FotorCheckedTextView titleView;
        /**
         * Holds the last bound effect. The click listener reads this field at tap time, so after a
         * rebind it reports the row's current item.
         */
        private EffectInfo info;
        private final View proMask;

        public EffectHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.fotor_fx_effect_effects_listview_item_imageview);
            progressBar = itemView.findViewById(R.id.fotor_fx_effect_effects_listview_item_progressbar);
            maskView = itemView.findViewById(R.id.fotor_fx_border_item_mask_view);
            titleView = itemView.findViewById(R.id.fotor_fx_border_item_textview);
            proMask = itemView.findViewById(R.id.fotor_fx_border_item_pro_mask);
        }

        /**
         * Same pro rule as packs, applied to the pack id of the effect.
         */
        private boolean isProEffect(EffectInfo effectInfo) {
            return PaidResourcesList.getInstance().isPaidPack(effectInfo.getPackId())
                    && !RemoteConfigManager.getInstance().isAllResourcesFree();
        }

        @Override
        public void bind(ExpandData data) {
            info = (EffectInfo) data;
            // A local final copy for the load listener; the spinner shows from load start until
            // completion or cancellation.
            final ProgressBar progressBar = this.progressBar;
            thumbLoader.displayImage(coverView,
                    info,
                    0, new EffectThumbLoader.BitmapLoadListener() {
                        @Override
                        public void onBitmapLoadStart(View view, EffectInfo effectInfo) {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onBitmapLoadCancelled(View view, EffectInfo effectInfo) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onBitmapLoadCompletion(View view, EffectInfo effectInfo) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });

            final boolean isSelected = info.isSelected();
            // INVISIBLE rather than GONE keeps the mask's space as the selection changes.
            maskView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            titleView.setText(info.getTitle());
            titleView.setChecked(isSelected);
            proMask.setVisibility(isProEffect(info) ? View.VISIBLE : View.INVISIBLE);
            // A new listener is set on each bind, replacing the one from the row's previous item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEffectSelected(info);
                    }
                }
            });
        }
    }

    private class StoreHolder extends BaseExpandViewHolder {

        ImageView dotView;

        public StoreHolder(View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.dot_new_resouce);
        }

        @Override
        public void bind(ExpandData data) {
            // The row must be a BorderStore; any other data type throws ClassCastException here.
            BorderStore store = (BorderStore) data;
            final boolean showDot = store.showDot;
            // Unlike the package dot, this one is removed from the layout when hidden.
            dotView.setVisibility(showDot ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A tap on the store row reports onEffectsReset to the listener.
                        listener.onEffectsReset();
                    }
                }
            });
        }
    }

    private class RecommendHolder extends BaseExpandViewHolder {

        private final ImageView coverView;
        private final View proMask;
        private final FotorCheckedTextView nameView;
        /**
         * Set in bind and read later by isPaid and by the click listener, so it must be assigned
         * before either of them runs.
         */
        private Store2ListBean pack;

        public RecommendHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.fotor_fx_border_recommend_cover);
            this.proMask = itemView.findViewById(R.id.fotor_fx_border_recommend_pro_mask);
            this.nameView = itemView.findViewById(R.id.fotor_fx_border_recommend_name);
        }

        /**
         * Uses the bean's own paid flag instead of the paid pack list, but the badge is still
         * dropped when all resources are free.
         */
        private boolean isPaid() {
            return pack.isPaidResource() && !RemoteConfigManager.getInstance().isAllResourcesFree();
        }

        @Override
        public void bind(ExpandData data) {
            pack = (Store2ListBean) data;
            nameView.setText(pack.name);
            // Glide is scoped to the cover view; StoreUrls turns the cover path into a full URL,
            // and the corner radius comes from a dimension resource in pixels.
            com.bumptech.glide.Glide.with(coverView)
                    .load(StoreUrls.getResourceUrl(pack.pkgCover))
                    .placeholder(R.drawable.fotor_editor_res_cover_loading)
                    .error(R.drawable.fotor_editor_res_cover_loading)
                    .transform(new RoundedCorners(
                            coverView.getResources().getDimensionPixelSize(
                                    R.dimen.fotor_simple_package_round_radius)))
                    .into(coverView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExpandDataChanged(pack);
                    }
                }
            });
            // Placed after pack is assigned at the top of bind, since isPaid reads it.
            proMask.setVisibility(isPaid() ? View.VISIBLE : View.GONE);
        }
    }
}
