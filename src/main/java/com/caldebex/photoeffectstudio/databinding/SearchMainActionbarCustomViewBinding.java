/*
 * Binds the custom action bar view of the search screen, a LinearLayout root, to a back image
 * button and an AndroidX SearchView. Both inflate overloads hand their root to bind, which finds
 * the two children by ID, builds the binding when both are present, and otherwise throws a
 * NullPointerException with the missing ID's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

public final class SearchMainActionbarCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorImageButton fotorActionbarBack;

  /**
   * Typed as the AndroidX appcompat SearchView, so the layout must use that class for this ID.
   */
  @NonNull
  public final SearchView searchView;

  private SearchMainActionbarCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton fotorActionbarBack, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.fotorActionbarBack = fotorActionbarBack;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMainActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_main_actionbar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMainActionbarCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is checked first, so it is the one reported when both are missing.
      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchMainActionbarCustomViewBinding((LinearLayout) rootView, fotorActionbarBack,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
