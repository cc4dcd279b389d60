/*
 * Binds the item layout's remove button and works image view to typed fields under a
 * RatioFrameLayout root. inflate loads the layout and passes its root to bind, which looks up both
 * children in a fixed order and throws if either is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class ContributorWorksItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView removeWorksBtn;

  @NonNull
  public final DynamicHeightCardImageView worksView;

  private ContributorWorksItemLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView removeWorksBtn, @NonNull DynamicHeightCardImageView worksView) {
    this.rootView = rootView;
    this.removeWorksBtn = removeWorksBtn;
    this.worksView = worksView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorWorksItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorWorksItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done separately
    // below, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.contributor_works_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorWorksItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // remove_works_btn is checked first, so if both children are missing the error names it
      // rather than works_view.
      id = R.id.remove_works_btn;
      ImageView removeWorksBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeWorksBtn == null) {
        break missingId;
      }

      id = R.id.works_view;
      DynamicHeightCardImageView worksView = ViewBindings.findChildViewById(rootView, id);
      if (worksView == null) {
        break missingId;
      }

      // Casting to RatioFrameLayout fails with a ClassCastException if the layout's root is any
      // other type.
      return new ContributorWorksItemLayoutBinding((RatioFrameLayout) rootView, removeWorksBtn,
          worksView);
    }
    // id holds the resource ID of the lookup that broke out of the block, turned here into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
