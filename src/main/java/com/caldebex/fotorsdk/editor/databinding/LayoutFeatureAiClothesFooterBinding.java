/*
 * Binds the AI clothes footer layout: a ConstraintLayout holding RecyclerViews for categories and
 * presets plus an included generate-menu section. bind resolves each child by id and hands the
 * included section's root to LayoutFeatureAiGenerateMenusBinding.bind, so its inner views are
 * reached through layoutGenerate as a nested binding. Both inflate overloads inflate the footer
 * and then call bind, so a view missing from either the footer or the nested menu stops
 * construction.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutFeatureAiClothesFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFeatureAiGenerateMenusBinding layoutGenerate;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvPresets;

  private LayoutFeatureAiClothesFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFeatureAiGenerateMenusBinding layoutGenerate,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvPresets) {
    this.rootView = rootView;
    this.layoutGenerate = layoutGenerate;
    this.rvCategories = rvCategories;
    this.rvPresets = rvPresets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureAiClothesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureAiClothesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params from it;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_feature_ai_clothes_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureAiClothesFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.layoutGenerate;
      // Looked up as a plain View because it is only the root of the included layout that the
      // nested binding wraps.
      View layoutGenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerate == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerViews are checked, so if the included layout lacks
      // one of its own views, that call throws with the inner id, not an id of this footer.
      LayoutFeatureAiGenerateMenusBinding binding_layoutGenerate = LayoutFeatureAiGenerateMenusBinding.bind(layoutGenerate);

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvPresets;
      RecyclerView rvPresets = ViewBindings.findChildViewById(rootView, id);
      if (rvPresets == null) {
        break missingId;
      }

      // The cast requires the footer's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new LayoutFeatureAiClothesFooterBinding((ConstraintLayout) rootView,
          binding_layoutGenerate, rvCategories, rvPresets);
    }
    // id holds the first failed lookup, so a footer missing only rvPresets reports rvPresets after
    // layoutGenerate and rvCategories were resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
