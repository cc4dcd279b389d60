/*
 * Binds the comment dialog layout, a FrameLayout root, to eight typed child views, including
 * custom RoundedImageView and ListMoreTextView widgets and a ConstraintLayout Group. bind resolves
 * all eight in declaration order, and it calls the private constructor only when every one is
 * found; otherwise it throws naming the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentCommentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createDeception;

  @NonNull
  public final View div;

  @NonNull
  public final View div1;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ListMoreTextView refrenceComment;

  @NonNull
  public final Group refrenceGroup;

  /**
   * The constructor only stores references; all presence checks happen in bind before it is
   * called, which is why every parameter can be marked NonNull.
   */
  private FragmentCommentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createDeception, @NonNull View div, @NonNull View div1,
      @NonNull EditText inputComment, @NonNull ConstraintLayout inputLayout,
      @NonNull RoundedImageView ivAvatar, @NonNull ListMoreTextView refrenceComment,
      @NonNull Group refrenceGroup) {
    this.rootView = rootView;
    this.createDeception = createDeception;
    this.div = div;
    this.div1 = div1;
    this.inputComment = inputComment;
    this.inputLayout = inputLayout;
    this.ivAvatar = ivAvatar;
    this.refrenceComment = refrenceComment;
    this.refrenceGroup = refrenceGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_comment_dialog is the only layout this binding reads, so removing any of
    // the eight ids from it makes bind throw when the binding is created.
    View root = inflater.inflate(R.layout.fragment_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.createDeception;
      TextView createDeception = ViewBindings.findChildViewById(rootView, id);
      if (createDeception == null) {
        break missingId;
      }

      // div and div1 are bound as plain View, so any element type in the layout is accepted for
      // them.
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.refrenceComment;
      ListMoreTextView refrenceComment = ViewBindings.findChildViewById(rootView, id);
      if (refrenceComment == null) {
        break missingId;
      }

      id = R.id.refrenceGroup;
      // Group is a ConstraintLayout helper that is still a View in the hierarchy, so it is found
      // by id like the other children.
      Group refrenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (refrenceGroup == null) {
        break missingId;
      }

      // With all eight views present, control reaches this return; if only refrenceGroup were
      // absent, the seven earlier lookups would still run and id would be R.id.refrenceGroup at
      // the throw below.
      return new FragmentCommentDialogBinding((FrameLayout) rootView, createDeception, div, div1,
          inputComment, inputLayout, ivAvatar, refrenceComment, refrenceGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
