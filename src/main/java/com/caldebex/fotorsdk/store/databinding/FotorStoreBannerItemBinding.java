/*
 * Binds the banner item layout, whose root view is itself the ImageView, so bind needs no child
 * lookup and cannot fail on a missing ID. Both inflate overloads inflate the layout and pass its
 * root to bind.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView fotorStoreBannerImageview;

  private FotorStoreBannerItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView fotorStoreBannerImageview) {
    this.rootView = rootView;
    this.fotorStoreBannerImageview = fotorStoreBannerImageview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_store_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreBannerItemBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since bind performs no lookup that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the image field, so getRoot() and fotorStoreBannerImageview return the
    // same object; a root of any other type throws ClassCastException here.
    ImageView fotorStoreBannerImageview = (ImageView) rootView;

    return new FotorStoreBannerItemBinding((ImageView) rootView, fotorStoreBannerImageview);
  }
}
