/*
 * Recycler adapter listing remix editor functions, one cell per sorted map whose first key picks
 * the function entry. Each view holder wraps an inflated create-item binding. bindData caps the
 * label width by the total item count, sets the first entry's name and icon, and marks both views
 * selected.
 */
package com.caldebex.fotor.main.discover.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.EditorFunction;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.photoeffectstudio.databinding.ItemRemixPublishCreateBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.TreeMap;

import kotlin.collections.MapsKt;

public final class RemixEditorAdapter extends BaseQuickAdapter<TreeMap<String, EditorFunction>, RemixEditorAdapter.VH> {

    /**
     * Holds the list passed to the constructor, the same reference given to the base adapter.
     */
    private final List<TreeMap<String, EditorFunction>> items;

    public final List<TreeMap<String, EditorFunction>> getItems() {
        return this.items;
    }

    public RemixEditorAdapter(List<? extends TreeMap<String, EditorFunction>> items) {
        super((List) items);
        this.items = (List) items;
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemRemixPublishCreateBinding binding = ItemRemixPublishCreateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VH(binding);
    }

    @Override
    protected void convert(VH helper, TreeMap<String, EditorFunction>  item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        helper.bindData(item);
    }

    public final class VH extends BaseViewHolder {

        private final ItemRemixPublishCreateBinding binding;

        public final ItemRemixPublishCreateBinding getBinding() {
            return this.binding;
        }

        public VH(ItemRemixPublishCreateBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindData(TreeMap<String, EditorFunction> item) {
            if (item == null || item.isEmpty()) {
                return;
            }

            int maxWidth;
            // The width cap comes from the adapter's whole item count, not from this cell. One or
            // two items give 120dp, exactly three give 100dp, and four or more give 80dp, so
            // longer lists get narrower labels.
            int size = RemixEditorAdapter.this.mData.size();
            if (size == 1) {
                maxWidth = UtilsKt.dp(120f);
            } else if (size == 2) {
                maxWidth = UtilsKt.dp(120f);
            } else if (size != 3) {
                maxWidth = UtilsKt.dp(80f);
            } else {
                maxWidth = UtilsKt.dp(100f);
            }

            binding.tvTextImage.setMaxWidth(maxWidth);
            // Only the lowest key in sorted order is used, and later entries of the map are
            // ignored. A key mapped to null leaves the label text null and the icon unchanged.
            EditorFunction editorFunction = MapsKt.getValue(item, item.firstKey());
            binding.tvTextImage.setText(editorFunction != null ? editorFunction.getNameByKey(item.firstKey(), RemixEditorAdapter.this.mContext, true) : null);
            EditorFunction editorFunction2 = MapsKt.getValue(item, item.firstKey());
            if (editorFunction2 != null) {
                int remixIconByKey = editorFunction2.getRemixIconByKey(item.firstKey());
                binding.ivAIText2Text.setImageResource(remixIconByKey);
            }
            // Both views are marked selected on every bind that reaches this point. Empty or null
            // maps return early and leave whatever state the recycled view already had.
            binding.tvTextImage.setSelected(true);
            binding.ivAIText2Text.setSelected(true);
        }
    }
}
