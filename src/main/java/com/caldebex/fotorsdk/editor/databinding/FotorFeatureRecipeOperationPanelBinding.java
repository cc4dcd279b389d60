/*
 * Binds the recipe operation panel: a FrameLayout root containing a recycler view, a quick-create
 * text view and a RecipeAdjustView. The inflate methods build the tree from the layout resource
 * and pass it to bind. bind checks the three children in a fixed order and builds the binding only
 * after all are found, so every public field of a returned instance is non-null. The first missing
 * child stops the search, and its resource name goes into the thrown exception.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeAdjustView;

public final class FotorFeatureRecipeOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fotorRecipeRecyclerview;

  @NonNull
  public final TextView quickCreate;

  @NonNull
  public final RecipeAdjustView recipeAdjustView;

  /**
   * Private, so instances come only from bind's checked path.
   */
  private FotorFeatureRecipeOperationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fotorRecipeRecyclerview, @NonNull TextView quickCreate,
      @NonNull RecipeAdjustView recipeAdjustView) {
    this.rootView = rootView;
    this.fotorRecipeRecyclerview = fotorRecipeRecyclerview;
    this.quickCreate = quickCreate;
    this.recipeAdjustView = recipeAdjustView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureRecipeOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureRecipeOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated root itself is returned; addView below attaches
    // it when requested.
    View root = inflater.inflate(R.layout.fotor_feature_recipe_operation_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureRecipeOperationPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run recycler view, then quick_create, then recipe_adjust_view. If only
    // recipe_adjust_view is absent, the first two lookups succeed and id is left at
    // recipe_adjust_view when the block is exited.
    missingId: {
      id = R.id.fotor_recipe_recyclerview;
      RecyclerView fotorRecipeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipeRecyclerview == null) {
        break missingId;
      }

      id = R.id.quick_create;
      TextView quickCreate = ViewBindings.findChildViewById(rootView, id);
      if (quickCreate == null) {
        break missingId;
      }

      id = R.id.recipe_adjust_view;
      RecipeAdjustView recipeAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (recipeAdjustView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FotorFeatureRecipeOperationPanelBinding((FrameLayout) rootView,
          fotorRecipeRecyclerview, quickCreate, recipeAdjustView);
    }
    // Reports the id that was being looked up when the block was left, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
