/*
 * Holds the two FotorNavigationButton views, ivLeft and ivRight, of the
 * fotor_feature_enhance_operation_panel layout, whose root must be a LinearLayout. inflate builds
 * the view tree and hands it to bind. bind resolves both ids in order and throws if either is
 * absent, so a returned binding always has both buttons set.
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

public final class FotorFeatureEnhanceOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorNavigationButton ivLeft;

  @NonNull
  public final FotorNavigationButton ivRight;

  private FotorFeatureEnhanceOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorNavigationButton ivLeft, @NonNull FotorNavigationButton ivRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureEnhanceOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_width and layout_height
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureEnhanceOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_enhance_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureEnhanceOperationPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, and the first null leaves the block. For example, a layout
      // lacking ivRight passes this first check and then reports a resource name ending in
      // id/ivRight.
      id = R.id.ivLeft;
      FotorNavigationButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      FotorNavigationButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here after both buttons were found.
      return new FotorFeatureEnhanceOperationPanelBinding((LinearLayout) rootView, ivLeft, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
