/*
 * Lays out an optional recommended header at position 0, then a delete-all row when history is
 * non-empty, then one row per history keyword. View types come from the position alone. Subclasses
 * create and bind the type-0 header. This class builds the delete-all holder for type 1 and a
 * history holder for every other type. Row and button taps go to a single `HistoryActionListener`.
 */
package com.caldebex.fotor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchRecommendedAndHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so subclasses can switch the header on when their recommended content
     * arrives.
     */
    boolean hasHeader;
    private boolean hasDeleteAll;
    private final List<String> historyItems = new ArrayList<>();
    HistoryActionListener listener;
    Context context;

    BaseSearchRecommendedAndHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With a header and three keywords the count is 1 + 3 + 1 = 5; with neither header nor
        // keywords it is 0.
        return (hasHeader ? 1 : 0) + historyItems.size() + (hasDeleteAll ? 1 : 0);
    }

    // 0 is the recommended header, 1 the delete-all row, anything above a history item
    @Override
    public int getItemViewType(int position) {
        // With a header, positions 0, 1, 2 map to types 0, 1, 2; without one, positions 0, 1 map
        // to types 1, 2, so the delete-all row is always type 1. Each history row gets its own
        // type number but the same layout.
        return position + (hasHeader ? 0 : 1);
    }

    public void setItems(List<String> items) {
        this.historyItems.clear();
        this.historyItems.addAll(items);
        // The delete-all row exists only while at least one keyword is held.
        hasDeleteAll = this.historyItems.size() > 0;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            // Converts adapter position to list index, e.g. with header and delete-all present,
            // position 2 becomes index 0.
            position = position - (hasHeader ? 1 : 0) - (hasDeleteAll ? 1 : 0);
            ((HistoryHolder) holder).bindData(historyItems.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 also falls through to the history layout unless a subclass intercepts it first.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_delete_all, parent, false);
            return new DeleteAllHeaderHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_normal, parent, false);
        return new HistoryHolder(view);
    }

    public class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView textView;
        private final View deleteButton;
        private String keyword;

        HistoryHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_history);
            deleteButton = itemView.findViewById(R.id.ib_delete);
        }

        void bindData(String item) {
            // Kept so a tap reports the keyword of the row's latest bind, not the one it was
            // created with.
            keyword = item;
            textView.setText(item);
            itemView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null)
                return;
            // The row and its delete button share this handler, and the tapped view picks the
            // callback.
            if (v == deleteButton) {
                listener.onItemDelete(keyword);
            } else {
                listener.onItemClick(keyword);
            }
        }
    }

    public class DeleteAllHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView deleteAllView;

        DeleteAllHeaderHolder(View itemView) {
            super(itemView);
            deleteAllView = (TextView) itemView.findViewById(R.id.tv_delete_all);
            deleteAllView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so one set after holders exist still takes effect.
            if (listener != null) {
                listener.onClearAll();
            }
        }
    }

    public void setListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    public interface HistoryActionListener {
        void onItemClick(String keyword);

        void onItemDelete(String keyword);

        void onClearAll();
    }

    /**
     * A one-item selection callback that subclasses use for their recommended header content.
     */
    public interface ItemSelectListener<T> {
        void onItemSelected(T item);
    }
}
