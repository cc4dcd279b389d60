/*
 * Wraps the item_background_ad layout, binding its FrameLayout root together with an ImageView and
 * a LottieAnimationView found by ID. The inflate overloads produce the root and pass it to bind.
 * bind checks item_filter_resource_cover first and lottie_view second, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.R;

public final class ItemBackgroundAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the ID item_filter_resource_cover, and the field name follows that ID.
   */
  @NonNull
  public final ImageView itemFilterResourceCover;

  @NonNull
  public final LottieAnimationView lottieView;

  private ItemBackgroundAdBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemFilterResourceCover, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.itemFilterResourceCover = itemFilterResourceCover;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only supplies layout params. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_background_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // If both children are missing, only item_filter_resource_cover is reported, since the first
    // break skips the second lookup.
    missingId: {
      id = R.id.item_filter_resource_cover;
      ImageView itemFilterResourceCover = ViewBindings.findChildViewById(rootView, id);
      if (itemFilterResourceCover == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new ItemBackgroundAdBinding((FrameLayout) rootView, itemFilterResourceCover,
          lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
