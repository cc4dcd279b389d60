/*
 * Binds the contest pager layout, whose LinearLayout root is also exposed as homeContestLayout, to
 * its one required ViewPager child. inflate builds the view unattached, adds it to parent on
 * request, and delegates to bind, which throws a NullPointerException carrying the pager ID's
 * resource name when that child is absent.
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

import com.caldebex.photoeffectstudio.R;

public final class HomeContestPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final LinearLayout homeContestLayout;

  @NonNull
  public final ViewPager homeContestViewpager;

  private HomeContestPagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeContestLayout, @NonNull ViewPager homeContestViewpager) {
    this.rootView = rootView;
    this.homeContestLayout = homeContestLayout;
    this.homeContestViewpager = homeContestViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContestPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContestPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it after
    // this unattached inflation.
    View root = inflater.inflate(R.layout.home_contest_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContestPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException rather
      // than the missing-view message.
      LinearLayout homeContestLayout = (LinearLayout) rootView;

      id = R.id.home_contest_viewpager;
      ViewPager homeContestViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeContestViewpager == null) {
        break missingId;
      }

      return new HomeContestPagerLayoutBinding((LinearLayout) rootView, homeContestLayout,
          homeContestViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
