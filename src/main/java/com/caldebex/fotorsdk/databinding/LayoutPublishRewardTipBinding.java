/*
 * Binds the publish-reward tip layout, whose root is a ConstraintLayout holding a rounded post
 * image plus title, tip and button text views. Both inflate overloads create the layout and pass
 * its root to bind, which finds the four child views by ID and builds the binding. The
 * one-argument overload inflates without a parent. A missing child makes bind throw a
 * NullPointerException carrying that ID's resource name.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the {@code layout_publish_reward_tip} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutPublishRewardTipBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind requires the layout's root view to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView postImageView;

  @NonNull
  public final TextView tvPublishRewardBtn;

  @NonNull
  public final TextView tvPublishRewardTip;

  @NonNull
  public final TextView tvPublishRewardTitle;

  private LayoutPublishRewardTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView postImageView, @NonNull TextView tvPublishRewardBtn,
      @NonNull TextView tvPublishRewardTip, @NonNull TextView tvPublishRewardTitle) {
    this.rootView = rootView;
    this.postImageView = postImageView;
    this.tvPublishRewardBtn = tvPublishRewardBtn;
    this.tvPublishRewardTip = tvPublishRewardTip;
    this.tvPublishRewardTitle = tvPublishRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the attachToParent check below, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.layout_publish_reward_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishRewardTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first missing view, whose ID is still held
    // in id for the error message.
    missingId: {
      id = R.id.postImageView;
      RoundedImageView postImageView = ViewBindings.findChildViewById(rootView, id);
      if (postImageView == null) {
        break missingId;
      }

      id = R.id.tv_publish_reward_btn;
      TextView tvPublishRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRewardBtn == null) {
        break missingId;
      }

      id = R.id.tv_publish_reward_tip;
      TextView tvPublishRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_publish_reward_title;
      TextView tvPublishRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRewardTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, and this
      // happens only after all four lookups have succeeded.
      return new LayoutPublishRewardTipBinding((ConstraintLayout) rootView, postImageView,
          tvPublishRewardBtn, tvPublishRewardTip, tvPublishRewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
