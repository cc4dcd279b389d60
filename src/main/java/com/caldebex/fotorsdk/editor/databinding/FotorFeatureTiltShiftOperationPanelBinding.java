/*
 * Binds a FrameLayout-rooted operation panel with four navigation buttons, a LinearLayout, two
 * image views and an included sub-layout that is wrapped by its own binding. inflate creates the
 * view tree and always passes it to bind. bind finds each required view in a fixed order and
 * either builds the binding or throws, naming the first missing id. The nested sub-layout binding
 * is built inside bind, so the view it requires must also be present.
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
import com.caldebex.fotorsdk.widget.FotorNavigationButton;

public final class FotorFeatureTiltShiftOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorNavigationButton fotorTiltShiftBlur;

  @NonNull
  public final FotorNavigationButton fotorTiltShiftCircle;

  @NonNull
  public final LinearLayout fotorTiltShiftContainer;

  @NonNull
  public final FotorNavigationButton fotorTiltShiftEllipse;

  @NonNull
  public final FotorNavigationButton fotorTiltShiftLinear;

  /**
   * Created from the included view by the nested binding's bind rather than kept as a plain view.
   * Its root and slider container are reachable through it.
   */
  @NonNull
  public final FotorFeatureTiltShiftOperationToolsBinding layoutProgressBar;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView proIconBlur;

  /**
   * Only bind calls this, and only after every argument has been checked non-null.
   */
  private FotorFeatureTiltShiftOperationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FotorNavigationButton fotorTiltShiftBlur,
      @NonNull FotorNavigationButton fotorTiltShiftCircle,
      @NonNull LinearLayout fotorTiltShiftContainer,
      @NonNull FotorNavigationButton fotorTiltShiftEllipse,
      @NonNull FotorNavigationButton fotorTiltShiftLinear,
      @NonNull FotorFeatureTiltShiftOperationToolsBinding layoutProgressBar,
      @NonNull ImageView proIcon, @NonNull ImageView proIconBlur) {
    this.rootView = rootView;
    this.fotorTiltShiftBlur = fotorTiltShiftBlur;
    this.fotorTiltShiftCircle = fotorTiltShiftCircle;
    this.fotorTiltShiftContainer = fotorTiltShiftContainer;
    this.fotorTiltShiftEllipse = fotorTiltShiftEllipse;
    this.fotorTiltShiftLinear = fotorTiltShiftLinear;
    this.layoutProgressBar = layoutProgressBar;
    this.proIcon = proIcon;
    this.proIconBlur = proIconBlur;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. attachToParent true requires a non-null parent,
    // because the view is added to it explicitly.
    View root = inflater.inflate(R.layout.fotor_feature_tilt_shift_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureTiltShiftOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // view that was not found. For example, if the circle button is missing, the blur check
    // passes, id is set to the circle id, and the message names it.
    missingId: {
      id = R.id.fotor_tilt_shift_blur;
      FotorNavigationButton fotorTiltShiftBlur = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftBlur == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_circle;
      FotorNavigationButton fotorTiltShiftCircle = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftCircle == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_container;
      LinearLayout fotorTiltShiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftContainer == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_ellipse;
      FotorNavigationButton fotorTiltShiftEllipse = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftEllipse == null) {
        break missingId;
      }

      id = R.id.fotor_tilt_shift_linear;
      FotorNavigationButton fotorTiltShiftLinear = ViewBindings.findChildViewById(rootView, id);
      if (fotorTiltShiftLinear == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      // The nested bind can throw on its own if its slider container is absent or the included
      // view is not a FrameLayout. In that case the error names an id from the included layout
      // instead.
      FotorFeatureTiltShiftOperationToolsBinding binding_layoutProgressBar = FotorFeatureTiltShiftOperationToolsBinding.bind(layoutProgressBar);

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.pro_icon_blur;
      ImageView proIconBlur = ViewBindings.findChildViewById(rootView, id);
      if (proIconBlur == null) {
        break missingId;
      }

      return new FotorFeatureTiltShiftOperationPanelBinding((FrameLayout) rootView,
          fotorTiltShiftBlur, fotorTiltShiftCircle, fotorTiltShiftContainer, fotorTiltShiftEllipse,
          fotorTiltShiftLinear, binding_layoutProgressBar, proIcon, proIconBlur);
    }
    // The local String shares the label's name; Java keeps labels in a separate namespace, so this
    // compiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
