/*
 * Wraps the inflated home_float_menu_tool layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind finds every required child by id, wraps the included
 * placeholder in its own HomeFloatButtonBinding, and only then calls the private constructor. A
 * binding therefore never exists with a missing view, because bind throws instead.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.FloatMenuButton;
import com.caldebex.photoeffectstudio.R;

public final class HomeFloatMenuToolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for an included layout, not a plain View; the views inside the
   * include are reached through that binding's fields.
   */
  @NonNull
  public final HomeFloatButtonBinding floatDialogFloatButtonPlaceholder;

  @NonNull
  public final TextView floatDialogMenuPanelTopBoder;

  @NonNull
  public final FrameLayout floatMenuButtonAnimalPanel;

  @NonNull
  public final FloatMenuButton floatMenuButtonCamera;

  @NonNull
  public final FloatMenuButton floatMenuButtonCollage;

  @NonNull
  public final FloatMenuButton floatMenuButtonEdit;

  @NonNull
  public final FrameLayout floatMenuButtonPanel;

  @NonNull
  public final FrameLayout floatMenuDialogAnimalPanel;

  @NonNull
  public final ImageView floatMenuDialogRotateButton;

  private HomeFloatMenuToolBinding(@NonNull FrameLayout rootView,
      @NonNull HomeFloatButtonBinding floatDialogFloatButtonPlaceholder,
      @NonNull TextView floatDialogMenuPanelTopBoder,
      @NonNull FrameLayout floatMenuButtonAnimalPanel,
      @NonNull FloatMenuButton floatMenuButtonCamera,
      @NonNull FloatMenuButton floatMenuButtonCollage,
      @NonNull FloatMenuButton floatMenuButtonEdit, @NonNull FrameLayout floatMenuButtonPanel,
      @NonNull FrameLayout floatMenuDialogAnimalPanel,
      @NonNull ImageView floatMenuDialogRotateButton) {
    this.rootView = rootView;
    this.floatDialogFloatButtonPlaceholder = floatDialogFloatButtonPlaceholder;
    this.floatDialogMenuPanelTopBoder = floatDialogMenuPanelTopBoder;
    this.floatMenuButtonAnimalPanel = floatMenuButtonAnimalPanel;
    this.floatMenuButtonCamera = floatMenuButtonCamera;
    this.floatMenuButtonCollage = floatMenuButtonCollage;
    this.floatMenuButtonEdit = floatMenuButtonEdit;
    this.floatMenuButtonPanel = floatMenuButtonPanel;
    this.floatMenuDialogAnimalPanel = floatMenuDialogAnimalPanel;
    this.floatMenuDialogRotateButton = floatMenuDialogRotateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFloatMenuToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to build layout params from, and the view comes
    // back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFloatMenuToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, even when attachToParent is true, so the return value is the
    // layout's own root rather than parent. Passing parent still lets the inflater build layout
    // params from it.
    View root = inflater.inflate(R.layout.home_float_menu_tool, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null because it is
      // used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFloatMenuToolBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id names exactly
    // the view that was missing. Lookups run in a fixed order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.float_dialog_float_button_placeholder;
      View floatDialogFloatButtonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogFloatButtonPlaceholder == null) {
        break missingId;
      }
      // The included view is bound here, before the remaining lookups run, and
      // HomeFloatButtonBinding.bind can throw its own missing-view exception for children inside
      // it.
      HomeFloatButtonBinding binding_floatDialogFloatButtonPlaceholder = HomeFloatButtonBinding.bind(floatDialogFloatButtonPlaceholder);

      id = R.id.float_dialog_menu_panel_top_boder;
      TextView floatDialogMenuPanelTopBoder = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogMenuPanelTopBoder == null) {
        break missingId;
      }

      id = R.id.float_menu_button_animal_panel;
      FrameLayout floatMenuButtonAnimalPanel = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuButtonAnimalPanel == null) {
        break missingId;
      }

      id = R.id.float_menu_button_camera;
      FloatMenuButton floatMenuButtonCamera = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuButtonCamera == null) {
        break missingId;
      }

      id = R.id.float_menu_button_collage;
      FloatMenuButton floatMenuButtonCollage = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuButtonCollage == null) {
        break missingId;
      }

      id = R.id.float_menu_button_edit;
      FloatMenuButton floatMenuButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuButtonEdit == null) {
        break missingId;
      }

      id = R.id.float_menu_button_panel;
      FrameLayout floatMenuButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuButtonPanel == null) {
        break missingId;
      }

      id = R.id.float_menu_dialog_animal_panel;
      FrameLayout floatMenuDialogAnimalPanel = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuDialogAnimalPanel == null) {
        break missingId;
      }

      id = R.id.float_menu_dialog_rotate_button;
      ImageView floatMenuDialogRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuDialogRotateButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new HomeFloatMenuToolBinding((FrameLayout) rootView,
          binding_floatDialogFloatButtonPlaceholder, floatDialogMenuPanelTopBoder,
          floatMenuButtonAnimalPanel, floatMenuButtonCamera, floatMenuButtonCollage,
          floatMenuButtonEdit, floatMenuButtonPanel, floatMenuDialogAnimalPanel,
          floatMenuDialogRotateButton);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in a readable form such as id/float_menu_button_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
