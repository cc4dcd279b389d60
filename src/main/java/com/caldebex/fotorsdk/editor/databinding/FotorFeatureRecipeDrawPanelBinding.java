/*
 * Binds the recipe draw panel: a FrameLayout root holding one AutoFitImageView that bind finds by
 * id. Both inflate methods hand the new tree to bind, which returns a binding only when the image
 * view exists and otherwise throws, naming the missing resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;

public final class FotorFeatureRecipeDrawPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoFitImageView fotorRecipeImageview;

  /**
   * Private, so a binding exists only after bind has found the image view.
   */
  private FotorFeatureRecipeDrawPanelBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitImageView fotorRecipeImageview) {
    this.rootView = rootView;
    this.fotorRecipeImageview = fotorRecipeImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureRecipeDrawPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureRecipeDrawPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root comes back; attaching is done below only on request,
    // and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_recipe_draw_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureRecipeDrawPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // With a single required view, id can only hold fotor_recipe_imageview when the break is
    // taken.
    missingId: {
      id = R.id.fotor_recipe_imageview;
      AutoFitImageView fotorRecipeImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipeImageview == null) {
        break missingId;
      }

      return new FotorFeatureRecipeDrawPanelBinding((FrameLayout) rootView, fotorRecipeImageview);
    }
    // Converts the id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
