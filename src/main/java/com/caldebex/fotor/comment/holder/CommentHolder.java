/*
 * Concrete comment row. bind first writes the content text, prefixed with the author's nickname in
 * the secondary colour as a clickable span, then lets the base class fill the rest and store the
 * comment. Reply taps come from the reply view or from the row itself, and author taps from the
 * avatar or the nickname span, all forwarded to the listener.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.photoeffectstudio.R;

public class CommentHolder extends BaseCommentHolder {

    private final int secondaryTextColor;

    public CommentHolder(View itemView, Context context) {
        super(itemView, context);
        secondaryTextColor = ResourcesCompat.getColor(context.getResources(), R.color.fotor_design_text_secondary, null);
    }

    /**
     * The prefix is nickname plus two spaces, and its length bounds both spans; with no author it
     * is empty and nothing is tinted or clickable.
     */
    private void bindContent(CommentInfo commentInfo) {
        CommentAuthorInfo author = commentInfo.getFromAuthor();
        String prefix = "";
        if (author != null) {
            prefix = author.getNickName() + "  ";
        }
        int count = prefix.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix + commentInfo.getContent());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(secondaryTextColor), 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tap goes through onAvatarClicked, which reads the stored comment rather than this
        // method's argument; super.bind stores it right after, so by tap time they match.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onAvatarClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannableStringBuilder);
    }

    @Override
    void onReplyClicked() {
        if (listener != null && commentInfo != null) {
            listener.onReplyClick(commentInfo, itemPosition);
        }
    }

    @Override
    void onAvatarClicked() {
        if (listener != null && commentInfo != null && commentInfo.getFromAuthor() != null) {
            CommentAuthorInfo author = commentInfo.getFromAuthor();
            listener.onAuthorClick(author.getUid(), author.getNickName(), author.getHeaderUrl());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The base onClick does not match itemView, so a tap on the row's own area is handled only
        // here and acts like a reply tap.
        if (v == itemView) {
            if (listener != null && commentInfo != null) {
                listener.onReplyClick(commentInfo, itemPosition);
            }
        }
    }

    @Override
    public void bind(CommentInfo commentInfo, int position) {
        bindContent(commentInfo);
        super.bind(commentInfo, position);
    }
}
