/*
 * Lists every background from all collage background plugins in one horizontal list and applies
 * the tapped one to the collage. Categories are loaded through pluginService off the UI thread,
 * then flattened in onPostExecute into a single item list whose first entry becomes the selection.
 * onPostExecute writes into the adapter, so createView must have created it by then. A tap marks
 * the item selected, builds a BackgroundParam from the item's plugin and info, and passes it to
 * host.setBackground.
 */
package com.caldebex.fotorsdk.collage.bp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.CollagePanel;
import com.caldebex.fotorsdk.collage.CollageViewHolder;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.BackgroundInfo;
import com.caldebex.fotorsdk.collage.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundCategory;
import com.caldebex.fotorsdk.collage.entity.ui.BackgroundItem;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.ArrayList;
import java.util.List;

public class BackgroundResPanel extends CollagePanel {
    /**
     * Besides the items, the adapter holds the selected item that the rows compare against.
     */
    private BackgroundResAdapter adapter;

    public BackgroundResPanel(CollageViewHolder viewHolder, CollageHost host) {
        super(viewHolder, host);
    }

    /**
     * Called once per loaded plugin; the type and plugin are set even when the pack is skipped
     * below.
     */
    private void addCategory(PluginHost plugin, List<BackgroundCategory> categories, BackgroundCategory category,
        BackgroundPackInfo packInfo) {
        category.setPackType(BackgroundCategory.BackgroundPackType.NORMAL);
        category.setRefPlugin(plugin);

        // 背景块上没有背景列表
        if (packInfo == null || packInfo.getClasses() == null || packInfo.getClasses().size() == 0) {
            // A pack with no background list is not added, so it adds no items to the panel.
            return;
        }

        category.setName(packInfo.getTitle());

        List<BackgroundItem> items = new ArrayList<BackgroundItem>();
        for (BackgroundInfo info : packInfo.getClasses()) {
            BackgroundItem i = new BackgroundItem();
            i.setBackgroundInfo(info);
            items.add(i);
            // Each item keeps its plugin, which the click handler later casts to PluginHost to get
            // the feature pack.
            i.setRefPlugin(plugin);
        }
        category.setBackgrounds(items);

        categories.add(category);
    }

    /**
     * PluginLoader hands each plugin to the listener, and addCategory decides whether its category
     * lands in the list.
     */
    private List<BackgroundCategory> loadCategories() {
        ArrayList<BackgroundCategory> categories = new ArrayList<BackgroundCategory>();

        PluginLoader.loadPlugins(pluginService, PluginType.COLLAGE_BACKGROUND, categories, BackgroundCategory.class,
            BackgroundPackInfo.class,
            new PluginLoader.PluginLoadListener<BackgroundCategory, BackgroundPackInfo>() {
                @Override
                public void onPluginLoaded(PluginHost plugin, List<BackgroundCategory> categories,
                    BackgroundCategory category, BackgroundPackInfo packInfo) {
                    addCategory(plugin, categories, category, packInfo);
                }
            });

        return categories;
    }

    @Override
    protected void initViews() {
        pluginService.loadAsync(true, new AsyncLoader<List<BackgroundCategory>>() {
            @Override
            public void onPreExecute(Boolean arg) {
            }

            @Override
            public List<BackgroundCategory> doInBackground(Bundle args) {
                List<BackgroundCategory> categories = loadCategories();
                // The list handed to the UI thread is a new list holding the loaded categories.
                return new ArrayList<BackgroundCategory>(categories);
            }

            @Override
            public void onPostExecute(Boolean arg, List<BackgroundCategory> categories) {
                List<BackgroundItem> items = new ArrayList<BackgroundItem>();
                // A null result is treated as empty, which leaves the list empty and the selection
                // null.
                if (categories == null) {
                    categories = new ArrayList<BackgroundCategory>();
                }
                // Items keep category order, then each pack's own class order, so the first item
                // is the first background of the first non-empty pack.
                for (BackgroundCategory category: categories) {
                    items.addAll(category.getBackgrounds());
                }
                // The first background becomes the initial selection, or none when no background
                // has loaded.
                adapter.selectedItem = items.isEmpty() ? null : items.get(0);
                adapter.setNewData(items);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fotor_collage_background_res_op, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.fotor_collage_bg_res_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        adapter = new BackgroundResAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, and such a click is
                // ignored.
                BackgroundItem item = BackgroundResPanel.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }

                BackgroundResPanel.this.adapter.selectedItem = item;
                // Rebinds every row so the old selection loses its highlight and the new one gains
                // it.
                BackgroundResPanel.this.adapter.notifyDataSetChanged();

                // The cast relies on addCategory having stored a PluginHost on the item.
                PluginHost plugin = (PluginHost)item.getRefPlugin();
                FeatureInternalPack pack = plugin.getFeaturePack();
                BackgroundParam param = new BackgroundParam();
                param.setBackgroundInfo(new BackgroundInfo(item.getBackgroundInfo()));
                param.setFeatureInternalPack(pack.copy());

                BackgroundResPanel.this.host.setBackground(param);
            }
        });
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Moves the highlight back to the first item without calling host.setBackground; with an empty
     * list the selection becomes null.
     */
    public void reset() {
        if (adapter != null) {
            adapter.selectedItem = adapter.getItem(0);
            adapter.notifyDataSetChanged();
        }
    }
}
