/*
 * Binds the account homepage image item layout: a FrameLayout root with two ImageView children.
 * inflate creates the tree and delegates to bind, which looks up both images by id and returns a
 * binding or throws naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AccountHomepageImageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the two image fields are children found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView accountWorksSaleView;

  @NonNull
  public final ImageView homepageImageView;

  private AccountHomepageImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView accountWorksSaleView, @NonNull ImageView homepageImageView) {
    this.rootView = rootView;
    this.accountWorksSaleView = accountWorksSaleView;
    this.homepageImageView = homepageImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even though attaching is handled separately; it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_homepage_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // account_works_sale_view is checked first, so if both images are missing only that id is
    // reported.
    missingId: {
      id = R.id.account_works_sale_view;
      ImageView accountWorksSaleView = ViewBindings.findChildViewById(rootView, id);
      if (accountWorksSaleView == null) {
        break missingId;
      }

      id = R.id.homepage_image_view;
      ImageView homepageImageView = ViewBindings.findChildViewById(rootView, id);
      if (homepageImageView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new AccountHomepageImageItemBinding((FrameLayout) rootView, accountWorksSaleView,
          homepageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
