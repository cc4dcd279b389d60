/*
 * Binds the text feature's colour picker panel: a FrameLayout root containing a ColorPickerView
 * and an OK button. bind finds the two children in that order and reuses the root as
 * fotorTextColorPicker, so that field and getRoot() refer to one view.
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
import com.caldebex.fotorsdk.editor.widget.ColorPickerView;
import com.caldebex.fotorsdk.widget.FotorButton;

public final class FotorTextFeatureColorPickerPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final FotorButton fotorPickerOk;

  @NonNull
  public final FrameLayout fotorTextColorPicker;

  private FotorTextFeatureColorPickerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull FotorButton fotorPickerOk,
      @NonNull FrameLayout fotorTextColorPicker) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.fotorPickerOk = fotorPickerOk;
    this.fotorTextColorPicker = fotorTextColorPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTextFeatureColorPickerPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTextFeatureColorPickerPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_text_feature_color_picker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTextFeatureColorPickerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing colour picker view stops the block before the button is searched, so the message
      // names color_picker_view even when fotor_picker_ok is also absent.
      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.fotor_picker_ok;
      FotorButton fotorPickerOk = ViewBindings.findChildViewById(rootView, id);
      if (fotorPickerOk == null) {
        break missingId;
      }

      // The root is taken as the picker container without a lookup. This cast runs only after both
      // children were found, so a wrong root type with a missing child reports the missing id
      // rather than a ClassCastException.
      FrameLayout fotorTextColorPicker = (FrameLayout) rootView;

      return new FotorTextFeatureColorPickerPanelBinding((FrameLayout) rootView, colorPickerView,
          fotorPickerOk, fotorTextColorPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
