/*
 * Binds the detail-page exception panel, a LinearLayout root with a FotorTextView retry button. It
 * can be inflated on its own, and FotorStoreBundleDetailPageBinding and
 * FotorStoreCommonDetailPageBinding also call its bind on the panel views they find. A failed
 * lookup here therefore also surfaces from their bind calls.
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
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorStoreCommonDetailPageExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView fotorStoreDetailsRetryButton;

  private FotorStoreCommonDetailPageExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView fotorStoreDetailsRetryButton) {
    this.rootView = rootView;
    this.fotorStoreDetailsRetryButton = fotorStoreDetailsRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreCommonDetailPageExceptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreCommonDetailPageExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the panel root rather than the
    // parent, which is what bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_store_common_detail_page_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreCommonDetailPageExceptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_details_retry_button;
      FotorTextView fotorStoreDetailsRetryButton = ViewBindings.findChildViewById(rootView, id);
      // A missing retry button breaks to the throw below, with id still set to the button's ID.
      if (fotorStoreDetailsRetryButton == null) {
        break missingId;
      }

      // The panel root must be a LinearLayout for this cast, including when a parent binding
      // passes in an included panel.
      return new FotorStoreCommonDetailPageExceptionBinding((LinearLayout) rootView,
          fotorStoreDetailsRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
