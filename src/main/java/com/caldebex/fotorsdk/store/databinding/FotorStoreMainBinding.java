/*
 * Wraps the store main layout: a FrameLayout root holding a header container, a
 * FotorStackViewFlipper, a progress view, a PagerSlidingTabStrip and a ViewPager. inflate creates
 * the tree and passes its root to bind. bind can also be used on an existing view with this
 * layout. bind finds each child by id in order, and for the progress view it keeps a nested
 * FotorProgressMediumBinding instead of the raw view. The first missing id ends bind with a
 * NullPointerException naming that id, so a returned instance has every field set.
 */
package com.caldebex.fotorsdk.store.databinding;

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

import com.caldebex.fotorsdk.databinding.FotorProgressMediumBinding;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.FotorStackViewFlipper;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;

public final class FotorStoreMainBinding implements ViewBinding {
  /**
   * Available through getRoot. Typed as FrameLayout by the cast in bind, which throws
   * ClassCastException for another root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fotorStoreHeaderContainer;

  @NonNull
  public final FotorStackViewFlipper fotorStoreMainContainer;

  /**
   * Holds the binding object made from the progress child, not the child view itself, so its views
   * are reached through that object.
   */
  @NonNull
  public final FotorProgressMediumBinding fotorStoreMainProgress;

  @NonNull
  public final PagerSlidingTabStrip fotorStoreTabindicator;

  @NonNull
  public final ViewPager fotorStoreViewpager;

  private FotorStoreMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fotorStoreHeaderContainer,
      @NonNull FotorStackViewFlipper fotorStoreMainContainer,
      @NonNull FotorProgressMediumBinding fotorStoreMainProgress,
      @NonNull PagerSlidingTabStrip fotorStoreTabindicator, @NonNull ViewPager fotorStoreViewpager) {
    this.rootView = rootView;
    this.fotorStoreHeaderContainer = fotorStoreHeaderContainer;
    this.fotorStoreMainContainer = fotorStoreMainContainer;
    this.fotorStoreMainProgress = fotorStoreMainProgress;
    this.fotorStoreTabindicator = fotorStoreTabindicator;
    this.fotorStoreViewpager = fotorStoreViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root rather than the parent. A true
    // attach flag then calls addView by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_store_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it naming the view that was
    // absent.
    missingId: {
      id = R.id.fotor_store_header_container;
      LinearLayout fotorStoreHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreHeaderContainer == null) {
        break missingId;
      }

      id = R.id.fotor_store_main_container;
      FotorStackViewFlipper fotorStoreMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreMainContainer == null) {
        break missingId;
      }

      id = R.id.fotor_store_main_progress;
      View fotorStoreMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreMainProgress == null) {
        break missingId;
      }
      // The found progress view is passed to FotorProgressMediumBinding.bind, and the result is
      // stored in its place. Any exception from that call propagates out of this method before the
      // tab strip and pager are looked up.
      FotorProgressMediumBinding binding_fotorStoreMainProgress = FotorProgressMediumBinding.bind(fotorStoreMainProgress);

      id = R.id.fotor_store_tabindicator;
      PagerSlidingTabStrip fotorStoreTabindicator = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreTabindicator == null) {
        break missingId;
      }

      id = R.id.fotor_store_viewpager;
      ViewPager fotorStoreViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreViewpager == null) {
        break missingId;
      }

      return new FotorStoreMainBinding((FrameLayout) rootView, fotorStoreHeaderContainer,
          fotorStoreMainContainer, binding_fotorStoreMainProgress, fotorStoreTabindicator,
          fotorStoreViewpager);
    }
    // Turns the id into its resource name. If several views are absent, only the first one checked
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
