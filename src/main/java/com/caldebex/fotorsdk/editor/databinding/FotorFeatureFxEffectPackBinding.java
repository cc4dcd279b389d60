/*
 * Binds one effect pack item to six typed fields: a LinearLayout root with the pack bord and
 * select images, a dot view, a thumbnail image, a checked text label and a state frame. Callers
 * get a binding from inflate, which inflates the pack layout and hands its root to bind, or from
 * bind directly on an existing root. bind checks all six children in order, so a binding is made
 * only when the layout has every one of them.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorFeatureFxEffectPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fotorFxEffectPackBord;

  /**
   * Plain View, so only the ID is checked, not the view class.
   */
  @NonNull
  public final View fotorFxEffectPackDot;

  @NonNull
  public final ImageView fotorFxEffectPackImageview;

  @NonNull
  public final FotorCheckedTextView fotorFxEffectPackTextview;

  @NonNull
  public final FrameLayout fxEffectStatePro;

  @NonNull
  public final ImageView imageSelect;

  private FotorFeatureFxEffectPackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fotorFxEffectPackBord, @NonNull View fotorFxEffectPackDot,
      @NonNull ImageView fotorFxEffectPackImageview,
      @NonNull FotorCheckedTextView fotorFxEffectPackTextview,
      @NonNull FrameLayout fxEffectStatePro, @NonNull ImageView imageSelect) {
    this.rootView = rootView;
    this.fotorFxEffectPackBord = fotorFxEffectPackBord;
    this.fotorFxEffectPackDot = fotorFxEffectPackDot;
    this.fotorFxEffectPackImageview = fotorFxEffectPackImageview;
    this.fotorFxEffectPackTextview = fotorFxEffectPackTextview;
    this.fxEffectStatePro = fxEffectStatePro;
    this.imageSelect = imageSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if any, supplies layout params, and attaching is
    // done below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectPackBinding bind(@NonNull View rootView) {
    // Set before each of the six lookups so that the failure path reports the one that returned
    // null.
    int id;
    missingId: {
      id = R.id.fotor_fx_effect_pack_bord;
      ImageView fotorFxEffectPackBord = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackBord == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_pack_dot;
      View fotorFxEffectPackDot = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackDot == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_pack_imageview;
      ImageView fotorFxEffectPackImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackImageview == null) {
        break missingId;
      }

      id = R.id.fotor_fx_effect_pack_textview;
      FotorCheckedTextView fotorFxEffectPackTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectPackTextview == null) {
        break missingId;
      }

      id = R.id.fx_effect_state_pro;
      // Found as a FrameLayout; a view of another class with this ID would fail the implicit cast
      // here.
      FrameLayout fxEffectStatePro = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectStatePro == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a LinearLayout.
      return new FotorFeatureFxEffectPackBinding((LinearLayout) rootView, fotorFxEffectPackBord,
          fotorFxEffectPackDot, fotorFxEffectPackImageview, fotorFxEffectPackTextview,
          fxEffectStatePro, imageSelect);
    }
    // For example, with image_select absent, the first five lookups pass and the message ends in
    // id/image_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
