/*
 * Binds the store banner layout, a FrameLayout root holding a ViewPager that is exposed as a typed
 * field. Both inflate overloads inflate the layout and hand the root to bind, which looks up the
 * pager by ID and throws a NullPointerException naming that ID if the pager is absent.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager fotorStoreBannerViewpager;

  private FotorStoreBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager fotorStoreBannerViewpager) {
    this.rootView = rootView;
    this.fotorStoreBannerViewpager = fotorStoreBannerViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fotor_store_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_banner_viewpager;
      ViewPager fotorStoreBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreBannerViewpager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout.
      return new FotorStoreBannerBinding((FrameLayout) rootView, fotorStoreBannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
