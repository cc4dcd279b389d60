/*
 * Binds the bundle detail page, a LinearLayout root holding an included exception panel, a
 * LoadMoreRecyclerView grid and a ViewStub for the loading state. bind finds the three children by
 * ID in order and wraps the exception panel in its own FotorStoreCommonDetailPageExceptionBinding,
 * so its retry button is reachable through this binding. The first missing ID ends the lookups and
 * is reported in a NullPointerException.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;

public final class FotorStoreBundleDetailPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorStoreCommonDetailPageExceptionBinding fotorStoreBundleDetailException;

  @NonNull
  public final LoadMoreRecyclerView fotorStoreBundleDetailGridView;

  @NonNull
  public final ViewStub fotorStoreBundleDetailLoading;

  private FotorStoreBundleDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorStoreCommonDetailPageExceptionBinding fotorStoreBundleDetailException,
      @NonNull LoadMoreRecyclerView fotorStoreBundleDetailGridView,
      @NonNull ViewStub fotorStoreBundleDetailLoading) {
    this.rootView = rootView;
    this.fotorStoreBundleDetailException = fotorStoreBundleDetailException;
    this.fotorStoreBundleDetailGridView = fotorStoreBundleDetailGridView;
    this.fotorStoreBundleDetailLoading = fotorStoreBundleDetailLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreBundleDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreBundleDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_store_bundle_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreBundleDetailPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_bundle_detail_exception;
      // The included panel is first fetched as a plain View, because its typed fields come from
      // the nested binding built next rather than from a cast.
      View fotorStoreBundleDetailException = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreBundleDetailException == null) {
        break missingId;
      }
      // This nested bind runs before the grid and stub lookups and throws on its own if the panel
      // lacks its retry button. In that case the error names the retry button's ID rather than an
      // ID from this layout.
      FotorStoreCommonDetailPageExceptionBinding exceptionBinding = FotorStoreCommonDetailPageExceptionBinding.bind(fotorStoreBundleDetailException);

      id = R.id.fotor_store_bundle_detail_grid_view;
      LoadMoreRecyclerView fotorStoreBundleDetailGridView = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreBundleDetailGridView == null) {
        break missingId;
      }

      id = R.id.fotor_store_bundle_detail_loading;
      // The lookup finds the stub itself. Inflating a ViewStub replaces it in the hierarchy, so
      // this final field keeps the stub object, not the loading view it later inflates.
      ViewStub fotorStoreBundleDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreBundleDetailLoading == null) {
        break missingId;
      }

      return new FotorStoreBundleDetailPageBinding((LinearLayout) rootView,
          exceptionBinding, fotorStoreBundleDetailGridView, fotorStoreBundleDetailLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
