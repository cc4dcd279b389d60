/*
 * Binds the comment_content_item_view layout, whose root is a RelativeLayout, to six child views:
 * four FotorTextViews, a LinearLayout and an ImageView. The inflate overloads create the tree and
 * pass its root to bind. bind checks the six ids in a fixed order and builds the holder only when
 * every one is found; otherwise it throws NullPointerException naming the first that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CommentContentItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView commentContent;

  @NonNull
  public final LinearLayout commentContentItem;

  @NonNull
  public final FotorTextView commentCreateTime;

  @NonNull
  public final ImageView commentFavoriteBtn;

  @NonNull
  public final FotorTextView commentLikes;

  @NonNull
  public final FotorTextView commentReply;

  /**
   * Only bind calls this private constructor, after it has verified each argument is non-null.
   */
  private CommentContentItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView commentContent, @NonNull LinearLayout commentContentItem,
      @NonNull FotorTextView commentCreateTime, @NonNull ImageView commentFavoriteBtn,
      @NonNull FotorTextView commentLikes, @NonNull FotorTextView commentReply) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentContentItem = commentContentItem;
    this.commentCreateTime = commentCreateTime;
    this.commentFavoriteBtn = commentFavoriteBtn;
    this.commentLikes = commentLikes;
    this.commentReply = commentReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no container layout params; the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static CommentContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's RelativeLayout, which bind
    // casts, while parent still supplies layout params. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentContentItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the failing id. If
    // comment_favorite_btn is missing, for example, comment_content, comment_content_item and
    // comment_create_time have been found, and comment_likes and comment_reply are skipped.
    missingId: {
      id = R.id.comment_content;
      FotorTextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_content_item;
      LinearLayout commentContentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentContentItem == null) {
        break missingId;
      }

      id = R.id.comment_create_time;
      FotorTextView commentCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (commentCreateTime == null) {
        break missingId;
      }

      id = R.id.comment_favorite_btn;
      ImageView commentFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.comment_likes;
      FotorTextView commentLikes = ViewBindings.findChildViewById(rootView, id);
      if (commentLikes == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      FotorTextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CommentContentItemViewBinding((RelativeLayout) rootView, commentContent,
          commentContentItem, commentCreateTime, commentFavoriteBtn, commentLikes, commentReply);
    }
    // Looks up the failing id's resource name so the exception identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
