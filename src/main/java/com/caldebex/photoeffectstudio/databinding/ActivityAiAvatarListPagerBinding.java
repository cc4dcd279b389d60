/*
 * Gives typed access to the views of the activity_ai_avatar_list_pager layout. inflate builds the
 * view tree and passes its root to bind. bind finds each required child by id, wraps the toolBar
 * view in an AigcToolbarBinding, and only then calls the private constructor. All public fields
 * are final and set once, so an instance stays tied to the one tree it was bound from.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityAiAvatarListPagerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; it is reached through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final FrameLayout llDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvDownload;

  /**
   * ivDownload and topBg are both ImageView, so swapping them here or in bind's final call would
   * still compile but would bind the wrong views.
   */
  private ActivityAiAvatarListPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ImageView ivDownload, @NonNull FrameLayout llDownload,
      @NonNull RecyclerView recyclerView, @NonNull MultiStateView stateView,
      @NonNull AigcToolbarBinding toolBar, @NonNull ImageView topBg,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivDownload = ivDownload;
    this.llDownload = llDownload;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.toolBar = toolBar;
    this.topBg = topBg;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can give the root layout params from
    // it, while attaching is left to addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_ai_avatar_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarListPagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if blur_view and iv_download are found but llDownload is not, id still holds
    // R.id.llDownload at the break, no later lookup runs, and the exception names llDownload.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llDownload;
      FrameLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View and bound with AigcToolbarBinding.bind before the top_bg lookup, so
      // that call has already run if a later view turns out to be missing.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      return new ActivityAiAvatarListPagerBinding((ConstraintLayout) rootView, blurView, ivDownload,
          llDownload, recyclerView, stateView, binding_toolBar, topBg, tvDownload);
    }
    // Reached only by a break, so id is the first missing view; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
