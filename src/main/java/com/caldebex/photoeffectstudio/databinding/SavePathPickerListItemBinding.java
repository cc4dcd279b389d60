/*
 * Binds one row of the save path picker list, a LinearLayout holding an image button and a name
 * text view, to typed fields. inflate creates the row and delegates to bind, which requires both
 * children and otherwise throws a NullPointerException naming the absent ID; bind also accepts a
 * row view that was inflated elsewhere.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SavePathPickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorImageButton savePathPickerListItemButton;

  @NonNull
  public final FotorTextView savePathPickerListItemName;

  private SavePathPickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton savePathPickerListItemButton,
      @NonNull FotorTextView savePathPickerListItemName) {
    this.rootView = rootView;
    this.savePathPickerListItemButton = savePathPickerListItemButton;
    this.savePathPickerListItemName = savePathPickerListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePathPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated without parent-derived layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavePathPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_path_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavePathPickerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both children are missing the message names the
      // button's ID.
      id = R.id.save_path_picker_list_item_button;
      FotorImageButton savePathPickerListItemButton = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerListItemButton == null) {
        break missingId;
      }

      id = R.id.save_path_picker_list_item_name;
      FotorTextView savePathPickerListItemName = ViewBindings.findChildViewById(rootView, id);
      if (savePathPickerListItemName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SavePathPickerListItemBinding((LinearLayout) rootView, savePathPickerListItemButton,
          savePathPickerListItemName);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
