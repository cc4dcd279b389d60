/*
 * Renders one comment or reply row and sends its taps to the shared listener. bind builds the body
 * text from the given CommentInfo before handing the same object to the base holder. The body
 * starts with the sender's nickname and, for replies that name a recipient, a reply label and an
 * "@recipient" segment, each coloured and made tappable. Taps on a nickname, the avatar or the row
 * itself end in listener callbacks that read the commentInfo and itemPosition fields inherited
 * from the base holder.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentListener;

/**
 * 评论/回复， Recycle ViewHolder
 */
public class CommentReplyHolder extends BaseCommentHolder {

    private final int textSecondaryColor;
    private final int nickNameColor;

    public CommentReplyHolder(View itemView, Context context) {
        super(itemView, context);
        textSecondaryColor = ResourcesCompat.getColor(this.context.getResources(), R.color.fotor_design_text_secondary, null);
        nickNameColor = ResourcesCompat.getColor(this.context.getResources(), R.color.comment_to_nick_name_default_color, null);
    }

    /**
     * An avatar tap opens the sender's profile, the same as tapping the sender name in the text.
     */
    @Override
    void onAvatarClicked() {
        openFromAuthorProfile();
    }

    /**
     * Guards against a holder that has not been bound yet, so this path never hands the listener a
     * null comment.
     */
    @Override
    void onReplyClicked() {
        if (listener != null && commentInfo != null) {
            listener.onReplyItemClick(commentInfo, itemPosition);
        }
    }

    private void bindReplyContent(CommentInfo comment) {
        if (null == comment.getReplyType()) {
            contentView.setText(comment.getContent());
        } else {
            switch (comment.getReplyType()) {
                case 0: {

                    CommentAuthorInfo from = comment.getFromAuthor();
                    // The two trailing spaces fall inside the span range, so a tap just after the
                    // name still opens the profile. For example, nickname "Ann" gives "Ann  ",
                    // start = 5, and both spans cover 0 to 5.
                    String fromName = null != from ? from.getNickName() + "  " : "";
                    int start = fromName.length();
                    // Null or empty content leaves only the name prefix and never adds the text
                    // "null".
                    SpannableStringBuilder replyBuilder = new SpannableStringBuilder(fromName + (TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent()));
                    replyBuilder.setSpan(new ForegroundColorSpan(textSecondaryColor), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            onFromAuthorClick(CommentReplyHolder.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Overriding without calling super skips the default link colour, so
                            // the ForegroundColorSpan colour set above stays visible; the only
                            // change here is that the underline is turned off.
                            ds.setUnderlineText(false);
                        }
                    }, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    contentView.setText(replyBuilder);
                    break;
                }
                default: {
                    StringBuilder builder = new StringBuilder();
                    CommentAuthorInfo from = comment.getFromAuthor();
                    String fromText = null != from ? from.getNickName() + "  " : "";
                    int fromLen = fromText.length();
                    String replyText = "";
                    String toText = "";
                    CommentAuthorInfo to = comment.getToAuthor();
                    // Without a recipient, the label and the "@" segment both stay empty and the
                    // text is just the sender plus the content.
                    if (null != to) {
                        replyText = context.getString(R.string.comment_item_reply_btn_text);
                        toText = "@" + to.getNickName() + "  ";
                    }
                    // The offsets are built from the same strings appended below, so the spans
                    // line up with the text. For example, "Ann  " (5) plus a reply label of length
                    // 5 plus "@Bob  " (6) gives toSpanStart = 10 and toSpanEnd = 16.
                    int toSpanStart = fromLen + replyText.length();
                    int toSpanEnd = toSpanStart + toText.length();

                    builder.append(fromText);
                    builder.append(replyText);
                    builder.append(toText);
                    if (!TextUtils.isEmpty(comment.getContent())) {
                        builder.append(comment.getContent());
                    }
                    SpannableStringBuilder replyBuilder = new SpannableStringBuilder(builder.toString());
                    replyBuilder.setSpan(new ForegroundColorSpan(textSecondaryColor), 0, fromLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyBuilder.setSpan(new ForegroundColorSpan(nickNameColor), toSpanStart, toSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // There are two separate clickable ranges: 0 to fromLen opens the sender, and
                    // toSpanStart to toSpanEnd opens the recipient. The reply label between them
                    // is not tappable.
                    replyBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            onFromAuthorClick(CommentReplyHolder.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, fromLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    replyBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            onToAuthorClick(CommentReplyHolder.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, toSpanStart, toSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    contentView.setText(replyBuilder);
                }
            }
        }
    }

    /**
     * Reads the author from commentInfo at tap time. It does nothing when the holder is unbound,
     * the comment has no sender, or no listener is set. The listener is copied to a local before
     * the null check and the call.
     */
    private void openFromAuthorProfile() {
        if (null != commentInfo && null != commentInfo.getFromAuthor()) {
            CommentAuthorInfo from = commentInfo.getFromAuthor();
            CommentListener callback = listener;
            if (callback != null) {
                callback.onAuthorClick(from.getUid(), from.getNickName(), from.getHeaderUrl());
            }
        }
    }

    private void openToAuthorProfile() {
        if (null != commentInfo && null != commentInfo.getToAuthor()) {
            CommentAuthorInfo to = commentInfo.getToAuthor();
            CommentListener callback = listener;
            if (callback != null) {
                callback.onAuthorClick(to.getUid(), to.getNickName(), to.getHeaderUrl());
            }
        }
    }

    /**
     * These static forwarders let the anonymous spans reach the private profile openers of the
     * holder that created them.
     */
    static void onFromAuthorClick(CommentReplyHolder holder) {
        holder.openFromAuthorProfile();
    }

    static void onToAuthorClick(CommentReplyHolder holder) {
        holder.openToAuthorProfile();
    }

    /**
     * The base handler runs first. Only a tap on the row itself, not on a child view, counts as a
     * reply request.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == itemView) {
            // reply
            if (listener != null) {
                listener.onReplyItemClick(commentInfo, itemPosition);
            }
        }
    }

    /**
     * The text is set before super.bind, which receives the same comment and position.
     */
    @Override
    public void bind(CommentInfo comment, int position) {
        bindReplyContent(comment);
        super.bind(comment, position);
    }
}
