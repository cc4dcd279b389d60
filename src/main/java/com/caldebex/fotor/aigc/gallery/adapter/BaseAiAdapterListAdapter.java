/*
 * Shared base for quick-adapter lists that adds an edit-mode flag, a map of selected ReStyleItem
 * entries keyed by string, and one click listener. Subclasses supply how a row is refreshed
 * through updateItem, while callers read and change the selection map directly.
 */
package com.caldebex.fotor.aigc.gallery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.aigc.api.pojo.ReStyleItem;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseAiAdapterListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    // 是否处于编辑模式
    private boolean isEditMode;
    // 当前选中的item
    private final Map<String, ReStyleItem> selectedItems = new LinkedHashMap<>();

    private OnClickListener clickListener;

    public BaseAiAdapterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public abstract void updateItem(int position, int editMode);

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the live map, so callers add and remove entries on it; LinkedHashMap keeps the
     * entries in the order they were added.
     */
    public final Map<String, ReStyleItem> getSelectedItems() {
        return selectedItems;
    }

    public final void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public final boolean isEditMode() {
        return isEditMode;
    }

    public interface OnClickListener {
        /**
         * item点击事件
         */
        void click(int openFlag, int position);
    }
}
