/*
 * Holds typed references to the comment_input_edit_widget_layout views: two ImageView buttons, a
 * header FrameLayout, the TextFeatureEditText, a FotorTextView label and the LinearLayout root.
 * Both inflate overloads funnel into bind, which resolves each child by ID in a fixed order. bind
 * then either returns a fully populated holder or throws, naming the first ID it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.widget.TextFeatureEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CommentInputEditWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView commentCloseBtn;

    @NonNull
    public final FrameLayout commentHeaderLayout;

    /**
     * This is not a separate child: bind sets it to the root view itself, so this field and
     * getRoot() return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout commentInputLayout;

    @NonNull
    public final TextFeatureEditText commentInputView;

    @NonNull
    public final ImageView commentSendBtn;

    @NonNull
    public final FotorTextView replyViewDes;

    private CommentInputEditWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentCloseBtn,
            @NonNull FrameLayout commentHeaderLayout, @NonNull LinearLayout commentInputLayout,
            @NonNull TextFeatureEditText commentInputView, @NonNull ImageView commentSendBtn,
            @NonNull FotorTextView replyViewDes) {
        this.rootView = rootView;
        this.commentCloseBtn = commentCloseBtn;
        this.commentHeaderLayout = commentHeaderLayout;
        this.commentInputLayout = commentInputLayout;
        this.commentInputView = commentInputView;
        this.commentSendBtn = commentSendBtn;
        this.replyViewDes = replyViewDes;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentInputEditWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentInputEditWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so here the parent only supplies layout
        // params. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.comment_input_edit_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentInputEditWidgetLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. When a lookup fails and control breaks out of
        // the block, the error message can name exactly that view.
        int id;
        missingId: {
            id = R.id.comment_close_btn;
            // findChildViewById returns null when no view under the root has this ID. A view with
            // the ID but of another class instead fails with a ClassCastException on assignment.
            ImageView commentCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentCloseBtn == null) {
                break missingId;
            }

            id = R.id.comment_header_layout;
            FrameLayout commentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentHeaderLayout == null) {
                break missingId;
            }

            // The root is reused without a lookup, so id is left unchanged and this step can never
            // cause a missing-ID error.
            LinearLayout commentInputLayout = (LinearLayout) rootView;

            id = R.id.comment_input_view;
            TextFeatureEditText commentInputView = ViewBindings.findChildViewById(rootView, id);
            if (commentInputView == null) {
                break missingId;
            }

            id = R.id.comment_send_btn;
            ImageView commentSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentSendBtn == null) {
                break missingId;
            }

            id = R.id.reply_view_des;
            FotorTextView replyViewDes = ViewBindings.findChildViewById(rootView, id);
            if (replyViewDes == null) {
                break missingId;
            }

            return new CommentInputEditWidgetLayoutBinding((LinearLayout) rootView, commentCloseBtn,
                    commentHeaderLayout, commentInputLayout, commentInputView, commentSendBtn, replyViewDes);
        }
        // Reached only through a break. For example, if comment_close_btn and
        // comment_header_layout are found but comment_input_view is not, id still holds
        // R.id.comment_input_view. getResourceName then turns it into a
        // package:id/comment_input_view name for the message. Later IDs are never checked, so only
        // the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
