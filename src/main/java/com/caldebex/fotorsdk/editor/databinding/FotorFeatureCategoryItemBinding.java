/*
 * Binds the fotor_feature_category_item layout, a LinearLayout root whose single required child is
 * a FotorResourceButton. Callers either inflate the layout or wrap an existing root through bind.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorResourceButton;

public final class FotorFeatureCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorResourceButton fotorNavigationButton;

  private FotorFeatureCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorResourceButton fotorNavigationButton) {
    this.rootView = rootView;
    this.fotorNavigationButton = fotorNavigationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here. Attaching happens afterwards with
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fotor_navigation_button;
      // With one required child, the only id that can reach the exception below is
      // fotor_navigation_button.
      FotorResourceButton fotorNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new FotorFeatureCategoryItemBinding((LinearLayout) rootView, fotorNavigationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
