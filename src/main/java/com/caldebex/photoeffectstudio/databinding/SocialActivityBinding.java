/*
 * Holds the three views of the social_activity layout. inflate builds the layout and hands its
 * root to bind, which finds the header, tab strip and pager below that root. If any lookup fails,
 * bind throws a NullPointerException naming the missing id, so a binding that is returned holds
 * every view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;

public final class SocialActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final PagerSlidingTabStrip mainHomePagerTabstrip;

  @NonNull
  public final ViewPager mainHomeViewpager;

  private SocialActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView,
      @NonNull PagerSlidingTabStrip mainHomePagerTabstrip, @NonNull ViewPager mainHomeViewpager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.mainHomePagerTabstrip = mainHomePagerTabstrip;
    this.mainHomeViewpager = mainHomeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout root instead of parent. parent
    // still supplies layout params, and addView does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.social_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      // Suppose headerView is found but the tab strip is not. Then id holds
      // R.id.main_home_pager_tabstrip, the message ends with id/main_home_pager_tabstrip, and the
      // pager lookup never runs.
      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.main_home_pager_tabstrip;
      PagerSlidingTabStrip mainHomePagerTabstrip = ViewBindings.findChildViewById(rootView, id);
      if (mainHomePagerTabstrip == null) {
        break missingId;
      }

      id = R.id.main_home_viewpager;
      ViewPager mainHomeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeViewpager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed view is not a LinearLayout, even when
      // all three children were found.
      return new SocialActivityBinding((LinearLayout) rootView, headerView, mainHomePagerTabstrip,
          mainHomeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
