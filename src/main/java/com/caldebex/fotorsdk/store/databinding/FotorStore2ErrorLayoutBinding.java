/*
 * Binds a LinearLayout-rooted layout to a retry FotorTextButton and exposes the root under a
 * second field. With a single child to resolve, bind checks it directly instead of tracking ids
 * through a labeled block, but reports a missing view with the same NullPointerException message.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorStore2ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fotorStore2ErrorLayout;

  @NonNull
  public final FotorTextButton fotorStore2ErrorRetry;

  private FotorStore2ErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fotorStore2ErrorLayout,
      @NonNull FotorTextButton fotorStore2ErrorRetry) {
    this.rootView = rootView;
    this.fotorStore2ErrorLayout = fotorStore2ErrorLayout;
    this.fotorStore2ErrorRetry = fotorStore2ErrorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStore2ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStore2ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fotor_store2_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStore2ErrorLayoutBinding bind(@NonNull View rootView) {
    // The root is exposed as fotorStore2ErrorLayout by cast rather than by lookup, since
    // findChildViewById searches only descendants; a root that is not a LinearLayout throws
    // ClassCastException here, before the child is checked.
    LinearLayout fotorStore2ErrorLayout = (LinearLayout) rootView;

    int id = R.id.fotor_store2_error_retry;
    FotorTextButton fotorStore2ErrorRetry = ViewBindings.findChildViewById(rootView, id);
    if (fotorStore2ErrorRetry == null) {
      // The resource name, not the raw integer id, goes into the message, so the absent retry view
      // can be identified from the log.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FotorStore2ErrorLayoutBinding((LinearLayout) rootView, fotorStore2ErrorLayout,
        fotorStore2ErrorRetry);
  }
}
