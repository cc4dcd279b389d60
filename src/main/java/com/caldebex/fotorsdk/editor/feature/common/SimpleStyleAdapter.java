/*
 * Generic adapter for style thumbnails, each with a name, a "new" or "hot" badge, a has-result
 * mark and a selection frame. Unlike AiFeatureResultAdapter, selection lives on the items
 * themselves through getSelected and setSelected. The methods here clear that flag or pick rows by
 * uniqueId and then redraw the affected rows. selectById fires the item click listener but never
 * sets the flag itself, so whatever the listener changes appears only through the notify that
 * follows.
 */
package com.caldebex.fotorsdk.editor.feature.common;

import com.bumptech.glide.Glide;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AbsSimpleStyle;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.ItemAiSimpleStyleBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SimpleStyleAdapter<T extends AbsSimpleStyle> extends BaseQuickAdapter<T, SimpleStyleAdapter<T>.ItemHolder> {
    public SimpleStyleAdapter() {
        // Layout id 0 is passed because rows come from the binding inflated in
        // onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected SimpleStyleAdapter<T>.ItemHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemAiSimpleStyleBinding inflate = ItemAiSimpleStyleBinding.inflate(this.mLayoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemHolder(inflate);
    }

    /**
     * Unselects every selected item and redraws only those rows; the negative-index check guards
     * against the counter wrapping past Integer.MAX_VALUE.
     */
    public final void clearSelection() {
        int i = 0;
        for (Object obj : getData()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AbsSimpleStyle absSimpleStyle = (AbsSimpleStyle) obj;
            if (absSimpleStyle.getSelected()) {
                absSimpleStyle.setSelected(false);
                notifyItemChanged(i);
            }
            i = i2;
        }
    }

    public final void selectById(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        List<T> data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        Iterator<T> it = data.iterator();
        // Linear search for the first item whose uniqueId equals the id; with no match, i becomes
        // -1 and the bounds check below skips everything.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().getUniqueId(), str)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0 && i < getData().size()) {
            BaseQuickAdapter.OnItemClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, null, i);
            }
            notifyItemChanged(i);
        }
    }

    @Override
    protected void convert(SimpleStyleAdapter<T>.ItemHolder itemHolder, T t) {
        Intrinsics.checkNotNullParameter(itemHolder, "holder");
        Intrinsics.checkNotNullParameter(t, "itemData");
        // The index comes from indexOf, which uses equals, so two equal items both receive the
        // first one's index.
        itemHolder.bindData(getData().indexOf(t), t);
    }

    /**
     * Redraws every item whose uniqueId matches, not just the first; a null argument matches items
     * whose uniqueId is null.
     */
    public final void refreshItem(T t) {
        int i = 0;
        for (Object obj : getData()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (Intrinsics.areEqual(((AbsSimpleStyle) obj).getUniqueId(), t != null ? t.getUniqueId() : null)) {
                notifyItemChanged(i);
            }
            i = i2;
        }
    }

    /**
     * The indexes are passed to notifyItemChanged as given, with no check against the data size.
     */
    public final void refreshItems(ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "indexes");
        Iterator<Integer> it = arrayList.iterator();
        while (it.hasNext()) {
            notifyItemChanged(it.next().intValue());
        }
    }

    /**
     * Redraws each item whose selected flag is set, e.g. after its result or badge state changed.
     */
    public final void refreshSelectedItems() {
        int i = 0;
        for (Object obj : getData()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (((AbsSimpleStyle) obj).getSelected()) {
                notifyItemChanged(i);
            }
            i = i2;
        }
    }

    public final class ItemHolder extends BaseViewHolder {
        private final ItemAiSimpleStyleBinding binding;

        public ItemHolder(ItemAiSimpleStyleBinding itemAiSimpleStyleBinding) {
            super(itemAiSimpleStyleBinding.getRoot());
            this.binding = itemAiSimpleStyleBinding;
        }

        public final void bindData(int i, T t) {
            Intrinsics.checkNotNullParameter(t, "itemData");
            // "New" takes precedence over "hot" for the corner badge
            if (t.isNew()) {
                View ivNew = this.binding.ivNew;
                Intrinsics.checkNotNullExpressionValue(ivNew, "ivNew");
                ivNew.setVisibility(0);
                this.binding.ivNew.setImageResource(R.drawable.fotor_feature_item_new);
            } else if (t.isHot()) {
                View ivNew = this.binding.ivNew;
                Intrinsics.checkNotNullExpressionValue(ivNew, "ivNew");
                ivNew.setVisibility(0);
                this.binding.ivNew.setImageResource(R.drawable.fotor_feature_item_hot);
            } else {
                View ivNew = this.binding.ivNew;
                Intrinsics.checkNotNullExpressionValue(ivNew, "ivNew");
                ivNew.setVisibility(8);
            }
            // Cover and name always come from the display getters, whatever the selection state.
            Glide.with(SimpleStyleAdapter.this.mContext).load(t.getDisplayCover()).into(this.binding.ivCover);
            this.binding.tvName.setText(t.getDisplayName());
            View ivHasResult = this.binding.ivHasResult;
            Intrinsics.checkNotNullExpressionValue(ivHasResult, "ivHasResult");
            // INVISIBLE keeps the mark's space so names line up across rows with and without a
            // result.
            ivHasResult.setVisibility(!t.hasResult() ? 4 : 0);
            View viewSelected = this.binding.viewSelected;
            Intrinsics.checkNotNullExpressionValue(viewSelected, "viewSelected");
            viewSelected.setVisibility(!t.getSelected() ? 4 : 0);
            // A selected long name scrolls as a marquee, and the TextView only scrolls while it is
            // selected, hence the setSelected call that follows; unselected names end in an
            // ellipsis.
            this.binding.tvName.setEllipsize(t.getSelected() ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            this.binding.tvName.setSelected(t.getSelected());
        }

        public final ItemAiSimpleStyleBinding getBinding() {
            return this.binding;
        }
    }
}
