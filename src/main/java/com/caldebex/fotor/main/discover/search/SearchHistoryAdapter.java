/*
 * Adapter for a list of search-history strings, shown in rows built with view binding. No layout
 * id is passed; onCreateDefViewHolder inflates the binding instead. convert hands each string to
 * its holder. The holder sets the text and wires two clicks, the delete icon and the whole row,
 * which report the holder's adapter position to the current OnHistoryItemListener. The listener is
 * read at click time, so one set after binding still receives the clicks.
 */
package com.caldebex.fotor.main.discover.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.databinding.ItemSearchHistoryBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryAdapter extends BaseQuickAdapter<String, SearchHistoryAdapter.SearchHistoryViewHolder> {
    private OnHistoryItemListener itemListener;

    /**
     * Inner class, so its click handlers can reach the adapter's listener.
     */
    public final class SearchHistoryViewHolder extends BaseViewHolder {
        private final ItemSearchHistoryBinding binding;

        public SearchHistoryViewHolder(ItemSearchHistoryBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindData(String content) {
            this.binding.tvSearchHistoryContent.setText(content);
            // Click handlers are set again on every bind and replace the ones left from the row's
            // previous item.
            this.binding.ivSearchHistoryDelete.setOnClickListener(view -> {
                OnHistoryItemListener itemListener = SearchHistoryAdapter.this.getItemListener();
                if (itemListener != null) {
                    // The adapter position counts any header views, and it can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed, so the
                    // receiver has to map and range-check it.
                    itemListener.onDeleteClick(getAdapterPosition());
                }
            });
            this.binding.getRoot().setOnClickListener(view -> {
                OnHistoryItemListener itemListener = SearchHistoryAdapter.this.getItemListener();
                if (itemListener != null) {
                    itemListener.onClick(getAdapterPosition());
                }
            });
        }

        public final ItemSearchHistoryBinding getBinding() {
            return this.binding;
        }
    }

    public SearchHistoryAdapter() {
        // The null list means no items are given at construction.
        super(null);
    }

    public final OnHistoryItemListener getItemListener() {
        return this.itemListener;
    }

    public final void setItemListener(OnHistoryItemListener onHistoryItemListener) {
        this.itemListener = onHistoryItemListener;
    }

    public interface OnHistoryItemListener {

        void onDeleteClick(int position);

        void onClick(int position);
    }

    @Override
    protected void convert(SearchHistoryViewHolder holder, String content) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindData(content);
    }

    @Override
    protected SearchHistoryViewHolder onCreateDefViewHolder(ViewGroup group, int viewType) {
        // The view is not attached here because RecyclerView attaches each row itself.
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(mContext), group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SearchHistoryViewHolder(binding);
    }
}
