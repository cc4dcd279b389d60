/*
 * Binds the activity_withdraw_1 layout, whose root is a PixSwipeRefreshLayout, to typed fields for
 * its toolbar, tabs, pager, reward texts and progress views. inflate builds the view tree and
 * calls bind. bind checks each required id in turn, leaves at the first one not found, and throws
 * an exception naming it. Two entries, errorView and toolBar, are wrapped in their own binding
 * classes, built from the views found under those ids. The result holds only these references.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWithdraw1Binding implements ViewBinding {
  /**
   * This is the layout root. bind passes the same object as swipeRefreshLayout, so getRoot() and
   * that field always refer to one view.
   */
  @NonNull
  private final PixSwipeRefreshLayout rootView;

  @NonNull
  public final TextView accountCantuse;

  @NonNull
  public final TextView accountCanuse;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * This is a nested binding built from the view found under the id errorView, not the view
   * itself.
   */
  @NonNull
  public final ErrorNetWorkCommonBinding errorView;

  @NonNull
  public final LinearLayout exampleLayout;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final LinearLayout layoutRewardinfo;

  @NonNull
  public final View leftProgressView;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DiscoverTabLayout tabLayout;

  @NonNull
  public final TextView tipsText;

  /**
   * This is a nested binding over the view with id toolBar. toolBarContainer is a separate Toolbar
   * looked up under its own id.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final Toolbar toolBarContainer;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView totalReward;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, after every required view has been found.
   */
  private ActivityWithdraw1Binding(@NonNull PixSwipeRefreshLayout rootView,
      @NonNull TextView accountCantuse, @NonNull TextView accountCanuse,
      @NonNull AppBarLayout appbarLayout, @NonNull ErrorNetWorkCommonBinding errorView,
      @NonNull LinearLayout exampleLayout, @NonNull ConstraintLayout headLayout,
      @NonNull LinearLayout layoutRewardinfo, @NonNull View leftProgressView,
      @NonNull ConstraintLayout progressLayout, @NonNull PixSwipeRefreshLayout swipeRefreshLayout,
      @NonNull DiscoverTabLayout tabLayout, @NonNull TextView tipsText,
      @NonNull AigcToolbarBinding toolBar, @NonNull Toolbar toolBarContainer,
      @NonNull ImageView topBg, @NonNull TextView totalReward, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accountCantuse = accountCantuse;
    this.accountCanuse = accountCanuse;
    this.appbarLayout = appbarLayout;
    this.errorView = errorView;
    this.exampleLayout = exampleLayout;
    this.headLayout = headLayout;
    this.layoutRewardinfo = layoutRewardinfo;
    this.leftProgressView = leftProgressView;
    this.progressLayout = progressLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tipsText = tipsText;
    this.toolBar = toolBar;
    this.toolBarContainer = toolBarContainer;
    this.topBg = topBg;
    this.totalReward = totalReward;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PixSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityWithdraw1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdraw1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the parent supplies layout params but is not changed.
    // The root is attached below only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_withdraw_1, parent, false);
    // When this is true, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdraw1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountCantuse;
      TextView accountCantuse = ViewBindings.findChildViewById(rootView, id);
      if (accountCantuse == null) {
        break missingId;
      }

      id = R.id.accountCanuse;
      TextView accountCanuse = ViewBindings.findChildViewById(rootView, id);
      if (accountCanuse == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Looked up as a plain View, because the typed binding is built from it on the next step.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. Anything that
      // call throws propagates out of this method.
      ErrorNetWorkCommonBinding errorView_ = ErrorNetWorkCommonBinding.bind(errorView);

      id = R.id.exampleLayout;
      LinearLayout exampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleLayout == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.layoutRewardinfo;
      LinearLayout layoutRewardinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardinfo == null) {
        break missingId;
      }

      id = R.id.leftProgressView;
      View leftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root itself is cast here without any lookup. A root of another type throws
      // ClassCastException at this point, before tabLayout and the ids after it are checked.
      PixSwipeRefreshLayout swipeRefreshLayout = (PixSwipeRefreshLayout) rootView;

      id = R.id.tabLayout;
      DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Follows the same pattern as errorView: the found view is wrapped in its own binding before
      // the remaining lookups.
      AigcToolbarBinding toolBar_ = AigcToolbarBinding.bind(toolBar);

      id = R.id.toolBarContainer;
      Toolbar toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.totalReward;
      TextView totalReward = ViewBindings.findChildViewById(rootView, id);
      if (totalReward == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView is passed twice: once as the
      // private root and once, through swipeRefreshLayout, as the public field.
      return new ActivityWithdraw1Binding((PixSwipeRefreshLayout) rootView, accountCantuse,
          accountCanuse, appbarLayout, errorView_, exampleLayout, headLayout, layoutRewardinfo,
          leftProgressView, progressLayout, swipeRefreshLayout, tabLayout, tipsText, toolBar_,
          toolBarContainer, topBg, totalReward, viewPager);
    }
    // Reports the full resource name of the first missing id, e.g.
    // "com.caldebex.photoeffectstudio:id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never looked up. After adding that view to the layout, bind
    // can still fail on a later id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
