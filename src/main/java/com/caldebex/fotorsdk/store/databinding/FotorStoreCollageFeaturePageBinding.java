/*
 * Binds the collage feature page, a FrameLayout root with one LinearLayout container found by ID.
 * Both inflate overloads inflate the layout and delegate to bind, which throws a
 * NullPointerException naming the container's ID when the container is missing.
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

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreCollageFeaturePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fotorStoreCollageMainContainer;

  private FotorStoreCollageFeaturePageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fotorStoreCollageMainContainer) {
    this.rootView = rootView;
    this.fotorStoreCollageMainContainer = fotorStoreCollageMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreCollageFeaturePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreCollageFeaturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fotor_store_collage_feature_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreCollageFeaturePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_collage_main_container;
      // The lookup searches the root's descendants, so the container need not be a direct child.
      LinearLayout fotorStoreCollageMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreCollageMainContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FotorStoreCollageFeaturePageBinding((FrameLayout) rootView,
          fotorStoreCollageMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
