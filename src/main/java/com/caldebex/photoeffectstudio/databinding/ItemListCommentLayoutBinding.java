/*
 * Binds the comment row layout in a list, which holds a nickname view and a comment text view. The
 * inflate overloads build the tree and pass it to bind. bind looks up the comment text, then the
 * nickname view, and either returns a binding that holds both or throws naming whichever id was
 * missing first.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.photoeffectstudio.R;

public final class ItemListCommentLayoutBinding implements ViewBinding {
  /**
   * Root of the row, kept private and returned typed as ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final CommunityNickNameView userNickName;

  private ItemListCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText, @NonNull CommunityNickNameView userNickName) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached; parent only supplies layout params. attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCommentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Breaking from this block goes to the throw; returning from inside it means both views were
    // found.
    missingId: {
      // commentText is checked before userNickName, so if both are missing the message names
      // commentText.
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.userNickName;
      CommunityNickNameView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemListCommentLayoutBinding((ConstraintLayout) rootView, commentText,
          userNickName);
    }
    // Converts the failed id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
