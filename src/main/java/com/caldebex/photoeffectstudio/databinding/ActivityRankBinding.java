/*
 * Binds the activity_rank layout, with a ConstraintLayout root, to typed fields for a state view,
 * a tab layout, an included toolbar and a view pager. Inflation and binding are split: inflate
 * builds the tree and bind finds the children in field order. The toolbar is wrapped in its own
 * binding as soon as it is found, before the view pager is looked up. bind throws with the name of
 * the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final DiscoverTabLayout tablayout;

  /**
   * A nested binding, not a view; the toolbar view itself is reached through its getRoot.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind once each view is known to be non-null.
   */
  private ActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView stateView, @NonNull DiscoverTabLayout tablayout,
      @NonNull AigcToolbarBinding toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.tablayout = tablayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.stateView;
      // The lookup covers views below rootView only and yields null when the id is absent, which
      // leaves id set for the message.
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      DiscoverTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before the viewPager check, so a layout missing only viewPager still binds the
      // toolbar first.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityRankBinding((ConstraintLayout) rootView, stateView, tablayout,
          binding_toolBar, viewPager);
    }
    // For a missing pager the message ends in id/viewPager, since id was set just before that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
