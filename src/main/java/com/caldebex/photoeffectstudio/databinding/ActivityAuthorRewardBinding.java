/*
 * Binds the author-reward screen layout, whose root is a PixSwipeRefreshLayout, to typed view
 * references. inflate builds the tree and passes it to bind, which looks up each required view by
 * ID, throws at the first missing one, and otherwise returns an instance with every field set. Two
 * entries are included sub-layouts: bind finds their root views and wraps each in its own nested
 * binding, so callers reach their children through itemDetailAuthor and toolBar.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAuthorRewardBinding implements ViewBinding {
  @NonNull
  private final PixSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout bonusContainer;

  @NonNull
  public final TextView bounsTitle;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final TextView floatTextView;

  /**
   * Holds the binding produced by ItemRewardDetailBinding.bind for the view found under
   * R.id.itemDetailAuthor, not that view itself.
   */
  @NonNull
  public final ItemRewardDetailBinding itemDetailAuthor;

  @NonNull
  public final TextView peopleTitle;

  @NonNull
  public final TextView postRewardTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by ID lookup, so
   * refreshLayout and getRoot return one view.
   */
  @NonNull
  public final PixSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MultiStateView stateView;

  /**
   * Binding wrapped around the view under R.id.toolBar; toolBarContainer is a separate Toolbar
   * lookup with its own ID.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final Toolbar toolBarContainer;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView totalRewardTv;

  private ActivityAuthorRewardBinding(@NonNull PixSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout bonusContainer,
      @NonNull TextView bounsTitle, @NonNull LinearLayout contentList,
      @NonNull TextView floatTextView, @NonNull ItemRewardDetailBinding itemDetailAuthor,
      @NonNull TextView peopleTitle, @NonNull TextView postRewardTitle,
      @NonNull RecyclerView recyclerView, @NonNull PixSwipeRefreshLayout refreshLayout,
      @NonNull MultiStateView stateView, @NonNull AigcToolbarBinding toolBar,
      @NonNull Toolbar toolBarContainer, @NonNull ImageView topBg, @NonNull TextView totalRewardTv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bonusContainer = bonusContainer;
    this.bounsTitle = bounsTitle;
    this.contentList = contentList;
    this.floatTextView = floatTextView;
    this.itemDetailAuthor = itemDetailAuthor;
    this.peopleTitle = peopleTitle;
    this.postRewardTitle = postRewardTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.toolBar = toolBar;
    this.toolBarContainer = toolBarContainer;
    this.topBg = topBg;
    this.totalRewardTv = totalRewardTv;
  }

  @Override
  @NonNull
  public PixSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; inflating
   * with attachToRoot false keeps the returned view as the layout root that bind expects.
   */
  @NonNull
  public static ActivityAuthorRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_author_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and id keeps the current one so the message after the block
   * names the first missing view.
   */
  @NonNull
  public static ActivityAuthorRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bonusContainer;
      LinearLayout bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.bounsTitle;
      TextView bounsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bounsTitle == null) {
        break missingId;
      }

      id = R.id.contentList;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.floatTextView;
      TextView floatTextView = ViewBindings.findChildViewById(rootView, id);
      if (floatTextView == null) {
        break missingId;
      }

      id = R.id.itemDetailAuthor;
      // Typed only as View because it is the root of an included layout; this check covers only
      // that root, and the views inside it are left to ItemRewardDetailBinding.bind on the next
      // step.
      View itemDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailAuthor == null) {
        break missingId;
      }
      ItemRewardDetailBinding binditemDetailAuthor = ItemRewardDetailBinding.bind(itemDetailAuthor);

      id = R.id.peopleTitle;
      TextView peopleTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleTitle == null) {
        break missingId;
      }

      id = R.id.postRewardTitle;
      TextView postRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (postRewardTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById does not examine rootView itself, so the root is cast directly; a root
      // of another type throws ClassCastException here, provided no earlier lookup failed.
      PixSwipeRefreshLayout refreshLayout = (PixSwipeRefreshLayout) rootView;

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Wraps the toolbar include the same way as itemDetailAuthor; binditoolBar is what reaches
      // the toolBar field.
      AigcToolbarBinding binditoolBar = AigcToolbarBinding.bind(toolBar);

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

      id = R.id.totalRewardTv;
      TextView totalRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRewardTv == null) {
        break missingId;
      }

      // Repeats the cast made for refreshLayout, so the rootView and refreshLayout arguments are
      // the same object.
      return new ActivityAuthorRewardBinding((PixSwipeRefreshLayout) rootView, appbarLayout,
          bonusContainer, bounsTitle, contentList, floatTextView, binditemDetailAuthor, peopleTitle,
          postRewardTitle, recyclerView, refreshLayout, stateView, binditoolBar, toolBarContainer,
          topBg, totalRewardTv);
    }
    // Reached only through a break; for example, if R.id.stateView were absent, id would still
    // hold it and the message would name that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
