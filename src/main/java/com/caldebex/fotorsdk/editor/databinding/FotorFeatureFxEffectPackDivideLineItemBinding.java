/*
 * Wraps the root RelativeLayout of the fx effect pack divide line item layout, which has no child
 * views with ids to look up, so binding only casts the root. inflate builds the view tree and
 * hands it to bind, and getRoot returns the stored layout.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureFxEffectPackDivideLineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FotorFeatureFxEffectPackDivideLineItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectPackDivideLineItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectPackDivideLineItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_pack_divide_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectPackDivideLineItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails at this cast with a ClassCastException.
    return new FotorFeatureFxEffectPackDivideLineItemBinding((RelativeLayout) rootView);
  }
}
