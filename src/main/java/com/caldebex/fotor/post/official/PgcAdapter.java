/*
 * Feeds the content list. It keeps the loaded entries, creates a card holder for each row and
 * reports which rows count as sections for SectionSeparator. Each card shows the entry's type
 * description, title and one image. A tap opens a screen chosen by the entry's content type: an
 * inspiration section for 201, a topic page for 202, or a web page on the article URL for anything
 * else. Footer and paging behaviour come from LoadMoreRecycleAdapter, which calls the item hooks
 * here.
 */
package com.caldebex.fotor.post.official;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.topic.TopicActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects.InsipiationPhotoData;
import com.caldebex.fotor.inspire.InspirationActivity;
import com.caldebex.fotor.inspire.util.InspirationListUtils;
import com.caldebex.fotor.post.DefaultImpressionTracker;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PgcAdapter extends LoadMoreRecycleAdapter implements SectionSeparator.SectionCallback {

    /**
     * onBindItem indexes this list directly by position, so getDataCount must report its size.
     */
    private List<PgcDataEntity> items = new ArrayList<>();
    private final ImageLoader imageLoader;

    protected PgcAdapter(final Context context, final RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        // One loader is shared by every holder this adapter creates.
        imageLoader = new DefaultImpressionTracker(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.feed_item_discover_vertical, parent, false);
        final PgcViewHolder holder = new PgcViewHolder(v, imageLoader);
        return holder;
    }

    @Override
    public void onBindItem(final RecyclerView.ViewHolder holder, final int position, final int viewType) {
        PgcViewHolder viewHolder = (PgcViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    /**
     * Null or empty input is ignored. Otherwise entries go after the existing ones and the whole
     * list is redrawn.
     */
    public void appendItems(final List<PgcDataEntity> items) {
        if (items != null && items.size() > 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only when the new list has entries, so passing an empty list keeps the current items.
     */
    public void replaceItems(List<PgcDataEntity> items) {
        if (items != null && items.size() > 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeader(final RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public boolean isSection(final int position) {
        // True for every row except the last: with 3 items, positions 0 and 1 give true and 2
        // gives false, and an empty list gives false for every position.
        return position < items.size() - 1;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    private class PgcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DynamicHeightCardImageView imageView;
        private final FotorTextView titleView;
        private final FotorTextView descView;
        private final View timeContainer;
        private final ImageLoader imageLoader;
        private PgcDataEntity data;

        /**
         * The click listener is set once per holder and acts on whatever entry was bound last,
         * because holders are rebound as rows scroll.
         */
        public PgcViewHolder(final View itemView, final ImageLoader imageLoader) {
            super(itemView);
            this.imageLoader = imageLoader;
            this.titleView = (FotorTextView) itemView.findViewById(R.id.feed_item_title);
            this.descView = (FotorTextView) itemView.findViewById(R.id.fotor_item_des);
            timeContainer = itemView.findViewById(R.id.feed_title_time_container);
            imageView = (DynamicHeightCardImageView) itemView.findViewById(R.id.feed_single_equal_ratio_image);
            imageView.setHeightRatio(0.5625);
            itemView.setOnClickListener(this);
        }

        public void bind(final PgcDataEntity data) {
            titleView.setText(data.getContent().getTypeDesc());
            descView.setText(data.getContent().getTitle());
            // Type 201 hides the time row and every other type shows it again; the row must be
            // reset both ways because holders are reused.
            if (data.getContent().getType() == 201) {
                timeContainer.setVisibility(View.GONE);
            } else {
                timeContainer.setVisibility(View.VISIBLE);
            }
            // Reference check: rebinding the same entry object skips the image load. The image URL
            // is preferred; without one, the first photo's medium size is used, and with neither
            // no image call is made.
            if (this.data == null || this.data != data) {
                if(!TextUtils.isEmpty(data.getContent().getImageUrl())) {
                    imageLoader.displayImage(data.getContent().getImageUrl(), imageView);
                } else {
                    if (data.getContent().getPhotos() != null && data.getContent().getPhotos().size() > 0) {
                        imageLoader.displayImage(data.getContent().getPhotos().get(0).photoMedium, imageView);
                    }
                }
            }
            this.data = data;
        }

        @Override
        public void onClick(final View v) {
            // A click before any entry is bound does nothing.
            if (this.data == null) return;
            int type = this.data.getContent().getType();

            Intent intent;

            Context context;

            // 201 开启新的inspire
            if (201 == type) {
                // Type 201 targets the group header found among the photos; without one the click
                // is ignored.
                InsipiationPhotoData data = InspirationListUtils.findGroupHeader(this.data.getContent().getPhotos());
                if (data == null) return;
                intent = InspirationActivity.genIntent(PgcAdapter.this.context, data.share.sectionId);
                context = PgcAdapter.this.context;
            } else if (202 == type) {
                // Type 202 passes the topic id, and passes the type description as topic_des.
                intent = new Intent(PgcAdapter.this.context, TopicActivity.class);
                intent.putExtra("topic_id", this.data.getContent().getTopicId());
                intent.putExtra("topic_des", this.data.getContent().getTypeDesc());
                context = PgcAdapter.this.context;
            } else {
                // Any other type opens the web view on the article URL with the entry's title.
                intent = new Intent(PgcAdapter.this.context, ShareableWebViewActivity.class);
                intent.putExtra("extra_web_url", this.data.getContent().getArticleUrl());
                intent.putExtra("extra_title", this.data.getContent().getTitle());
                context = PgcAdapter.this.context;
            }
            // Every branch starts the screen from the context the adapter was built with.
            context.startActivity(intent);
        }
    }
}
