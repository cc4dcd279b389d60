/*
 * Binds the layout_recipe_share_ver_all layout, whose root is a FrameLayout, to typed references
 * for ten required children: three TextViews, five ImageViews, one RelativeLayout and one
 * CardView. Both inflate overloads inflate the layout and pass its root to bind. bind can also be
 * called directly on a root that is already inflated. It checks each child by id in a fixed order
 * and calls the private constructor only once all ten are found, so each public field of an
 * instance is final and non-null. Any missing child stops the process with a NullPointerException
 * naming it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutRecipeShareVerAllBinding implements ViewBinding {
  /**
   * Only getRoot exposes this. bind casts the root to FrameLayout, so the layout's root must be a
   * FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final TextView recipeText;

  /**
   * The only child typed as RelativeLayout, so the view found under rela_qr_code must be a
   * RelativeLayout for the lookup's result to fit.
   */
  @NonNull
  public final RelativeLayout relaQrCode;

  @NonNull
  public final CardView shareView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, and invoked by bind only after all ten lookups succeed. It stores each reference in
   * the field of the same name.
   */
  private LayoutRecipeShareVerAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView codeText, @NonNull ImageView image, @NonNull ImageView imageviewQrView,
      @NonNull ImageView logoImage, @NonNull ImageView onlyQrImage, @NonNull TextView recipeText,
      @NonNull RelativeLayout relaQrCode, @NonNull CardView shareView, @NonNull TextView tips,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.image = image;
    this.imageviewQrView = imageviewQrView;
    this.logoImage = logoImage;
    this.onlyQrImage = onlyQrImage;
    this.recipeText = recipeText;
    this.relaQrCode = relaQrCode;
    this.shareView = shareView;
    this.tips = tips;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeShareVerAllBinding inflate(@NonNull LayoutInflater inflater) {
    int i = 6 | 0;
    // Same as the three-argument overload with a null parent and false, so the root is returned
    // without being attached or given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareVerAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
    // params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.layout_recipe_share_ver_all, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareVerAllBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Ten lookups run in a fixed order and stop at the first failure. For example, if all children
    // up to recipe_text are found but rela_qr_code is not, the break leaves id at
    // R.id.rela_qr_code, and share_view, tips and watermark are never searched.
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

      id = R.id.recipe_text;
      TextView recipeText = ViewBindings.findChildViewById(rootView, id);
      if (recipeText == null) {
        break missingId;
      }

      id = R.id.rela_qr_code;
      RelativeLayout relaQrCode = ViewBindings.findChildViewById(rootView, id);
      if (relaQrCode == null) {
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

      // Reached only when every one of the ten lookups returned a view.
      return new LayoutRecipeShareVerAllBinding((FrameLayout) rootView, codeText, image,
          imageviewQrView, logoImage, onlyQrImage, recipeText, relaQrCode, shareView, tips,
          watermark);
    }
    // The failing id is turned into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
