/*
 * Binds the RGB type chooser layout's three text buttons (dark, light and middle) to typed fields
 * under a FrameLayout root. Both inflate overloads end in bind. bind checks the buttons in the
 * order dark, light, middle and throws a NullPointerException naming the first one absent, so a
 * returned binding always holds all three.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorFeatureAdjustOperationRgbTypeChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton fotorAdjustRgbDark;

  @NonNull
  public final FotorTextButton fotorAdjustRgbLight;

  @NonNull
  public final FotorTextButton fotorAdjustRgbMiddle;

  private FotorFeatureAdjustOperationRgbTypeChooserBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton fotorAdjustRgbDark, @NonNull FotorTextButton fotorAdjustRgbLight,
      @NonNull FotorTextButton fotorAdjustRgbMiddle) {
    this.rootView = rootView;
    this.fotorAdjustRgbDark = fotorAdjustRgbDark;
    this.fotorAdjustRgbLight = fotorAdjustRgbLight;
    this.fotorAdjustRgbMiddle = fotorAdjustRgbMiddle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the add happens only below, so the parent is used just for
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_adjust_operation_rgb_type_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureAdjustOperationRgbTypeChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the missing ID ready for
    // the error message.
    missingId: {
      id = R.id.fotor_adjust_rgb_dark;
      FotorTextButton fotorAdjustRgbDark = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustRgbDark == null) {
        break missingId;
      }

      id = R.id.fotor_adjust_rgb_light;
      FotorTextButton fotorAdjustRgbLight = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustRgbLight == null) {
        break missingId;
      }

      id = R.id.fotor_adjust_rgb_middle;
      FotorTextButton fotorAdjustRgbMiddle = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdjustRgbMiddle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new FotorFeatureAdjustOperationRgbTypeChooserBinding((FrameLayout) rootView,
          fotorAdjustRgbDark, fotorAdjustRgbLight, fotorAdjustRgbMiddle);
    }
    // Example: a layout that has only the dark button breaks out at the light lookup, so the
    // message names fotor_adjust_rgb_light and never reaches middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
