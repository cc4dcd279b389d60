/*
 * Binds the work_comment_view layout, whose ConstraintLayout root holds a divider view, an
 * EditText for the comment and a RoundedImageView for the avatar. Both inflate overloads create
 * the tree and end in bind, which looks up div, inputComment and ivAvatar in that order. The first
 * lookup that returns null ends the labeled block and produces an exception naming that id;
 * otherwise all three references go into an immutable binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WorkCommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final RoundedImageView ivAvatar;

  private WorkCommentViewBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull EditText inputComment, @NonNull RoundedImageView ivAvatar) {
    this.rootView = rootView;
    this.div = div;
    this.inputComment = inputComment;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached by the inflater; the
    // addView below attaches it only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.work_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkCommentViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.div;
      // div is typed as a plain View, so any view class carrying this id satisfies the lookup.
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // RoundedImageView comes from the makeramen library; the lookup casts generically, so a view
      // of another class under this id would fail with ClassCastException rather than the
      // missing-view error.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WorkCommentViewBinding((ConstraintLayout) rootView, div, inputComment, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
