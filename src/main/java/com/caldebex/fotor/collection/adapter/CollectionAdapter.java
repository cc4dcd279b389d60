/*
 * Backs a RecyclerView grid of collected contest photos. It keeps an ordered list, an id-keyed
 * index for membership checks, a per-id selection map and an edit-mode flag. Callers append pages
 * with addItems, which rebuilds the index, and the selection and edit-mode setters each trigger a
 * full rebind. On bind, each row shows its delete view only in edit mode, reloads its image only
 * when the photo URI changed, and takes its checked state from the selection map. Row clicks go
 * straight from each holder to the shared listener, not through the adapter.
 */
package com.caldebex.fotor.collection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CollectionItemListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends LoadMoreRecycleAdapter {
    /**
     * Ordered backing list; the positions passed to getItem index into it directly.
     */
    private final List<ContestPhotoData> items = new ArrayList<>();
    /**
     * Selection is keyed by photo id, not position, so it stays with an item when rows shift; an
     * absent id reads as unselected.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Id index built from items; contains sees only what the last rebuildIndex stored.
     */
    private final SparseArray<ContestPhotoData> itemsById = new SparseArray<>();

    private final CollectionItemListener listener;
    private final UilAutoFitHelper imageLoader;

    private boolean editMode;

    public CollectionAdapter(Context context, CollectionItemListener listener, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        this.listener = listener;

        // The custom displayer is the only change from the default display options, and one loader
        // helper is shared by all rows.
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(context))
                .build();
        imageLoader = new UilAutoFitHelper(options);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemType) {
        CollectionItemViewHolder itemViewHolder = (CollectionItemViewHolder) holder;
        ContestPhotoData itemData = (ContestPhotoData) getItem(position);
        itemViewHolder.deleteView.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        ContestPhotoData prevData = (ContestPhotoData) itemViewHolder.getData();
        // Skipping the load when the URI matches the holder's previous data avoids reloading the
        // same image on every rebind; TextUtils.equals treats two null URIs as equal.
        if (prevData == null || !TextUtils.equals(itemData.photoUri, prevData.photoUri)) {
            imageLoader.displayImage(itemData.photoUri, itemViewHolder.photoView);
        }
        // Stored after the comparison above, so the next bind of this holder compares against this
        // item.
        itemViewHolder.setData(itemData);
        itemViewHolder.setChecked(selectedItems.get(itemData.id, false));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_collection_staggerd_imags_item, parent, false);
        CollectionItemViewHolder cellViewHolder = new CollectionItemViewHolder(view);
        // Each holder reports its clicks straight to the shared listener.
        cellViewHolder.setListener(listener);
        return cellViewHolder;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void addItems(List<? extends ContestPhotoData> photoDatas) {
        // A null list changes nothing but still triggers a full rebind; a non-null list is
        // appended without removing duplicates.
        if (photoDatas != null) {
            items.addAll(photoDatas);
            rebuildIndex();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; changes made through it reach contains only after
     * rebuildIndex, and reach the screen only after a rebind.
     */
    public List<ContestPhotoData> getItems() {
        return items;
    }

    public boolean contains(ContestPhotoData data) {
        // Compares by id only, so a different object with the same id counts as contained; data
        // must be non-null because its id is read.
        return itemsById.get(data.id) != null;
    }

    public void rebuildIndex() {
        itemsById.clear();
        for (ContestPhotoData data : items) {
            // With duplicate ids, the later item in list order overwrites the earlier entry.
            itemsById.put(data.id, data);
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void setItemSelected(int id, boolean checked) {
        // Unchecking stores false instead of removing the key, which reads the same as an absent
        // id.
        selectedItems.put(id, checked);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
