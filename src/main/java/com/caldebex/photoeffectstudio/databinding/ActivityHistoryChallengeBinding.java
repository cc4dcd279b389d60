/*
 * Binds the challenge history screen: a ConstraintLayout root with a back button, title, top bar
 * anchor view, a challenge RecyclerView and two included layouts for the loading state and the
 * network error state. bind resolves six children in order, wraps the two includes in their own
 * binding classes, and builds the object; the first missing child leads to a NullPointerException
 * with its resource name. The root appears twice, as rootView behind getRoot and as the public
 * field main.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityHistoryChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadingViewBinding layoutLoading;

  @NonNull
  public final ErrorNetWorkCommonBinding layoutNetwork;

  /**
   * Same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvChallenges;

  @NonNull
  public final FotorTextView tvTitle;

  /**
   * A plain View, exposed without a narrower type.
   */
  @NonNull
  public final View viewTopBarAnchor;

  private ActivityHistoryChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull CommonLoadingViewBinding layoutLoading,
      @NonNull ErrorNetWorkCommonBinding layoutNetwork, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvChallenges, @NonNull FotorTextView tvTitle,
      @NonNull View viewTopBarAnchor) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutLoading = layoutLoading;
    this.layoutNetwork = layoutNetwork;
    this.main = main;
    this.rvChallenges = rvChallenges;
    this.tvTitle = tvTitle;
    this.viewTopBarAnchor = viewTopBarAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true the parent must be non-null for
    // the manual addView.
    View root = inflater.inflate(R.layout.activity_history_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup so that a break leaves the first missing id in place; if
    // layout_network is absent, iv_back and layout_loading pass and the message names
    // layout_network.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading include is exposed as a nested binding built from its found root.
      CommonLoadingViewBinding binding_layoutLoading = CommonLoadingViewBinding.bind(layoutLoading);

      id = R.id.layout_network;
      View layoutNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetwork == null) {
        break missingId;
      }
      // Likewise for the network error include.
      ErrorNetWorkCommonBinding binding_layoutNetwork = ErrorNetWorkCommonBinding.bind(layoutNetwork);

      // The root layout itself is exposed as "main"
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Because the root was cast just above, a root that is not a ConstraintLayout throws
      // ClassCastException before this lookup instead of reaching the constructor.
      id = R.id.rv_challenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bar_anchor;
      View viewTopBarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarAnchor == null) {
        break missingId;
      }

      return new ActivityHistoryChallengeBinding((ConstraintLayout) rootView, ivBack,
          binding_layoutLoading, binding_layoutNetwork, main, rvChallenges, tvTitle,
          viewTopBarAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
