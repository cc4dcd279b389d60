/*
 * Holds typed references to the main editor header's controls: one save button, three image
 * buttons and one image view. inflate adds the header layout's views straight into a caller's
 * parent and then passes that parent to bind, which finds each control by id under it, so getRoot
 * returns the caller's parent. If any control cannot be found, bind throws instead of returning,
 * so a caller gets either every field filled or no object.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorSaveButton;

public final class FotorMainHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorSaveButton fotorMainApply;

  @NonNull
  public final FotorImageButton fotorMainBtnBack;

  @NonNull
  public final FotorImageButton fotorMainBtnRedo;

  @NonNull
  public final FotorImageButton fotorMainBtnUndo;

  @NonNull
  public final ImageView fotorMainHeaderOpen;

  private FotorMainHeaderBinding(@NonNull View rootView, @NonNull FotorSaveButton fotorMainApply,
      @NonNull FotorImageButton fotorMainBtnBack, @NonNull FotorImageButton fotorMainBtnRedo,
      @NonNull FotorImageButton fotorMainBtnUndo, @NonNull ImageView fotorMainHeaderOpen) {
    this.rootView = rootView;
    this.fotorMainApply = fotorMainApply;
    this.fotorMainBtnBack = fotorMainBtnBack;
    this.fotorMainBtnRedo = fotorMainBtnRedo;
    this.fotorMainBtnUndo = fotorMainBtnUndo;
    this.fotorMainHeaderOpen = fotorMainHeaderOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorMainHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in field order and stop at the first null: with the apply button present but no
    // back button, id still holds R.id.fotor_main_btn_back at the break, and the last three ids
    // are never searched.
    missingId: {
      id = R.id.fotor_main_apply;
      FotorSaveButton fotorMainApply = ViewBindings.findChildViewById(rootView, id);
      if (fotorMainApply == null) {
        break missingId;
      }

      id = R.id.fotor_main_btn_back;
      FotorImageButton fotorMainBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorMainBtnBack == null) {
        break missingId;
      }

      id = R.id.fotor_main_btn_redo;
      FotorImageButton fotorMainBtnRedo = ViewBindings.findChildViewById(rootView, id);
      if (fotorMainBtnRedo == null) {
        break missingId;
      }

      id = R.id.fotor_main_btn_undo;
      FotorImageButton fotorMainBtnUndo = ViewBindings.findChildViewById(rootView, id);
      if (fotorMainBtnUndo == null) {
        break missingId;
      }

      id = R.id.fotor_main_header_open;
      ImageView fotorMainHeaderOpen = ViewBindings.findChildViewById(rootView, id);
      if (fotorMainHeaderOpen == null) {
        break missingId;
      }

      return new FotorMainHeaderBinding(rootView, fotorMainApply, fotorMainBtnBack, fotorMainBtnRedo,
          fotorMainBtnUndo, fotorMainHeaderOpen);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // control the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FotorMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation does not stop a null at runtime, so a null parent fails here with a
    // plain message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached under parent rather than returned as its own root, so bind has to
    // search parent for the controls.
    inflater.inflate(R.layout.fotor_main_header, parent);
    return FotorMainHeaderBinding.bind(parent);
  }
}
