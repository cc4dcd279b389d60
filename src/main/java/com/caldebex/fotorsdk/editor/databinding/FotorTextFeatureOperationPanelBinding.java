/*
 * Binds the text feature operation panel: a LinearLayout root holding a container FrameLayout, a
 * store view and six image buttons for add, colour, done, keyboard, option and typeface. bind
 * searches the eight children in a fixed order and reuses the root itself as
 * fotorTextOperationPanel, so that field and getRoot() return one object. Every inflate path ends
 * in bind, so a returned binding has all nine public fields set.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorTextFeatureOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorImageButton fotorTextAddButton;

  @NonNull
  public final FotorImageButton fotorTextColorButton;

  @NonNull
  public final FotorImageButton fotorTextDoneButton;

  @NonNull
  public final FotorImageButton fotorTextKeyboardButton;

  @NonNull
  public final FrameLayout fotorTextOperationContainer;

  /**
   * Same LinearLayout object as rootView; bind assigns it from the root without any id lookup.
   */
  @NonNull
  public final LinearLayout fotorTextOperationPanel;

  @NonNull
  public final FotorImageButton fotorTextOptionButton;

  @NonNull
  public final FotorImageButton fotorTextTypefaceButton;

  @NonNull
  public final FeatureStoreView storeView;

  private FotorTextFeatureOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton fotorTextAddButton,
      @NonNull FotorImageButton fotorTextColorButton,
      @NonNull FotorImageButton fotorTextDoneButton,
      @NonNull FotorImageButton fotorTextKeyboardButton,
      @NonNull FrameLayout fotorTextOperationContainer,
      @NonNull LinearLayout fotorTextOperationPanel,
      @NonNull FotorImageButton fotorTextOptionButton,
      @NonNull FotorImageButton fotorTextTypefaceButton, @NonNull FeatureStoreView storeView) {
    this.rootView = rootView;
    this.fotorTextAddButton = fotorTextAddButton;
    this.fotorTextColorButton = fotorTextColorButton;
    this.fotorTextDoneButton = fotorTextDoneButton;
    this.fotorTextKeyboardButton = fotorTextKeyboardButton;
    this.fotorTextOperationContainer = fotorTextOperationContainer;
    this.fotorTextOperationPanel = fotorTextOperationPanel;
    this.fotorTextOptionButton = fotorTextOptionButton;
    this.fotorTextTypefaceButton = fotorTextTypefaceButton;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTextFeatureOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTextFeatureOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below by addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_text_feature_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTextFeatureOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    // Searches run add, colour, done, keyboard, container, option, typeface, store, and id is set
    // before each. The exception therefore names the earliest missing view in that order; with
    // keyboard and store both missing, it reports fotor_text_keyboard_button.
    missingId: {
      id = R.id.fotor_text_add_button;
      FotorImageButton fotorTextAddButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextAddButton == null) {
        break missingId;
      }

      id = R.id.fotor_text_color_button;
      FotorImageButton fotorTextColorButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextColorButton == null) {
        break missingId;
      }

      id = R.id.fotor_text_done_button;
      FotorImageButton fotorTextDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextDoneButton == null) {
        break missingId;
      }

      id = R.id.fotor_text_keyboard_button;
      FotorImageButton fotorTextKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextKeyboardButton == null) {
        break missingId;
      }

      id = R.id.fotor_text_operation_container;
      FrameLayout fotorTextOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextOperationContainer == null) {
        break missingId;
      }

      // The panel is the root rather than a child, so no id is set and no lookup can fail here.
      // The cast is reached only if the five earlier lookups succeeded, and a non-LinearLayout
      // root then fails with ClassCastException.
      LinearLayout fotorTextOperationPanel = (LinearLayout) rootView;

      id = R.id.fotor_text_option_button;
      FotorImageButton fotorTextOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextOptionButton == null) {
        break missingId;
      }

      id = R.id.fotor_text_typeface_button;
      FotorImageButton fotorTextTypefaceButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorTextTypefaceButton == null) {
        break missingId;
      }

      id = R.id.store_view;
      FeatureStoreView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      // Reached only once all eight lookups returned non-null. Argument order must match the
      // constructor's parameter order, since six are the same FotorImageButton type and a swap
      // would still compile.
      return new FotorTextFeatureOperationPanelBinding((LinearLayout) rootView,
          fotorTextAddButton, fotorTextColorButton, fotorTextDoneButton, fotorTextKeyboardButton,
          fotorTextOperationContainer, fotorTextOperationPanel, fotorTextOptionButton,
          fotorTextTypefaceButton, storeView);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
