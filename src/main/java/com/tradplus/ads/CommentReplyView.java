/*
 * Adds setters on top of CommentInputView that toggle the close button, set the input hint, show
 * or hide a reply header, and move input focus.
 */
package com.tradplus.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caldebex.photoeffectstudio.R;

public class CommentReplyView extends CommentInputView {


    public CommentReplyView(Context context, View anchor) {
        super(context, anchor);
    }

    public void setIconVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    public void setHint(String hStr) {
        inputView.setHint(hStr);
    }


    public void setReplyText(String replyText) {
        // Null or empty text hides the header; otherwise the header is shown with the text
        // inserted into the con_photo_comment_reply_text format string.
        if (TextUtils.isEmpty(replyText)) {
            commentHeaderLayout.setVisibility(View.GONE);
        } else {
            commentHeaderLayout.setVisibility(View.VISIBLE);
            replyDescView.setText(context.getString(R.string.con_photo_comment_reply_text, replyText));
        }
    }

    public void setFocused(boolean focused) {
        if (focused) {
            inputView.requestFocus();
        } else {
            inputView.clearFocus();
        }
    }

}
