/*
 * Shows a photo's comment thread in a load-more list made of a photo header row, top-level
 * comments, replies and "view more" rows, each chosen by the commentShowType of the item at that
 * position. The owner fills the list with replaceComments and wires listeners through the setters.
 * The adapter also acts as the toggle-state store handed to each photo header, keeping
 * string-keyed on/off flags for as long as the adapter lives.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.comment.holder.BaseCommentHolder;
import com.caldebex.fotor.comment.holder.ComReplyMoreHolder;
import com.caldebex.fotor.comment.holder.CommentHolder;
import com.caldebex.fotor.comment.holder.CommentPhotoHolder;
import com.caldebex.fotor.comment.holder.CommentReplyHolder;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.NoMoreDataRecyclerAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.DefaultImpressionTracker;
import com.tradplus.ads.CommentListener;
import com.tradplus.ads.PhotoCardListener;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.ToggleStateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentListAdapter extends NoMoreDataRecyclerAdapter implements ToggleStateStore {
    private CommentListener replyListener;
    private PhotoCardListener actionListener;
    /**
     * Built once per adapter and shared by every photo header holder made in createItemViewHolder.
     */
    private final ImageLoader photoDelegate = new DefaultImpressionTracker(context);
    private final List<ShowTypedComment> comments = new ArrayList<>();
    /**
     * Set at construction and renewed on each replaceComments that carries rows. onBindItem hands
     * it to every photo and comment holder, so all rows bound after one replacement get the same
     * value and the next replacement changes it.
     */
    private long updateTimestamp = System.currentTimeMillis();

    /**
     * Entries are only added or overwritten, never removed, so flags survive replaceComments.
     */
    private final Map<String, Boolean> expandStates = new HashMap<>();

    CommentListAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The casts below rely on each item's commentShowType matching its class: 0 must be a
        // ContestPhotoData, 1 or 2 a CommentInfo, and any other value a ComReplyMoreData.
        ShowTypedComment data = comments.get(position);
        if (viewType == 0) {
            CommentPhotoHolder photoHolder = (CommentPhotoHolder) holder;
            photoHolder.setItemId(updateTimestamp);
            photoHolder.setFavoriteCallback(this);
            photoHolder.setFavoriteListener(actionListener);
            ContestPhotoData photoData = (ContestPhotoData) data;
            // The header is always bound expanded, whatever value the item held before.
            photoData.isExpand = true;
            photoHolder.bind(photoData, position);
        } else if (viewType == 1 || viewType == 2) {
            BaseCommentHolder baseCommentHolder = (BaseCommentHolder) holder;
            baseCommentHolder.setPosition(updateTimestamp);
            baseCommentHolder.bind((CommentInfo) data, position);
        } else {
            ComReplyMoreHolder moreHolder = (ComReplyMoreHolder) holder;
            moreHolder.bind((ComReplyMoreData) data);
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Reply-related holders get replyListener only here, at creation, so a listener set later
        // reaches only holders created after it; the photo header instead gets actionListener on
        // every bind.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_comment_header_item, parent, false);
            return new CommentPhotoHolder(context, view, photoDelegate);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_first_item_view, parent, false);
            CommentHolder commentHolder = new CommentHolder(view, context);
            commentHolder.setListener(replyListener);
            return commentHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_item_view, parent, false);
            CommentReplyHolder replyHolder = new CommentReplyHolder(view, context);
            replyHolder.setListener(replyListener);
            return replyHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view_more_item, parent, false);
            ComReplyMoreHolder moreHolder = new ComReplyMoreHolder(view, context);
            moreHolder.setListener(replyListener);
            return moreHolder;
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected int getDataViewType(int position) {
        return comments.get(position).commentShowType();
    }

    @Override
    public boolean isOn(String expandKey) {
        // A key that was never set reads as false instead of unboxing a null, which would throw.
        return expandStates.get(expandKey) == null ? false : expandStates.get(expandKey);
    }

    @Override
    public void setOn(String expandKey, boolean expand) {
        expandStates.put(expandKey, expand);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only the photo header gets a detach hook; other holders receive no callback here.
        if (holder instanceof CommentPhotoHolder) {
            CommentPhotoHolder photoHolder = (CommentPhotoHolder) holder;
            photoHolder.onDetach();
        }
    }

    @Override
    public int getDataCount() {
        return comments.size();
    }

    boolean hasNoComments() {
        return comments == null || !(comments.size() > 0);
    }

    void setReplyListener(CommentListener l) {
        this.replyListener = l;
    }

    /**
     * A null or empty list is ignored, leaving the current rows and the timestamp as they were.
     * Otherwise the timestamp is renewed before the rows are swapped and the whole list is
     * redrawn.
     */
    void replaceComments(List<? extends ShowTypedComment> comments) {
        if (comments != null && comments.size() > 0) {
            updateTimestamp = System.currentTimeMillis();
            this.comments.clear();
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    void setActionListener(PhotoCardListener actionListener) {
        this.actionListener = actionListener;
    }

}
