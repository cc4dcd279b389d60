/*
 * Wraps an inflated layout whose root is a FrameLayout and gives typed access to the one
 * RecyclerView it requires. Callers either inflate the layout through inflate, which always ends
 * in bind, or pass an existing view straight to bind. bind looks the list up below the root and
 * throws if it is absent, so a constructed binding never holds a null view.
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

public final class FotorFeatureTextTypefacePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fotorTextTypefaceCategoryList;

  private FotorFeatureTextTypefacePanelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fotorTextTypefaceCategoryList) {
    this.rootView = rootView;
    this.fotorTextTypefaceCategoryList = fotorTextTypefaceCategoryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureTextTypefacePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureTextTypefacePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_text_typeface_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureTextTypefacePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_text_typeface_category_list;
      RecyclerView fotorTextTypefaceCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextTypefaceCategoryList == null) {
        break missingId;
      }

      return new FotorFeatureTextTypefacePanelBinding((FrameLayout) rootView,
          fotorTextTypefaceCategoryList);
    }
    // id still holds the id of the view that was not found, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
