/*
 * Binds the activity_social_main layout, which has a CoordinatorLayout root, to five typed fields:
 * an AppBarLayout, a BottomNavLayout, a LinearLayout, an appcompat Toolbar and a
 * NoScrollViewPager. inflate creates the tree and passes it to bind. bind finds each child by ID
 * in a fixed order and builds the binding through the private constructor. A missing ID stops
 * binding with a NullPointerException naming that resource.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.NoScrollViewPager;
import com.caldebex.fotorsdk.widget.lib.bottomnav.BottomNavLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySocialMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout socialMainAppbar;

  @NonNull
  public final BottomNavLayout socialMainBot;

  @NonNull
  public final LinearLayout socialMainBotTab;

  /**
   * Written with its full appcompat package name, which keeps it distinct from
   * android.widget.Toolbar; a platform Toolbar under this ID would throw ClassCastException at its
   * lookup.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar socialMainToolbar;

  @NonNull
  public final NoScrollViewPager socialMainVp;

  private ActivitySocialMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout socialMainAppbar, @NonNull BottomNavLayout socialMainBot,
      @NonNull LinearLayout socialMainBotTab,
      @NonNull androidx.appcompat.widget.Toolbar socialMainToolbar,
      @NonNull NoScrollViewPager socialMainVp) {
    this.rootView = rootView;
    this.socialMainAppbar = socialMainAppbar;
    this.socialMainBot = socialMainBot;
    this.socialMainBotTab = socialMainBotTab;
    this.socialMainToolbar = socialMainToolbar;
    this.socialMainVp = socialMainVp;
  }

  /**
   * Typed as CoordinatorLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at addView; otherwise the parent only
   * supplies layout params during inflation.
   */
  @NonNull
  public static ActivitySocialMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_social_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The failing lookup breaks out of this block with id still holding its ID. Example: if
    // social_main_toolbar is absent, three lookups succeed before the break and the message names
    // social_main_toolbar.
    missingId: {
      id = R.id.social_main_appbar;
      AppBarLayout socialMainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (socialMainAppbar == null) {
        break missingId;
      }

      id = R.id.social_main_bot;
      BottomNavLayout socialMainBot = ViewBindings.findChildViewById(rootView, id);
      if (socialMainBot == null) {
        break missingId;
      }

      id = R.id.social_main_bot_tab;
      LinearLayout socialMainBotTab = ViewBindings.findChildViewById(rootView, id);
      if (socialMainBotTab == null) {
        break missingId;
      }

      id = R.id.social_main_toolbar;
      androidx.appcompat.widget.Toolbar socialMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socialMainToolbar == null) {
        break missingId;
      }

      id = R.id.social_main_vp;
      NoScrollViewPager socialMainVp = ViewBindings.findChildViewById(rootView, id);
      if (socialMainVp == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after every child
      // was found.
      return new ActivitySocialMainBinding((CoordinatorLayout) rootView, socialMainAppbar,
          socialMainBot, socialMainBotTab, socialMainToolbar, socialMainVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
