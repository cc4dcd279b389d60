/*
 * Binds item_search_result_user: a ConstraintLayout root with eight required children, held as
 * public final fields. These are an avatar RoundedImageView, a FollowButtonView, two plain Views
 * named divWorks and diver, and four TextViews. Both inflate overloads go through bind, which
 * looks up the eight ids one after another and constructs the binding only if all are found.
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

import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchResultUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the RoundedImageView library class, so the avatar view in the layout must be that
   * type.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView brief;

  @NonNull
  public final View divWorks;

  @NonNull
  public final View diver;

  /**
   * Declared as FollowButtonView, so the view with id followBtn must be of that class or bind
   * fails on the assignment.
   */
  @NonNull
  public final FollowButtonView followBtn;

  @NonNull
  public final TextView followNums;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView workNums;

  private ItemSearchResultUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView brief, @NonNull View divWorks,
      @NonNull View diver, @NonNull FollowButtonView followBtn, @NonNull TextView followNums,
      @NonNull TextView nickName, @NonNull TextView workNums) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brief = brief;
    this.divWorks = divWorks;
    this.diver = diver;
    this.followBtn = followBtn;
    this.followNums = followNums;
    this.nickName = nickName;
    this.workNums = workNums;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only the first missing id is reported. For example, if both brief and workNums are absent,
    // the loop of checks stops at brief and the message names brief; workNums would surface only
    // once brief is present.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.divWorks;
      View divWorks = ViewBindings.findChildViewById(rootView, id);
      if (divWorks == null) {
        break missingId;
      }

      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.followBtn;
      // A view with this id of another class throws ClassCastException here rather than the
      // missing-view exception.
      FollowButtonView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.followNums;
      TextView followNums = ViewBindings.findChildViewById(rootView, id);
      if (followNums == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.workNums;
      TextView workNums = ViewBindings.findChildViewById(rootView, id);
      if (workNums == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root must still be a ConstraintLayout for
      // the cast to pass.
      return new ItemSearchResultUserBinding((ConstraintLayout) rootView, avatar, brief, divWorks,
          diver, followBtn, followNums, nickName, workNums);
    }
    // Resolves the int id to its full resource name so the exception message identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
