/*
 * Adapter for hot search words, with rows built from view binding. Each bind sets the word's text
 * and then picks its text gradient from the row's position. The first two data rows after any
 * headers get a red-to-orange gradient. All later rows get color_66 as both ends of the gradient,
 * which gives a flat colour. Because the colour is chosen again on every bind, a recycled row
 * never keeps a highlight that does not belong to it.
 */
package com.caldebex.fotor.main.discover.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.HotSearchWord;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ItemSearchHotWordBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHotWordsAdapter extends BaseQuickAdapter<HotSearchWord, SearchHotWordsAdapter.SearchHistoryViewHolder> {
    /**
     * Holds hot-word bindings despite its name.
     */
    public final class SearchHistoryViewHolder extends BaseViewHolder {
        private final ItemSearchHotWordBinding binding;

        public SearchHistoryViewHolder(ItemSearchHotWordBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindData(HotSearchWord item) {
            // A null item leaves the text empty.
            this.binding.tvSearchHot.setText(item != null ? item.getContent() : null);
            // Debug log of the adapter position, the header count and the item.
            LogUtils.d("adapterPosition " + getAdapterPosition() + " headerLayoutCount = " + SearchHotWordsAdapter.this.getHeaderLayoutCount() + " item = " + item);
            // 前两个热词使用高亮颜色
            if (getAdapterPosition() < SearchHotWordsAdapter.this.getHeaderLayoutCount() + 2) {
                this.binding.tvSearchHot.setGradientColors(Color.parseColor("#FF3112"), Color.parseColor("#FF9553"));
            } else {
                // Both gradient ends get the same colour, so the text shows one colour.
                this.binding.tvSearchHot.setGradientColors(SearchHotWordsAdapter.contextOf(SearchHotWordsAdapter.this).getColor(R.color.color_66), SearchHotWordsAdapter.contextOf(SearchHotWordsAdapter.this).getColor(R.color.color_66));
            }
        }

        public final ItemSearchHotWordBinding getBinding() {
            return this.binding;
        }
    }

    public SearchHotWordsAdapter() {
        super(null);
    }

    /**
     * Static accessor so the inner holder can resolve colours through the adapter's context.
     */
    public static final Context contextOf(SearchHotWordsAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    protected void convert(SearchHistoryViewHolder holder, HotSearchWord item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindData(item);
    }

    @Override
    protected SearchHistoryViewHolder onCreateDefViewHolder(ViewGroup group, int viewType) {
        ItemSearchHotWordBinding binding = ItemSearchHotWordBinding.inflate(LayoutInflater.from(this.mContext), group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SearchHistoryViewHolder(binding);
    }
}
