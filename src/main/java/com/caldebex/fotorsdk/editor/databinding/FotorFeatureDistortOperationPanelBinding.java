/*
 * Binds the fotor_feature_distort_operation_panel layout, whose LinearLayout root holds three
 * FotorNavigationButton children, a ThumbCenterVerticalSeekBar and a FotorTextView. Inflation
 * always passes through bind, which finds each child by ID in the order the fields are declared.
 * It stops at the first missing child and throws with that ID's resource name. The returned
 * binding holds exactly the views found, and getRoot gives back the root it was bound with.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class FotorFeatureDistortOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorNavigationButton ivHorizontal;

  @NonNull
  public final FotorNavigationButton ivLens;

  @NonNull
  public final FotorNavigationButton ivVertical;

  @NonNull
  public final ThumbCenterVerticalSeekBar sbValue;

  @NonNull
  public final FotorTextView tvProgress;

  private FotorFeatureDistortOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorNavigationButton ivHorizontal, @NonNull FotorNavigationButton ivLens,
      @NonNull FotorNavigationButton ivVertical, @NonNull ThumbCenterVerticalSeekBar sbValue,
      @NonNull FotorTextView tvProgress) {
    this.rootView = rootView;
    this.ivHorizontal = ivHorizontal;
    this.ivLens = ivLens;
    this.ivVertical = ivVertical;
    this.sbValue = sbValue;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureDistortOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureDistortOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the layout root rather than parent; attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_distort_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureDistortOperationPanelBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break it names the missing view; for example,
    // it is R.id.sbValue when the three buttons are found but the seek bar is not.
    int id;
    missingId: {
      id = R.id.ivHorizontal;
      FotorNavigationButton ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.ivLens;
      FotorNavigationButton ivLens = ViewBindings.findChildViewById(rootView, id);
      if (ivLens == null) {
        break missingId;
      }

      id = R.id.ivVertical;
      FotorNavigationButton ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.sbValue;
      ThumbCenterVerticalSeekBar sbValue = ViewBindings.findChildViewById(rootView, id);
      if (sbValue == null) {
        break missingId;
      }

      // Looked up under tv_progress, while the field is named tvProgress; the field name and the
      // ID do not have to match.
      id = R.id.tv_progress;
      FotorTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or ClassCastException is
      // thrown.
      return new FotorFeatureDistortOperationPanelBinding((LinearLayout) rootView, ivHorizontal,
          ivLens, ivVertical, sbValue, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
