/*
 * Binds the effect operation panel: a LinearLayout root holding an empty-state label, an included
 * loading component and a RecyclerView. Unlike the plain lookups, the loading view is wrapped in
 * its own FotorLoadingSmallComponentBinding, so fxEffectLoading exposes a nested binding instead
 * of a view. bind resolves the empty label, the loading component and the recycler in that order,
 * and throws on the first one that is missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.FotorLoadingSmallComponentBinding;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureFxEffectOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView fxEffectEmptyTv;

  /**
   * A nested binding built from the included layout's root; the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final FotorLoadingSmallComponentBinding fxEffectLoading;

  @NonNull
  public final RecyclerView fxEffectRecycler;

  private FotorFeatureFxEffectOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView fxEffectEmptyTv,
      @NonNull FotorLoadingSmallComponentBinding fxEffectLoading,
      @NonNull RecyclerView fxEffectRecycler) {
    this.rootView = rootView;
    this.fxEffectEmptyTv = fxEffectEmptyTv;
    this.fxEffectLoading = fxEffectLoading;
    this.fxEffectRecycler = fxEffectRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the parent must be non-null and receives
    // the root through addView.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fx_effect_empty_tv;
      FotorTextView fxEffectEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectEmptyTv == null) {
        break missingId;
      }

      id = R.id.fx_effect_loading;
      // Looked up as a plain View because it is the root of an included layout, which the nested
      // binding wraps.
      View fxEffectLoading = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectLoading == null) {
        break missingId;
      }
      // The nested bind runs here, between the loading lookup and the recycler lookup, so it is
      // reached only after the loading view is found.
      FotorLoadingSmallComponentBinding binding_fxEffectLoading = FotorLoadingSmallComponentBinding.bind(fxEffectLoading);

      id = R.id.fx_effect_recycler;
      RecyclerView fxEffectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectRecycler == null) {
        break missingId;
      }

      return new FotorFeatureFxEffectOperationPanelBinding((LinearLayout) rootView, fxEffectEmptyTv,
          binding_fxEffectLoading, fxEffectRecycler);
    }
    // The message names only IDs looked up in this method, such as package:id/fx_effect_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
