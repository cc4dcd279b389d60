/*
 * Binds one effect-manage summary item to typed fields: a RelativeLayout root with a pack name
 * label and an indicator view. Binding follows the same path as in the other items: inflate,
 * optionally attach, then bind, which fails fast on the first missing child.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorTextView;

public final class FotorFeatureFxEffectManageSummaryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorNewIndicatorTextView effectPackName;

  /**
   * Typed as plain View, so any view class with this ID in the layout is accepted; the lookup
   * checks only that it is present.
   */
  @NonNull
  public final View indicatorView;

  private FotorFeatureFxEffectManageSummaryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorNewIndicatorTextView effectPackName, @NonNull View indicatorView) {
    this.rootView = rootView;
    this.effectPackName = effectPackName;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectManageSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectManageSummaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is always inflated unattached. Attachment, if asked for, is a separate addView on a
    // parent that must be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectManageSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effect_pack_name;
      FotorNewIndicatorTextView effectPackName = ViewBindings.findChildViewById(rootView, id);
      if (effectPackName == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FotorFeatureFxEffectManageSummaryItemBinding((RelativeLayout) rootView,
          effectPackName, indicatorView);
    }
    // Names the missing view, for example package:id/indicator_view when only the name label was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
