/*
 * Collects the views of the fotor_appwall_activity layout into one object, so callers reach the
 * back button, banner container and pager through typed fields instead of repeated lookups. Each
 * inflate overload creates the layout and passes its root to bind. bind finds each required child
 * by id and builds the binding only when all three are found. A missing child stops binding with
 * an exception that names its id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorAppwallActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout, cast to LinearLayout in bind, so a layout with a different root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorImageButton fotorActionbarBack;

  @NonNull
  public final FrameLayout fotorAppwallBannerContainer;

  @NonNull
  public final ViewPager fotorAppwallPager;

  private FotorAppwallActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton fotorActionbarBack,
      @NonNull FrameLayout fotorAppwallBannerContainer, @NonNull ViewPager fotorAppwallPager) {
    this.rootView = rootView;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorAppwallBannerContainer = fotorAppwallBannerContainer;
    this.fotorAppwallPager = fotorAppwallPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAppwallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets layout params suited to it, but
   * attaching is a separate step; attachToParent true therefore needs a non-null parent, or
   * addView throws.
   */
  @NonNull
  public static FotorAppwallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root; true would return the parent, which bind
    // would then treat as this layout's root.
    View root = inflater.inflate(R.layout.fotor_appwall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAppwallActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_banner_container;
      FrameLayout fotorAppwallBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallBannerContainer == null) {
        break missingId;
      }

      id = R.id.fotor_appwall_pager;
      ViewPager fotorAppwallPager = ViewBindings.findChildViewById(rootView, id);
      if (fotorAppwallPager == null) {
        break missingId;
      }

      return new FotorAppwallActivityBinding((LinearLayout) rootView, fotorActionbarBack,
          fotorAppwallBannerContainer, fotorAppwallPager);
    }
    // The name is the full resource name of the first id not found, such as
    // com.caldebex.fotorsdk:id/fotor_appwall_pager; ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
