/*
 * Binds the fotor_sub_store_button layout, a FrameLayout root with one required ImageView child.
 * It follows the same inflate-then-bind path, and bind fails fast if the button id cannot be found
 * beneath the root.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class FotorSubStoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fotorStoreButton;

  private FotorSubStoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fotorStoreButton) {
    this.rootView = rootView;
    this.fotorStoreButton = fotorStoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorSubStoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorSubStoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_sub_store_button, parent, false);
    // Attaching happens here rather than in the inflater, so a true attachToParent with a null
    // parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorSubStoreButtonBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.fotor_store_button when the block is left early.
    // The error message therefore always names that resource.
    int id;
    missingId: {
      id = R.id.fotor_store_button;
      ImageView fotorStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so a root that itself carried
      // fotor_store_button would not satisfy this lookup.
      return new FotorSubStoreButtonBinding((FrameLayout) rootView, fotorStoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
