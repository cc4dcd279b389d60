/*
 * Binds the discover_hot_tag_item layout, a LinearLayout holding a DynamicHeightCardImageView and
 * a FotorTextView. bind finds both by id under the given root and either returns a binding with
 * them or throws a NullPointerException that names the missing one. The inflate overloads only add
 * the step of creating that root from the layout resource.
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

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DiscoverHotTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamicHeightCardImageView hotTagImageView;

  @NonNull
  public final FotorTextView hotTagText;

  private DiscoverHotTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicHeightCardImageView hotTagImageView, @NonNull FotorTextView hotTagText) {
    this.rootView = rootView;
    this.hotTagImageView = hotTagImageView;
    this.hotTagText = hotTagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverHotTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverHotTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_hot_tag_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverHotTagItemBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked first, so when both views are absent the error names
    // hot_tag_image_view.
    missingId: {
      id = R.id.hot_tag_image_view;
      DynamicHeightCardImageView hotTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (hotTagImageView == null) {
        break missingId;
      }

      id = R.id.hot_tag_text;
      FotorTextView hotTagText = ViewBindings.findChildViewById(rootView, id);
      if (hotTagText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new DiscoverHotTagItemBinding((LinearLayout) rootView, hotTagImageView, hotTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
