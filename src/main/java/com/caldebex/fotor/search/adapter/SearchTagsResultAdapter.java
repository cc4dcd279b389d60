/*
 * Shows paged tag search results on top of `LoadMoreRecycleAdapter`, with no header row. Each row
 * shows the tag name with a '#' prefix and the query match highlighted, plus the tag's photo
 * count. `setResults` replaces the rows and records the query, `appendTags` adds a further page,
 * and `clear` empties the list. Row taps go to a `TagClickListener`.
 */
package com.caldebex.fotor.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.search.entity.SearchTagInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.search.SearchHighlighter;

import java.util.ArrayList;
import java.util.List;

public class SearchTagsResultAdapter extends LoadMoreRecycleAdapter {

    /**
     * Read when a row is tapped, so setting it after rows are bound still works.
     */
    private SearchTagsResultAdapter.TagClickListener listener;

    public interface TagClickListener {
        void onTagClick(SearchTagInfo tag);
    }
    private final List<SearchTagInfo> tags = new ArrayList<>();
    /**
     * Shared by all holders and set only by `setResults`, so appended pages are highlighted with
     * the query of the last full result set.
     */
    private String query;

    public SearchTagsResultAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int itemsWidth) {
        // The position is used directly as the index into `tags`.
        if (holder instanceof TagHolder) {
            ((TagHolder) holder).bind(tags.get(position));
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tags_layout, parent, false);
        return new TagHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    class TagHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView countView;
        private SearchTagInfo tag;
        /** The query the tag name was highlighted with. */
        private String tagQuery;

        TagHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tag_name);
            countView = (TextView) itemView.findViewById(R.id.tv_tag_count);
        }

        void bind(final SearchTagInfo tag) {
            // A holder already showing an equal tag for the same query is left as is, which skips
            // rebuilding text and the click listener.
            if (this.tag != null && this.tag.equals(tag) && TextUtils.equals(tagQuery, query))
                return;
            // The '#' prefix and the query highlight are built together, with `colorControlNormal`
            // as the highlight colour.
            nameView.setText(SearchHighlighter.highlightWithPrefix("#", itemView.getContext().getResources().getColor(R.color.colorControlNormal), tag.getTag(), query));
            countView.setText(itemView.getContext().getString(R.string.account_homepage_photo_numbers, "" + tag.getPhotoCount()));
            // Each bind installs a new listener capturing this call's `tag`, so a tap reports the
            // current row's tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });
            this.tag = tag;
            // Recording the query lets a later `setResults` with a different query rebuild the
            // text even for an equal tag.
            tagQuery = query;
        }
    }

    public void clear() {
        tags.clear();
        notifyDataSetChanged();
    }

    public void appendTags(List<SearchTagInfo> newTags) {
        // A null list throws from `addAll`, unlike `setResults`, which accepts null; an empty list
        // announces a range of size 0.
        tags.addAll(newTags);
        notifyItemRangeChanged(getItemCount() - 1, newTags.size());
    }

    @Override
    public int getDataCount() {
        // Counts only tag rows, without any load-more row the base class may add.
        return tags.size();
    }

    public void setResults(String query, List<SearchTagInfo> items) {
        this.query = query;
        tags.clear();
        // Null items leave the list empty after clearing.
        if(items != null) {
            tags.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(SearchTagsResultAdapter.TagClickListener listener) {
        this.listener = listener;
    }
}
