/*
 * Extends the history adapter with a hot-tags header at position 0. The tags appear as
 * '#'-prefixed chips in a `FotorNoFrameTagView`. `setTags` stores a copy of the tags, turns the
 * header on only when there are any, and refreshes position 0. A chip tap strips the '#' and
 * passes the bare tag to an `ItemSelectListener`. History rows keep using the inherited
 * `HistoryActionListener`, so both `setListener` overloads are needed to wire the screen fully.
 */
package com.caldebex.fotor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.search.entity.SearchHotTagsResp;
import com.caldebex.fotorsdk.widget.FotorNoFrameTagView;
import com.caldebex.fotorsdk.widget.TagItemClickListener;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTagsDefaultAdapter extends BaseSearchRecommendedAndHistoryAdapter {

    private final List<SearchHotTagsResp.SearchHotTagsRespData> tags = new ArrayList<>();
    /**
     * Separate from the inherited `listener` field, which only carries history-row events.
     */
    private ItemSelectListener<String> listener3;

    public SearchTagsDefaultAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 occurs only at position 0 while `hasHeader` is true, so the chip header is built
        // only then.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_default_recommended_tags_header, parent, false);
            return new RecommendedTagsHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof RecommendedTagsHolder) {
            ((RecommendedTagsHolder) holder).bind();
        }
    }

    public void setTags(List<SearchHotTagsResp.SearchHotTagsRespData> tags) {
        // An empty list hides the header; e.g. five tags turn it on and make position 0 the chip
        // header.
        hasHeader = tags.size() > 0;
        this.tags.clear();
        this.tags.addAll(tags);
        notifyItemChanged(0);
    }

    public void setListener(ItemSelectListener<String> listener) {
        this.listener3 = listener;
    }

    public class RecommendedTagsHolder extends RecyclerView.ViewHolder implements TagItemClickListener {
        private final FotorNoFrameTagView tagView;

        /**
         * Chips are rebuilt from the tags currently held each time this holder is bound; the base
         * adapter's bind step does nothing for this holder type.
         */
        RecommendedTagsHolder(View itemView) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.tv_recommend_title)).setText(R.string.search_hot_tag_text);
            tagView = (FotorNoFrameTagView) itemView.findViewById(R.id.recommend_tag_view);
            tagView.setItemClickListener(this);
        }

        void bind() {
            // Clearing first keeps chips from a previous bind from piling up.
            tagView.clearAll();
            if (SearchTagsDefaultAdapter.this.tags != null && SearchTagsDefaultAdapter.this.tags.size() > 0) {
                tagView.setVisibility(View.VISIBLE);
                List<String> tagValues = new ArrayList<>();
                for (SearchHotTagsResp.SearchHotTagsRespData tag : SearchTagsDefaultAdapter.this.tags) {
                    // A tag value "sunset" is shown as "#sunset".
                    tagValues.add("#" + tag.value);
                }
                tagView.setTags(tagValues);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(String title) {
            if (listener3 != null) {
                // `replaceFirst` removes only the first '#', so "#sunset" reports "sunset" and any
                // later '#' in the value stays.
                listener3.onItemSelected(title.replaceFirst("#", ""));
            }
        }
    }
}
