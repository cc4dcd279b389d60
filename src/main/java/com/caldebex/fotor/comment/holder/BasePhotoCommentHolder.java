/*
 * Adds a comment preview to a photo detail row. bindComments rebuilds the preview from the photo's
 * server comments merged with the ones kept locally by PostedCommentStore, shows a total count in
 * the inherited commentCountView and adds up to three comment lines as inflated text views. Each
 * line starts with the author's nickname, tinted and clickable through a span that reports the
 * author to favoriteListener. Taps on the preview area or its view button go to
 * favoriteListener.onPhotoCommentCountClick with the bound item.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotor.contest.photo.holder.BasePhotoDetailHolder;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.utils.IDataItem;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.PostedCommentStore;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoCommentHolder<T extends IDataItem> extends BasePhotoDetailHolder<T> {

    private final LinearLayout commentListView;
    private final View commentViewButton;

    /**
     * Upper bound on preview lines; longer lists are cut to their first three entries.
     */
    private final int maxPreviewCount = 3;
    private final @ColorInt
    int secondaryTextColor;

    public BasePhotoCommentHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);

        secondaryTextColor = ResourcesCompat.getColor(this.context.getResources(), R.color.fotor_design_text_secondary, null);

        commentListView = itemView.findViewById(R.id.comment_list_view);
        commentListView.setOnClickListener(this);

        commentViewButton = itemView.findViewById(R.id.comment_view_btn);
        commentViewButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own views first; the preview ids below are checked after it.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.comment_list_view || id == R.id.comment_view_btn) {
            if (favoriteListener != null) {
                favoriteListener.onPhotoCommentCountClick(item);
            }
        }
    }

    /**
     * The nickname plus two spaces forms the prefix, and both spans cover exactly that prefix. For
     * nickname Ann the prefix is 5 characters, so characters 0 to 4 are tinted and clickable. With
     * no author the length stays 0, the spans are empty and the line is the bare content.
     */
    private FotorTextView createCommentView(CommentInfo info) {
        final CommentAuthorInfo author = info.getFromAuthor();
        String nickname = "";
        int authorNameLength = 0;
        if (author != null) {
            nickname = author.getNickName() + "  ";
            authorNameLength = nickname.length();
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nickname + info.getContent());
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Author and listener are checked at tap time, not when the span is created.
                if (author != null && favoriteListener != null) {
                    favoriteListener.onCommentAuthorClick(author.getUid(), author.getNickName(), author.getHeaderUrl());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, authorNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(secondaryTextColor), 0, authorNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inflated with no parent; layout params are supplied when bindComments adds the view.
        FotorTextView fotorTextView = (FotorTextView) LayoutInflater.from(context).inflate(R.layout.con_photo_detail_comment_item, null);
        // The movement method lets the nickname span receive taps, while the view itself takes no
        // focus, click or long click.
        fotorTextView.setMovementMethod(ClickableMovementMethod.getInstance());
        fotorTextView.setFocusable(false);
        fotorTextView.setClickable(false);
        fotorTextView.setLongClickable(false);
        fotorTextView.setText(spannableStringBuilder);

        return fotorTextView;
    }

    protected void bindComments(ContestPhotoData photoData) {
        // The holder is reused, so old preview lines are removed before new ones are added;
        // without this they would pile up across binds.
        commentListView.removeAllViews();

        ArrayList<CommentInfo> comments = photoData.comments;
        List<CommentInfo> localComments = PostedCommentStore.getInstance(context).getComments(photoData.id);
        List<CommentInfo> allComments = mergeComments(comments, localComments);
        // The shown total is the server count plus the number of local comments, e.g. 4 and 1 give
        // 5 and the plural string. It is computed apart from the merged list, whose size only
        // decides the preview.
        int commentCount = photoData.commentCount + (localComments == null ? 0 : localComments.size());

        if (commentCount > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            if (commentCount == 1) {
                commentCountView.setText(context.getString(R.string.con_photo_comment_odd_count, String.valueOf(commentCount)));
            } else {
                commentCountView.setText(context.getString(R.string.con_photo_comment_plural_count, String.valueOf(commentCount)));
            }
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        if (allComments != null && allComments.size() > 0) {
            commentListView.setVisibility(View.VISIBLE);
            commentViewButton.setVisibility(View.VISIBLE);
            // Takes the smaller of the list size and three: 5 comments give 3 lines, 2 give 2.
            int loopCount = allComments.size() >= maxPreviewCount ? maxPreviewCount : allComments.size();

            for (int i = 0; i < loopCount; i++) {
                FotorTextView fotorTextView = createCommentView(allComments.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                commentListView.addView(fotorTextView, layoutParams);
            }
        } else {
            commentListView.setVisibility(View.GONE);
            commentViewButton.setVisibility(View.GONE);
        }
    }
}
