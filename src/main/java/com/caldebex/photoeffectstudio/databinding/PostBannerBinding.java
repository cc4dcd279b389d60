/*
 * Wraps the post_banner layout, whose root is itself a BannerLayout. inflate builds the tree and
 * bind casts the root, so getRoot and banner return the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotor.post.widget.BannerLayout;
import com.caldebex.photoeffectstudio.R;

public final class PostBannerBinding implements ViewBinding {
  @NonNull
  private final BannerLayout rootView;

  @NonNull
  public final BannerLayout banner;

  private PostBannerBinding(@NonNull BannerLayout rootView, @NonNull BannerLayout banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public BannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflater returns the root and not the
    // parent.
    View root = inflater.inflate(R.layout.post_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root must itself be a BannerLayout, otherwise the cast
    // throws ClassCastException.
    BannerLayout banner = (BannerLayout) rootView;

    return new PostBannerBinding((BannerLayout) rootView, banner);
  }
}
