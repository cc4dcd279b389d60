package com.caldebex.fotorsdk.editor.art;

import androidx.annotation.LayoutRes;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * List of art resources (one item layout) with one selected item and a delete mode for custom
 * items. Subclasses bind their own views; the base only shows the selector of the selected item.
 */
public class ArtResourceAdapter<T extends ExpandData> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean deleteMode;

    public ArtResourceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (helper.getView(R.id.item_art_selector) != null) {
            helper.setGone(R.id.item_art_selector, item.isSelected);
        }
    }

    /** Pro items carry a badge only while pro is not unlocked. */
    protected boolean isProUnlocked() {
        return SubscriptionManager.getInstance().isProUser();
    }

    public java.util.List<T> getItems() {
        return mData;
    }

    /** The first selected item, or null. */
    public T getSelectedItem() {
        for (T item : mData) {
            if (item.isSelected) {
                return item;
            }
        }
        return null;
    }

    /** Makes item the only selected one; null clears the selection. */
    public void select(T item) {
        for (T each : mData) {
            each.isSelected = each == item;
        }
        notifyDataSetChanged();
    }

    /** Selects the listed item that stands for info (same object or same uniqueId). */
    public void selectInfo(T info) {
        select(find(info));
    }

    public boolean containsInfo(T info) {
        return find(info) != null;
    }

    private T find(T info) {
        if (info == null) {
            return null;
        }
        for (T item : mData) {
            if (item == info || (item.uniqueId != null && item.uniqueId.equals(info.uniqueId))) {
                return item;
            }
        }
        return null;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }
}
