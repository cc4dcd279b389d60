/*
 * Wraps fotor_feature_eye_operation_panel, a LinearLayout root holding an EyeSliderView and a
 * strength TextView. bind resolves slidersLayout and then tv_strength, and it gives up at the
 * first one missing, so the thrown message names that view and no later view is checked. Both
 * inflate forms funnel into bind, so a binding made from an existing view and one made by
 * inflation go through the same checks.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.beauty.eye.EyeSliderView;

public final class FotorFeatureEyeOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EyeSliderView slidersLayout;

  @NonNull
  public final TextView tvStrength;

  private FotorFeatureEyeOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull EyeSliderView slidersLayout, @NonNull TextView tvStrength) {
    this.rootView = rootView;
    this.slidersLayout = slidersLayout;
    this.tvStrength = tvStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEyeOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEyeOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. The root is then added with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_feature_eye_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEyeOperationPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.slidersLayout;
      EyeSliderView slidersLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidersLayout == null) {
        break missingId;
      }

      id = R.id.tv_strength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here, after both children were found.
      return new FotorFeatureEyeOperationPanelBinding((LinearLayout) rootView, slidersLayout,
          tvStrength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
