/*
 * Binds the effect operation tools bar to typed fields: a RelativeLayout root with a favorites
 * ImageView and a FeatureStoreView. bind finds both children by ID and throws with the missing
 * view's resource name if either is absent. It then casts the root to RelativeLayout.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;

public final class FotorFeatureFxEffectOperationToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fotorFxEffectFavorites;

  /**
   * Held as its own class, FeatureStoreView, so callers can use its methods without a cast.
   */
  @NonNull
  public final FeatureStoreView storeView;

  private FotorFeatureFxEffectOperationToolsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fotorFxEffectFavorites, @NonNull FeatureStoreView storeView) {
    this.rootView = rootView;
    this.fotorFxEffectFavorites = fotorFxEffectFavorites;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectOperationToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectOperationToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then calls addView manually when asked. A null parent with
    // attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_operation_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectOperationToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_fx_effect_favorites;
      ImageView fotorFxEffectFavorites = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectFavorites == null) {
        break missingId;
      }

      id = R.id.store_view;
      // findChildViewById returns the found view as this variable's type. A view of another class
      // with this ID would fail with ClassCastException at this assignment.
      FeatureStoreView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      return new FotorFeatureFxEffectOperationToolsBinding((RelativeLayout) rootView,
          fotorFxEffectFavorites, storeView);
    }
    // Reached only from a break; if the favorites image is missing, the store view is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
