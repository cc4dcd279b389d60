/*
 * Binds the layout_recipe_share_all layout to typed references for its ten required child views,
 * with a ConstraintLayout as the root. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass a view that is already inflated straight to
 * bind. bind looks up each child by id in a fixed order. It calls the private constructor only
 * when all ten are found, so every public field of a built instance is set once and final. getRoot
 * hands back the root so it can be placed on screen.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutRecipeShareAllBinding implements ViewBinding {
  /**
   * Held privately and reachable only through getRoot. bind casts the root to ConstraintLayout, so
   * a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageviewQrView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView onlyQrImage;

  /**
   * The only child typed as RoundedImageView rather than a plain ImageView, so bind's lookup for
   * original_image must find a view of that class.
   */
  @NonNull
  public final RoundedImageView originalImage;

  @NonNull
  public final TextView recipeText;

  @NonNull
  public final CardView shareView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references in argument order.
   */
  private LayoutRecipeShareAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeText, @NonNull ImageView image, @NonNull ImageView imageviewQrView,
      @NonNull ImageView logoImage, @NonNull ImageView onlyQrImage,
      @NonNull RoundedImageView originalImage, @NonNull TextView recipeText,
      @NonNull CardView shareView, @NonNull TextView tips, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.image = image;
    this.imageviewQrView = imageviewQrView;
    this.logoImage = logoImage;
    this.onlyQrImage = onlyQrImage;
    this.originalImage = originalImage;
    this.recipeText = recipeText;
    this.shareView = shareView;
    this.tips = tips;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeShareAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while a non-null parent
    // still supplies layout params. Attaching, when asked for, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.layout_recipe_share_all, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareAllBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Each id is assigned before its search, so checks stop at the first gap. For example, if
    // code_text and image are found but imageview_qr_view is not, the block exits with id equal to
    // R.id.imageview_qr_view, and the seven later ids are never searched.
    missingId: {
      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageview_qr_view;
      ImageView imageviewQrView = ViewBindings.findChildViewById(rootView, id);
      if (imageviewQrView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.only_qr_image;
      ImageView onlyQrImage = ViewBindings.findChildViewById(rootView, id);
      if (onlyQrImage == null) {
        break missingId;
      }

      id = R.id.original_image;
      RoundedImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.recipe_text;
      TextView recipeText = ViewBindings.findChildViewById(rootView, id);
      if (recipeText == null) {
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

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new LayoutRecipeShareAllBinding((ConstraintLayout) rootView, codeText, image,
          imageviewQrView, logoImage, onlyQrImage, originalImage, recipeText, shareView, tips,
          watermark);
    }
    // The message uses the resource name rather than the bare integer, so the missing entry can be
    // read from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
