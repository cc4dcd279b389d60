/*
 * Exposes the views of the dialog_recipe_adjust_save layout: a close image and two texts, cover
 * and save, under a LinearLayout root. inflate builds the tree and hands it to bind. bind looks up
 * the three children by id and returns a binding only when all are present; otherwise it throws
 * with the name of the first missing id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class DialogRecipeAdjustSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView cover;

  @NonNull
  public final TextView save;

  /**
   * Only bind calls this, after checking every view against null.
   */
  private DialogRecipeAdjustSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView cover, @NonNull TextView save) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.cover = cover;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeAdjustSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeAdjustSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets this layout's root; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recipe_adjust_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeAdjustSaveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_btn, cover, then save, each setting id first; if close_btn is found but
    // cover is not, id still holds R.id.cover at the break and save is skipped.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cover;
      TextView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new DialogRecipeAdjustSaveBinding((LinearLayout) rootView, closeBtn, cover, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
