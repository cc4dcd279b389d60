package com.tradplus.ads;

import android.content.Context;
import android.view.View;

/**
 * The comment panel of photo lists: hidden until a photo's comment button opens it, and gone again
 * when the comment is sent or the keyboard goes away.
 */
public class PhotoCommentPanel extends CommentInputWidget {

    public PhotoCommentPanel(Context context, View body) {
        super(context, body);
        binding.getRoot().setVisibility(View.GONE);
    }

    /** Shows the panel with the keyboard up (true), or hides it (false). */
    public void setShown(boolean show) {
        if (show) {
            binding.getRoot().setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            hideKeyboard();
            binding.getRoot().setVisibility(View.GONE);
        }
    }
}
