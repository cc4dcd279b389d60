/*
 * Backs the reply page with a flat list of rows, where each row reports its own view type through
 * commentShowType. Type 1 gets the first-comment holder, type 2 the reply holder, and any other
 * type the view-detail holder. The activity replaces the whole list through setItems, and the base
 * NoMoreDataRecyclerAdapter adds the loading and no-more-data footer states. No header row is
 * created.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.comment.holder.BaseCommentHolder;
import com.caldebex.fotor.comment.holder.ComViewDetailHolder;
import com.caldebex.fotor.comment.holder.CommentHolder;
import com.caldebex.fotor.comment.holder.CommentReplyHolder;
import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.NoMoreDataRecyclerAdapter;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentListener;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAdapter extends NoMoreDataRecyclerAdapter {

    private List<ShowTypedComment> items = new ArrayList<>();

    /**
     * Time of the last list replacement, handed to each comment holder when it is bound; it is set
     * at construction and updated by setItems.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    private CommentListener clickListener;

    public CommentReplyAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
    }

    @Override
    protected int getDataViewType(int position) {
        return items.get(position).commentShowType();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        BaseCommentHolder holder;
        if (viewType == 1) {
            View emitLayout = LayoutInflater.from(context).inflate(R.layout.comment_first_item_view, parent, false);
            holder = new CommentHolder(emitLayout, context);
            holder.setListener(clickListener);
            viewHolder = holder;
        } else if (viewType == 2) {
            View contestLayout = LayoutInflater.from(context).inflate(R.layout.comment_second_reply_item_view, parent, false);
            holder = new CommentReplyHolder(contestLayout, context);
            holder.setListener(clickListener);
            viewHolder = holder;
        } else {
            View comDetailLayout = LayoutInflater.from(context).inflate(R.layout.comment_view_com_detail_item, parent, false);
            ComViewDetailHolder detailHolder = new ComViewDetailHolder(comDetailLayout);
            detailHolder.setListener(clickListener);
            viewHolder = detailHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        // Only types 1 and 2 are bound, and their rows are expected to be CommentInfo items;
        // detail rows need nothing beyond the listener set at creation.
        if (viewType == 1 || viewType == 2) {
            BaseCommentHolder comHolder = (BaseCommentHolder) viewHolder;
            comHolder.setPosition(lastUpdateTime);
            comHolder.bind((CommentInfo) items.get(position), position);
        }
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items == null || items.size() <= 0;
    }

    public void setClickListener(CommentListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<? extends ShowTypedComment> listItems) {
        // A null or empty list leaves the current rows unchanged, so this method cannot clear the
        // list.
        if (listItems == null || listItems.size() <= 0) return;
        lastUpdateTime = System.currentTimeMillis();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(listItems);
        notifyDataSetChanged();
    }
}
