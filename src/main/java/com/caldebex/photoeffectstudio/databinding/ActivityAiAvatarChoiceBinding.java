/*
 * Binds the activity_ai_avatar_choice layout, whose root must be a ConstraintLayout, to five typed
 * child fields. Both inflate methods build the view tree and pass it to bind. bind looks up each
 * child by id and either builds the binding or throws for the first child it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiAvatarChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorTextView avatorChoiceAvatarTips;

  @NonNull
  public final FotorTextView choiceAvatar;

  @NonNull
  public final FrameLayout ffPictureContent;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final RecyclerView rvAvatar;

  private ActivityAiAvatarChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorTextView avatorChoiceAvatarTips, @NonNull FotorTextView choiceAvatar,
      @NonNull FrameLayout ffPictureContent, @NonNull FrameLayout llBottom,
      @NonNull RecyclerView rvAvatar) {
    this.rootView = rootView;
    this.avatorChoiceAvatarTips = avatorChoiceAvatarTips;
    this.choiceAvatar = choiceAvatar;
    this.ffPictureContent = ffPictureContent;
    this.llBottom = llBottom;
    this.rvAvatar = rvAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View type declared by ViewBinding to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the root view, not the parent, is returned; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_ai_avatar_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Children are checked in field order, so with both choiceAvatar and rvAvatar absent the
      // error names choiceAvatar.
      id = R.id.avatorChoiceAvatarTips;
      FotorTextView avatorChoiceAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (avatorChoiceAvatarTips == null) {
        break missingId;
      }

      id = R.id.choiceAvatar;
      FotorTextView choiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (choiceAvatar == null) {
        break missingId;
      }

      id = R.id.ffPictureContent;
      FrameLayout ffPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (ffPictureContent == null) {
        break missingId;
      }

      id = R.id.llBottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityAiAvatarChoiceBinding((ConstraintLayout) rootView, avatorChoiceAvatarTips,
          choiceAvatar, ffPictureContent, llBottom, rvAvatar);
    }
    // Turns the integer id into its full resource name, so the message shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
