package com.tradplus.ads;

import android.content.Context;
import android.view.View;

/**
 * The comment screens' input panel: always shown; it can say whom a reply goes to.
 */
public class ReplyInputPanel extends CommentInputWidget {

    public ReplyInputPanel(Context context, View body) {
        super(context, body);
        binding.replyViewDes.setVisibility(View.GONE);
    }

    /** Visibility of the "reply to" line. */
    public void setReplyToVisibility(int visibility) {
        binding.replyViewDes.setVisibility(visibility);
    }

    /** Hint of the text box. */
    public void setHint(String hint) {
        binding.commentInputView.setHint(hint);
    }

    /** Name the reply goes to; null clears it. */
    public void setReplyToName(String name) {
        binding.replyViewDes.setText(name == null ? "" : name);
    }

    /** Opens (true) or closes (false) the keyboard on the text box. */
    public void setKeyboardOpen(boolean open) {
        if (open) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }
}
