/*
 * Binds the fotor_feature_effect_float_layout layout: a FrameLayout root holding a RecyclerView,
 * an ImageView, a FotorImageButton, a NewValueDisplayerVerticalSeekBar and a FeatureStoreView.
 * Inflating goes through bind, which resolves the five children by ID in order. It either returns
 * a binding holding all of them or throws a NullPointerException naming the first ID it could not
 * find. No state is kept beyond these view references.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.NewValueDisplayerVerticalSeekBar;

/**
 * Immutable holder: all fields are final and set once from bind through the private constructor.
 */
public final class FotorFeatureEffectFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fotorFxEffectListCategory;

  @NonNull
  public final ImageView fxEffectFavorite;

  @NonNull
  public final FotorImageButton fxEffectManage;

  @NonNull
  public final NewValueDisplayerVerticalSeekBar fxValueDisplayer;

  @NonNull
  public final FeatureStoreView storeView;

  private FotorFeatureEffectFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fotorFxEffectListCategory, @NonNull ImageView fxEffectFavorite,
      @NonNull FotorImageButton fxEffectManage,
      @NonNull NewValueDisplayerVerticalSeekBar fxValueDisplayer,
      @NonNull FeatureStoreView storeView) {
    this.rootView = rootView;
    this.fotorFxEffectListCategory = fotorFxEffectListCategory;
    this.fxEffectFavorite = fxEffectFavorite;
    this.fxEffectManage = fxEffectManage;
    this.fxValueDisplayer = fxValueDisplayer;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEffectFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEffectFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the layout root; when attachToParent is true the root is added
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_effect_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEffectFloatLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; if fotor_fx_effect_list_category and fx_effect_favorite
    // resolve but fx_effect_manage does not, id still holds R.id.fx_effect_manage when the block
    // exits, so that name appears in the message.
    int id;
    missingId: {
      id = R.id.fotor_fx_effect_list_category;
      RecyclerView fotorFxEffectListCategory = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectListCategory == null) {
        break missingId;
      }

      id = R.id.fx_effect_favorite;
      ImageView fxEffectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectFavorite == null) {
        break missingId;
      }

      id = R.id.fx_effect_manage;
      FotorImageButton fxEffectManage = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectManage == null) {
        break missingId;
      }

      id = R.id.fx_value_displayer;
      // The lookup result is cast to the declared type, so a view of another type under this ID
      // raises ClassCastException here rather than the missing-view exception.
      NewValueDisplayerVerticalSeekBar fxValueDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (fxValueDisplayer == null) {
        break missingId;
      }

      id = R.id.store_view;
      FeatureStoreView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      return new FotorFeatureEffectFloatLayoutBinding((FrameLayout) rootView,
          fotorFxEffectListCategory, fxEffectFavorite, fxEffectManage, fxValueDisplayer, storeView);
    }
    // Reached only through a break; getResourceName gives the full resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
