/*
 * Binds the challenge screen layout, rooted at an XConstraintLayout, to typed fields, two of which
 * wrap included layouts in their own binding classes. inflate always delegates to bind, which
 * resolves children in declaration order and stops at the first one missing. Fields are final and
 * set once in the private constructor, so a binding instance never changes which views it refers
 * to.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class FragmentChallengeBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout layoutChallengesRefresh;

  @NonNull
  public final DiscoverEmptyViewBinding layoutEmpty;

  @NonNull
  public final ErrorNetWorkCommonBinding layoutNetError;

  @NonNull
  public final FrameLayout loadingHolder;

  @NonNull
  public final RecyclerView rvRewardWorks;

  @NonNull
  public final NestedScrollView svErrorLayout;

  private FragmentChallengeBinding(@NonNull XConstraintLayout rootView,
      @NonNull SwipeRefreshLayout layoutChallengesRefresh,
      @NonNull DiscoverEmptyViewBinding layoutEmpty,
      @NonNull ErrorNetWorkCommonBinding layoutNetError, @NonNull FrameLayout loadingHolder,
      @NonNull RecyclerView rvRewardWorks, @NonNull NestedScrollView svErrorLayout) {
    this.rootView = rootView;
    this.layoutChallengesRefresh = layoutChallengesRefresh;
    this.layoutEmpty = layoutEmpty;
    this.layoutNetError = layoutNetError;
    this.loadingHolder = loadingHolder;
    this.rvRewardWorks = rvRewardWorks;
    this.svErrorLayout = svErrorLayout;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null aborts the rest: for example, if layout_empty is
    // absent, the id left here is R.id.layout_empty and no later view, including layout_net_error,
    // is searched.
    missingId: {
      id = R.id.layout_challenges_refresh;
      SwipeRefreshLayout layoutChallengesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutChallengesRefresh == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The included layout's root is fetched as a plain View because only the id on the include
      // is used here; it is then wrapped by DiscoverEmptyViewBinding.bind so callers reach its
      // inner views through that binding.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      DiscoverEmptyViewBinding binding_layoutEmpty = DiscoverEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layout_net_error;
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      // Same wrapping for the network-error include; the nested bind runs right after its view is
      // found, before the remaining lookups.
      ErrorNetWorkCommonBinding binding_layoutNetError = ErrorNetWorkCommonBinding.bind(layoutNetError);

      id = R.id.loadingHolder;
      FrameLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.rv_reward_works;
      RecyclerView rvRewardWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardWorks == null) {
        break missingId;
      }

      id = R.id.sv_error_layout;
      NestedScrollView svErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (svErrorLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is an XConstraintLayout; any other root
      // type makes this throw ClassCastException.
      return new FragmentChallengeBinding((XConstraintLayout) rootView, layoutChallengesRefresh,
          binding_layoutEmpty, binding_layoutNetError, loadingHolder, rvRewardWorks, svErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
