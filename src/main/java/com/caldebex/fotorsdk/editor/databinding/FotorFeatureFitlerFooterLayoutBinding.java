/*
 * Binds fotor_feature_fitler_footer_layout: a FrameLayout root with two RecyclerViews,
 * filter_category_list and filter_resource_list, and a view filter_resource_loading that is
 * wrapped in its own LayoutToolLoadingSmallBinding. bind checks the three ids in that order and
 * stops at the first missing one, so the message names only that view. The nested binding is built
 * only after all three are found, so its own checks run last.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureFitlerFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView filterCategoryList;

  @NonNull
  public final RecyclerView filterResourceList;

  /**
   * This is not a view but the binding of the included layout; its views are reached through this
   * field.
   */
  @NonNull
  public final LayoutToolLoadingSmallBinding filterResourceLoading;

  private FotorFeatureFitlerFooterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView filterCategoryList,
      @NonNull RecyclerView filterResourceList,
      @NonNull LayoutToolLoadingSmallBinding filterResourceLoading) {
    this.rootView = rootView;
    this.filterCategoryList = filterCategoryList;
    this.filterResourceList = filterResourceList;
    this.filterResourceLoading = filterResourceLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFitlerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFitlerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_fitler_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFitlerFooterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.filter_category_list;
      RecyclerView filterCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoryList == null) {
        break missingId;
      }

      id = R.id.filter_resource_list;
      RecyclerView filterResourceList = ViewBindings.findChildViewById(rootView, id);
      if (filterResourceList == null) {
        break missingId;
      }

      id = R.id.filter_resource_loading;
      // This is looked up as a plain View because only its id matters here. Its typed children
      // come from the nested bind call below.
      View filterResourceLoading = ViewBindings.findChildViewById(rootView, id);
      if (filterResourceLoading == null) {
        break missingId;
      }
      // This method's own missing-view message covers only the three ids above. Any checks on the
      // included layout's contents are left to LayoutToolLoadingSmallBinding.bind.
      LayoutToolLoadingSmallBinding binding_filterResourceLoading = LayoutToolLoadingSmallBinding.bind(filterResourceLoading);

      return new FotorFeatureFitlerFooterLayoutBinding((FrameLayout) rootView, filterCategoryList,
          filterResourceList, binding_filterResourceLoading);
    }
    // getResourceName maps the stored int id back to its resource name, so a missing
    // filter_resource_list reports that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
