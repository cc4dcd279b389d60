/*
 * Recycler adapter for a photo comment page that keeps one flat list of ShowTypedComment items.
 * Each item picks its row layout through commentShowType, so the photo header, top-level comments,
 * replies and more-replies rows share one list. setComments swaps in a whole new list and stamps a
 * load time that is passed to every photo and comment holder on binding. The adapter is also the
 * CheckedStateStore for photo holders and remembers a flag per photo id that survives rebinding.
 * Listeners are handed to holders when the holders are created, so they must be set before rows
 * are built.
 */
package com.caldebex.fotor.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.comment.holder.BaseCommentHolder;
import com.caldebex.fotor.comment.holder.CommentActionListener;
import com.caldebex.fotor.comment.holder.ComReplyMoreHolder;
import com.caldebex.fotor.comment.holder.CommentHolder;
import com.caldebex.fotor.comment.holder.CommentPhotoHolder;
import com.caldebex.fotor.comment.holder.CommentReplyHolder;
import com.caldebex.fotor.contest.photo.CheckedStateStore;
import com.caldebex.fotor.contest.photo.PhotoActionCallback;
import com.caldebex.fotor.post.DefaultImpressionTracker;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.ShowTypedComment;
import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.NoMoreDataRecyclerAdapter;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhotoCommentAdapter extends NoMoreDataRecyclerAdapter implements CheckedStateStore {

    private final ImageLoader photoHelper = new DefaultImpressionTracker(context);
    /**
     * Single source of rows; indexes here are data positions, which getDataCount and
     * getBaseViewType use.
     */
    private final List<ShowTypedComment> comments = new ArrayList<>();

    private CommentActionListener commentListener;
    private PhotoActionCallback photoListener;

    /**
     * Time of the last successful setComments, passed to photo and comment holders as their
     * reference time.
     */
    private long loadTime = System.currentTimeMillis();

    /**
     * Keyed by photo id, and it lives as long as the adapter, so flags survive holder recycling.
     */
    private final Map<String, Boolean> expandedStates = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        // View types come from commentShowType: 0 is the photo header, 1 a top-level comment, 2 a
        // reply, and any other value a more-replies row.
        if (viewType == 0) {
            final View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_comment_header_item, parent, false);
            return new CommentPhotoHolder(context, view, photoHelper);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(R.layout.comment_first_item_view, parent, false);
            BaseCommentHolder commentHolder = new CommentHolder(view, context);
            // The listener is captured when the holder is created, so setting a new one later does
            // not reach holders already built.
            commentHolder.setCommentListener(commentListener);
            return commentHolder;
        } else if (viewType == 2) {
            final View view = LayoutInflater.from(context).inflate(R.layout.comment_second_item_view, parent, false);
            BaseCommentHolder holder = new CommentReplyHolder(view, context);
            holder.setCommentListener(commentListener);
            return holder;
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view_more_item, parent, false);
            ComReplyMoreHolder holder = new ComReplyMoreHolder(view, context);
            holder.setListener(commentListener);
            return holder;
        }
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position, final int viewType) {
        final ShowTypedComment showType = comments.get(position);
        if (viewType == 0) {
            final CommentPhotoHolder cpHolder = (CommentPhotoHolder) holder;
            cpHolder.setLoadTime(loadTime);
            cpHolder.setCheckedStateStore(this);
            cpHolder.setPhotoActionCallback(photoListener);
            ((ContestPhotoData)showType).isExpand = true; // 设置为评论页面默认以全展开的形式展示
            cpHolder.bind((ContestPhotoData) showType, position);
        } else if (viewType == 1 || viewType == 2) {
            final BaseCommentHolder cHolder = (BaseCommentHolder) holder;
            cHolder.setTimestamp(loadTime);
            cHolder.bind((CommentInfo) showType, position);
        } else {
            final ComReplyMoreHolder vmdHolder = (ComReplyMoreHolder) holder;
            vmdHolder.bind((ComReplyMoreData) showType);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    }

    PhotoCommentAdapter(Context context, RecyclerView.LayoutManager manager) {
        super(context, manager, false);
    }

    void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public int getDataCount() {
        return comments.size();
    }

    @Override
    protected int getBaseViewType(final int position) {
        return comments.get(position).commentShowType();
    }

    @Override
    public boolean isChecked(final String photoId) {
        // A photo id that was never set reads as unchecked.
        return expandedStates.get(photoId) == null ? false : expandedStates.get(photoId);
    }

    @Override
    public void setChecked(final String photoId, final boolean checked) {
        expandedStates.put(photoId, checked);
    }

    void setComments(List<? extends ShowTypedComment> comments) {
        // A null or empty list is ignored, so the previous rows and load time stay in place.
        if (comments == null || comments.size() <= 0) {
            return;
        }
        loadTime = System.currentTimeMillis();
        this.comments.clear();
        this.comments.addAll(comments);
        // Full refresh, because the whole list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // Photo holders free their resources when they are detached from the window.
        if (holder instanceof CommentPhotoHolder) {
            ((CommentPhotoHolder) holder).release();
        }
    }

    void setPhotoListener(PhotoActionCallback photoListener) {
        this.photoListener = photoListener;
    }

    /**
     * True while no rows are loaded, which holds until the first non-empty setComments.
     */
    boolean scheduleCheckPage() {
        return comments == null || comments.size() <= 0;
    }
}
