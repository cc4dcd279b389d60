/*
 * Binds the layout_recipe_share_hor_image layout, with a FrameLayout as the root, to typed
 * references for seven required children: four TextViews, two ImageViews and one CardView. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child by id
 * in a fixed order and calls the private constructor only when all seven are found. Otherwise it
 * throws NullPointerException carrying the resource name of the first one missing. Fields are
 * final and set once, and getRoot returns the root.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutRecipeShareHorImageBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Because bind casts to FrameLayout, the layout's root must be
   * that type or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final CardView shareView;

  @NonNull
  public final TextView tips;

  /**
   * bind is the only caller, and it calls this only after all seven lookups succeed.
   */
  private LayoutRecipeShareHorImageBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull ImageView image, @NonNull TextView name,
      @NonNull ImageView qrCodeImage, @NonNull CardView shareView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.image = image;
    this.name = name;
    this.qrCodeImage = qrCodeImage;
    this.shareView = shareView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeShareHorImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and has no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareHorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only provides layout params, and adding
    // to it is done separately below.
    View root = inflater.inflate(R.layout.layout_recipe_share_hor_image, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareHorImageBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Search order is code, date, image, name, qr_code_image, share_view, tips. If name is
    // missing, the three before it are found, and the break leaves id at R.id.name.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.share_view;
      CardView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Only reached after all seven children were found.
      return new LayoutRecipeShareHorImageBinding((FrameLayout) rootView, code, date, image, name,
          qrCodeImage, shareView, tips);
    }
    // The exception message carries the resource name of the failing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
