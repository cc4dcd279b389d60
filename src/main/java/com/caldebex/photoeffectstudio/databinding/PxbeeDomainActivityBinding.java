/*
 * Binds a layout whose root is a NestedScrollView containing two FrameLayouts, one named as a
 * container and one as a loading view. bind requires both among the root's descendants and
 * otherwise throws with the name of the first absent id. inflate delegates to bind after
 * inflating.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PxbeeDomainActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout pxbeeDomainContainer;

  @NonNull
  public final FrameLayout pxbeeDomainLoadingView;

  private PxbeeDomainActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout pxbeeDomainContainer, @NonNull FrameLayout pxbeeDomainLoadingView) {
    this.rootView = rootView;
    this.pxbeeDomainContainer = pxbeeDomainContainer;
    this.pxbeeDomainLoadingView = pxbeeDomainLoadingView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PxbeeDomainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxbeeDomainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this call returns the layout root, not parent, and bind casts
    // that root to NestedScrollView.
    View root = inflater.inflate(R.layout.pxbee_domain_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxbeeDomainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    // With only two lookups, a missing container is reported first; the loading view is checked
    // only after the container is found.
    missingId: {
      id = R.id.pxbee_domain_container;
      FrameLayout pxbeeDomainContainer = ViewBindings.findChildViewById(rootView, id);
      if (pxbeeDomainContainer == null) {
        break missingId;
      }

      id = R.id.pxbee_domain_loading_view;
      FrameLayout pxbeeDomainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pxbeeDomainLoadingView == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a NestedScrollView.
      return new PxbeeDomainActivityBinding((NestedScrollView) rootView, pxbeeDomainContainer,
          pxbeeDomainLoadingView);
    }
    // getResourceName yields the package:type/entry form of whichever id was held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
