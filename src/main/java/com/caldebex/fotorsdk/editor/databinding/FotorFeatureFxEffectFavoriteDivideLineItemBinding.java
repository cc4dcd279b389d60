/*
 * Wraps a favorites divider row whose root is a RelativeLayout with no bound children, so the
 * binding holds nothing but the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureFxEffectFavoriteDivideLineItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private FotorFeatureFxEffectFavoriteDivideLineItemBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FotorFeatureFxEffectFavoriteDivideLineItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FotorFeatureFxEffectFavoriteDivideLineItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_favorite_divide_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FotorFeatureFxEffectFavoriteDivideLineItemBinding bind(View rootView) {
    // This explicit null check is the only validation, since the layout has no child ids to look
    // up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new FotorFeatureFxEffectFavoriteDivideLineItemBinding((RelativeLayout) rootView);
  }
}
