/*
 * Runs the effect pack management screen: a vertical list of packs ending in a "more" row, and a
 * two-column grid showing the selected pack's effects with rendered thumbnails. The host activity
 * supplies the source bitmaps, the filter and the data manager in onAttach. The manager feeds
 * loadPacks and receives the visibility switch and favorite toggles, while a tap on a grid
 * thumbnail adds a PreviewLayout on top of the fragment's parent container. Selecting a pack
 * updates the summary highlight, the grid and the switch together. The manager listener and the
 * EventBus subscription are both added after the view is created and both removed in onDestroy.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.Toolbar.LayoutParams;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectMoreInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.ImageFilter.ContextProvider;
import com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.PreviewLayout;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.fotorsdk.widget.entity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FxEffectManageFragment extends Fragment implements OnClickListener, FxEffectDataManager.FxEffectListener {
    private Context context2;
    private Toolbar toolbar;
    private FotorImageButton backButton;
    private FotorTextView titleView;
    private FotorTextView switchStatusText;
    private SwitchCompat packSwitch;

    private RecyclerView summaryRecyclerView;
    private RecyclerView detailRecyclerView;

    private LinearLayoutManager summaryLayoutManager;
    private GridLayoutManager detailLayoutManager;

    private SummaryAdapter summaryAdapter;
    private DetailAdapter detailAdapter;

    private FxEffectDataManager controller;
    private FxEffectHost host;

    /**
     * Pack whose effects fill the grid and whose isShow drives the switch. After each load it is
     * swapped for the same-named pack in the new list, so it points at the current objects.
     */
    private EffectPackInfo selectedPack;
    /**
     * Pack id to name for packs already seen. On a non-reload pass, a pack whose id is absent gets
     * flagged new. Replaced from the controller on reload, added to by selectPack and trimmed by
     * delete events.
     */
    private Map<Long, CharSequence> packNames2;

    /**
     * Source for the small grid thumbnails; previewBitmap feeds the full-size preview loader.
     */
    private Bitmap originBitmap;
    private Bitmap previewBitmap;
    private PreviewLayout previewLayout;
    private FrameLayout container;
    private BaseFilter.FilterCallback filterEngine;

    /**
     * Counts successful visibility toggles. Leaving the screen notifies categories only when this
     * is above 0.
     */
    private int changeCount;

    @Override
    public void onAttach(Context context) {
        // Every host-derived field is set only when the context implements FxEffectHost. Otherwise
        // controller stays null, so loadPacks returns at once and no listener is added.
        super.onAttach(context);
        context2 = context;
        packNames2 = new HashMap<Long, CharSequence>();
        if (context instanceof FxEffectHost) {
            host = (FxEffectHost) context;
            originBitmap = host.getOriginalBitmap();
            previewBitmap = host.getPreviewBitmap();
            filterEngine = host.getFilter();

            controller = host.getEffectPanel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent must be a FrameLayout or this cast throws; preview overlays are added to it
        // later.
        this.container = (FrameLayout) container;
        View view = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_fragment, container, false);
        // Views are wired here, after onAttach, so DetailAdapter's constructor already sees the
        // host's filter and bitmaps.
        initToolbar(view);
        initRecyclerViews(view);
        // Paired with unregister in onDestroy; onDeletePackage runs only between the two.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // reload=true skips new-pack flagging and replaces packNames2 with the controller's names.
        // The listener is added afterwards, so later onPacksLoaded calls use reload=false.
        loadPacks(true);
        if (controller != null) {
            controller.addListener(this);
        }
    }

    private void initToolbar(View view) {
        View actionBar = LayoutInflater.from(context2).inflate(R.layout.fotor_feature_fx_effect_manage_action_bar, null);
        LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar = (Toolbar) view.findViewById(R.id.toolBar);

        toolbar.addView(actionBar, lp);

        backButton = (FotorImageButton) actionBar.findViewById(R.id.fotor_actionbar_back);
        backButton.setImageResource(R.drawable.fotor_ic_close_white);
        backButton.setOnClickListener(this);

        titleView = (FotorTextView) actionBar.findViewById(R.id.fotor_actionbar_title);
        titleView.setText(R.string.fotor_fx_effect_manage_text);

        switchStatusText = (FotorTextView) view.findViewById(R.id.fotor_switch_status_text);
        packSwitch = (SwitchCompat) view.findViewById(R.id.effect_pack_switch);
        packSwitch.setOnClickListener(this);
    }

    private void initRecyclerViews(View container) {
        summaryAdapter = new SummaryAdapter(context2);
        summaryLayoutManager = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        summaryRecyclerView = (RecyclerView) container.findViewById(R.id.fx_effect_pack_summary);
        summaryRecyclerView.setAdapter(summaryAdapter);
        summaryRecyclerView.setLayoutManager(summaryLayoutManager);

        detailAdapter = new DetailAdapter(context2);
        detailLayoutManager = new GridLayoutManager(context2, 2, LinearLayout.VERTICAL, false);
        detailRecyclerView = (RecyclerView) container.findViewById(R.id.fx_effect_pack_detail_info);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.setLayoutManager(detailLayoutManager);
        // Without an animator, notifyItemChanged after a favorite toggle redraws the cell in place
        // instead of cross-fading it.
        detailRecyclerView.setItemAnimator(null);

        // Pixel offsets become floats for GridSpacingDecoration, which takes the vertical gap
        // before the horizontal one.
        float hsp = context2.getResources().getDimensionPixelOffset(R.dimen.fotor_design_margin_medium_low);
        float vsp = context2.getResources().getDimensionPixelOffset(R.dimen.fotor_design_3dp);

        // Column count 2 matches the GridLayoutManager span count above.
        detailRecyclerView.addItemDecoration(new GridSpacingDecoration(vsp, hsp, 2));
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            if (host != null) {
                // Notifies categories only after one or more successful toggles.
                if (controller != null && changeCount > 0) {
                    controller.notifyVisibleEffectIds();
                }
                host.hideEffectPanel();
            }
        } else if (view == packSwitch) {
            // Nothing is selected while the pack list is empty or was never loaded.
            if (selectedPack == null) return;

            // The new state comes from the pack model, not from the switch, which has already
            // flipped itself on click.
            boolean show = !selectedPack.isShow;
            if (controller.setPackShown(selectedPack, show)) {
                changeCount++;
                switchStatusText.setText(show ?
                        R.string.fotor_fx_effect_switch_on_des :
                        R.string.fotor_fx_effect_switch_off_des);
                TextUtils.isEmpty(selectedPack.packageKey);
            } else {
                // revert changes
                switchStatusText.setText(selectedPack.isShow ?
                        R.string.fotor_fx_effect_switch_on_des :
                        R.string.fotor_fx_effect_switch_off_des);
                packSwitch.setChecked(selectedPack.isShow);
            }
        }
    }

    /**
     * Rebuilds the summary from the controller, flags unseen packs on incremental loads, then
     * keeps the current selection if its pack survives, or else selects the first pack.
     */
    private void loadPacks(boolean reload) {
        if (controller == null) return;
        // A separate list is kept, but the packs are the same objects, so isNewPack writes below
        // reach them.
        List<EffectPackInfo> packs = new ArrayList<EffectPackInfo>(controller.clearNewPackFlags());

        if (!reload) {
            // Example: packNames2 holds ids 1 and 2 and the load returns 1, 2 and 3; pack 3 gets
            // isNewPack and shows its indicator until selected.
            for (EffectPackInfo pack : packs) {
                if (!packNames2.containsKey(pack.getPackID())) {
                    pack.isNewPack = true;
                }
            }
        }

        if (reload) {
            packNames2 = controller.getPackNames();
        }

        summaryAdapter.setPacks(packs);
        if (selectedPack != null) {
            boolean found = false;
            if (packs.size() > 0) {
                for (EffectPackInfo p : packs) {
                    // Packs are matched by name because a load can return new objects for the same
                    // pack.
                    if (p.packName.equals(selectedPack.packName)) {
                        selectedPack = p;
                        found = true;
                        break;
                    }
                }
            }
            // setPacks just cleared all selection flags, so the surviving pack must be selected
            // again.
            if (found) {
                // update summary to keep the selection consistent
                summaryAdapter.selectPack(selectedPack);
                // refresh current display
                detailAdapter.setItems(selectedPack.fxEffectInfos);
                showSwitchState(selectedPack);
            } else if (packs.size() > 0) {
                // select the first one
                selectPack(packs.get(0));
            }
        } else if (packs.size() > 0) {
            // select first pack
            selectPack(packs.get(0));
        }
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent ev) {
        // Only type 2 events are handled. A removed id makes that pack count as new again if a
        // later non-reload load returns it.
        if (ev.getType() != 2) return;
        for (Long key : ev.getDeleteIds()) {
            packNames2.remove(key);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With host and controller cleared, the thumbnail delegates fall back to null and 100, and
        // the click handlers do nothing.
        host = null;
        if (controller != null) {
            controller.removeListener(this);
            controller = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPacksLoaded() {
        // Incremental load, so packs absent from packNames2 are flagged new.
        loadPacks(false);
    }

    @Override
    public void onCategoriesChanged(boolean reload) {
    }

    @Override
    public void onPackShowChanged(EffectPackInfo pack, boolean show) {
    }

    public void onCategoriesChanged(List<Integer> categoryTypes) {
    }

    /** The page itself asks the manager for this (notifyVisibleEffectIds); nothing to redo here. */
    @Override
    public void onVisibleEffectsChanged(List<Integer> effectIds) {
    }

    public void closePreview() {
        if (previewLayout != null) {
            // Acts only on the most recently created preview.
            previewLayout.playExitAnimation();
        }
    }

    public boolean isPreviewShowing() {
        // True when the topmost child of the parent container is a preview. An empty container
        // gives getChildAt(-1), which returns null, so the result is false.
        return container.getChildAt(container.getChildCount() - 1) instanceof PreviewLayout;
    }

    private EffectThumbLoader.IThumbPluginDelegate createPluginDelegate() {
        return new EffectThumbLoader.IThumbPluginDelegate() {
            @Nullable
            @Override
            public AssetSource getCurrentPlugin(EffectInfo ei) {
                if (controller != null) {
                    // The pack is looked up by the effect's own id; the result is null once the
                    // fragment is destroyed or no pack matches.
                    EffectPackInfo packInfo = controller.getPackById(ei.getId());
                    if (packInfo != null) {
                        return (AssetSource) packInfo.pluginRef;
                    }
                }
                return null;
            }
        };
    }

    private EffectThumbLoader.IThumbBlendDelegate createBlendDelegate() {
        return new EffectThumbLoader.IThumbBlendDelegate() {
            @Override
            public int getBlend(EffectInfo effectInfo) {
                if (controller != null) {
                    return controller.getDefaultBlend(effectInfo.getId());
                }
                // Blend used when no controller is attached.
                return 100;
            }
        };
    }

    private void showSwitchState(EffectPackInfo packInfo) {
        boolean show = packInfo.isShow;
        // Text and checked state both come from the model, so the switch matches the pack after
        // any reselection.
        switchStatusText.setText(show ? R.string.fotor_fx_effect_switch_on_des : R.string.fotor_fx_effect_switch_off_des);
        packSwitch.setChecked(show);
    }

    private void selectPack(EffectPackInfo pack) {
        // Reselecting the same object does nothing. Otherwise its new flag is cleared and its id
        // recorded, so later loads don't flag it again.
        if (selectedPack != pack) {
            pack.isNewPack = false;
            packNames2.put(pack.getPackID(), pack.packName.toString());
            summaryAdapter.selectPack(pack);
            detailAdapter.setItems(pack.fxEffectInfos);
            selectedPack = pack;
            showSwitchState(pack);
        }
    }

    /**
     * Shared base so the summary adapter binds either a pack row or the "more" row through one
     * call.
     */
    private abstract static class ExpandViewHolder extends ViewHolder implements OnClickListener {
        public ExpandViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindData(ExpandData data, boolean selected);
    }

    /**
     * Holds the packs plus one trailing EffectMoreInfo row; selectedFlags runs parallel to items,
     * with at most one true entry.
     */
    private class SummaryAdapter extends Adapter<ExpandViewHolder> {
        private final Context context;
        private final List<ExpandData> items;
        private boolean[] selectedFlags;

        protected SummaryAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<ExpandData>();
        }

        protected void selectPack(EffectPackInfo selected) {
            if (selected == null) return;
            // Precondition: selected must be in items, because its index is used directly below.
            int index = items.indexOf(selected);
            // reset the flag array to clear current selected
            selectedFlags = new boolean[items.size()];
            selectedFlags[index] = true;
            notifyDataSetChanged();
        }

        protected void setPacks(List<EffectPackInfo> packs) {
            // A null or empty list leaves the current rows untouched. Otherwise the flag array is
            // rebuilt, which clears the selection.
            if (packs != null && packs.size() > 0) {
                items.clear();
                items.addAll(packs);
                EffectMoreInfo moreInfo = new EffectMoreInfo();
                // The "more" row label is a string resource followed by "...".
                moreInfo.moreName = context.getString(R.string.fotor_feature_decoration) + "...";
                items.add(moreInfo);
                selectedFlags = new boolean[items.size()];
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getPackID();
        }

        @Override
        public int getItemViewType(int position) {
            // The data's type picks the holder class in onCreateViewHolder; both kinds inflate the
            // same layout.
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(ExpandViewHolder holder, int position) {
            holder.bindData(items.get(position), selectedFlags[position]);
        }

        @Override
        public ExpandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_summary_item, parent, false);
            if (viewType == ExpandData.TYPE_MORE) {
                return new MoreViewHolder(view);
            } else {
                return new PackViewHolder(view);
            }
        }
    }

    private class PackViewHolder extends ExpandViewHolder {
        private final FotorNewIndicatorTextView nameText;
        private final View newIndicator;

        /**
         * Latest data bound to this holder; a click selects it.
         */
        private EffectPackInfo boundPack;

        protected PackViewHolder(View itemView) {
            super(itemView);
            nameText = (FotorNewIndicatorTextView) itemView.findViewById(R.id.effect_pack_name);
            newIndicator = itemView.findViewById(R.id.indicator_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(ExpandData data, boolean selected) {
            EffectPackInfo packInfo = (EffectPackInfo) data;
            itemView.setSelected(selected);
            nameText.setSelected(selected);
            nameText.setText(packInfo.packName);
            // Shown while the pack is flagged new, which lasts until selectPack clears it.
            newIndicator.setVisibility(packInfo.isNewPack ? View.VISIBLE : View.GONE);
            boundPack = packInfo;
        }

        @Override
        public void onClick(View view) {
            selectPack(boundPack);
        }
    }

    private class MoreViewHolder extends ExpandViewHolder {
        private final FotorNewIndicatorTextView nameText;

        public MoreViewHolder(View itemView) {
            super(itemView);
            nameText = (FotorNewIndicatorTextView) itemView.findViewById(R.id.effect_pack_name);
            itemView.setOnClickListener(this);
        }

        @Override
        protected void bindData(ExpandData data, boolean selected) {
            EffectMoreInfo moreInfo = (EffectMoreInfo) data;
            nameText.setText(moreInfo.moreName);
        }

        @Override
        public void onClick(View view) {
            if (host != null) {
                // The "more" row selects nothing; it only asks the host to refresh.
                host.refreshPreview();
            }
        }
    }

    /**
     * Grid adapter for the selected pack's effects; every holder shares two loaders, one rendering
     * from the original bitmap and one from the preview bitmap.
     */
    private class DetailAdapter extends Adapter<DetailViewHolder> {
        private final Context context;
        private final List<EffectInfo> items;
        private EffectThumbLoader thumbLoader;
        private EffectThumbLoader fullLoader;

        protected DetailAdapter(Context context) {
            this.context = context;
            items = new ArrayList<EffectInfo>();

            // A loader is created only when both the filter and its bitmap were supplied;
            // otherwise it stays null.
            if (filterEngine != null && originBitmap != null) {
                thumbLoader = new EffectThumbLoader(filterEngine, createPluginDelegate(), createBlendDelegate(), originBitmap);
            }
            if (filterEngine != null && previewBitmap != null) {
                fullLoader = new EffectThumbLoader(filterEngine, createPluginDelegate(), createBlendDelegate(), previewBitmap);
            }

            // Item ids are effect ids, so RecyclerView can match rows across full refreshes.
            setHasStableIds(true);
        }

        /**
         * Set list items.
         *
         * @param items
         */
        protected void setItems(List<EffectInfo> items) {
            // A null or empty list leaves the previous effects in the grid.
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getId();
        }

        /**
         * Returns the live list, which holders use to find their position after a favorite toggle.
         */
        public List<EffectInfo> getItems() {
            return items;
        }

        @Override
        public void onBindViewHolder(DetailViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_detail_item, parent, false);
            return new DetailViewHolder(view, thumbLoader, fullLoader);
        }
    }

    /**
     * Grid cell: a square thumbnail that opens the preview, a favorite icon that toggles, and a
     * name. It remembers the last bound effect so thumbnails are not redrawn needlessly.
     */
    private class DetailViewHolder extends ViewHolder implements OnClickListener {
        private final RatioImageView thumbImage;
        private final ImageView selectedIcon;
        private final FotorTextView nameText;
        private final EffectThumbLoader thumbLoader;
        private final EffectThumbLoader previewLoader;
        private EffectInfo boundEffect;
        private final FotorProgressBar progressBar;

        protected DetailViewHolder(View itemView, EffectThumbLoader thumbLoader,
                                   EffectThumbLoader previewLoader) {
            super(itemView);
            this.thumbLoader = thumbLoader;
            this.previewLoader = previewLoader;
            thumbImage = (RatioImageView) itemView.findViewById(R.id.thumb_image_view);
            thumbImage.setRatio(1);
            progressBar = (FotorProgressBar) itemView.findViewById(R.id.effect_progressbar);
            nameText = (FotorTextView) itemView.findViewById(R.id.effect_info_name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.effect_is_selected);
        }

        protected void bind(final EffectInfo effectInfo) {
            // Listeners are set again on every bind so the thumbnail click captures this
            // effectInfo, not a recycled one.
            selectedIcon.setOnClickListener(this);
            thumbImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one preview at a time; another tap while it shows is ignored.
                    if (isPreviewShowing()) {
                        return;
                    }
                    previewLayout = new PreviewLayout(context2);
                    previewLayout.setContainer(container);

                    ThumbViewInfo viewInfo = new ThumbViewInfo();
                    viewInfo.mBitmap = previewBitmap;
                    viewInfo.mLoader = previewLoader;
                    viewInfo.mEffectInfo = effectInfo;
                    Rect bounds = new Rect();
                    // The thumbnail's visible rectangle in root view coordinates goes to the
                    // preview with the effect and loader.
                    thumbImage.getGlobalVisibleRect(bounds);
                    viewInfo.setBounds(bounds);
                    previewLayout.setData(viewInfo);
                    container.addView(previewLayout);
                    previewLayout.observeGlobalLayout();
                }
            });

            nameText.setText(effectInfo.getTitle());
            selectedIcon.setSelected(effectInfo.isFavorite());
            nameText.setSelected(effectInfo.isFavorite());

            // The thumbnail loads only when the holder gets a different effect id. Example: after
            // a favorite toggle, notifyItemChanged rebinds the same id, so the image stays and no
            // progress bar appears.
            if (boundEffect == null || boundEffect.getId() != effectInfo.getId()) {
                thumbLoader.displayImage(thumbImage, effectInfo, 0, new EffectThumbLoader.BitmapLoadListener() {
                    @Override
                    public void onBitmapLoadStart(View view, EffectInfo effectInfo) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBitmapLoadCompletion(View view, EffectInfo effectInfo) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBitmapLoadCancelled(View view, EffectInfo effectInfo) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            // Set after the id check, so the next bind compares against this effect.
            boundEffect = effectInfo;
        }

        @Override
        public void onClick(View view) {
            if (controller != null) {
                if (boundEffect == null) return;
                // The icon's selected state was set from isFavorite at bind time, so it picks
                // remove or add.
                if (selectedIcon.isSelected()) {
                    controller.removeFavorite(boundEffect, true);
                } else {
                    controller.addFavorite(boundEffect, true);
                }
                // indexOf uses equals; it gives -1 if the grid no longer holds this effect, and
                // then no refresh is sent.
                int index = detailAdapter.getItems().indexOf(boundEffect);
                if (index > -1) {
                    detailAdapter.notifyItemChanged(index);
                    boundEffect.isFavorite();
                }
            }
        }
    }
}
