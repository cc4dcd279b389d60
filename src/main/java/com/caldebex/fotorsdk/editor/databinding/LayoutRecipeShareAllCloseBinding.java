/*
 * Binds the layout_recipe_share_all_close layout, whose root is a FrameLayout, to typed references
 * for six required children: four TextViews, one ImageView and one CardView. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and builds an instance only
 * when all six exist. Otherwise it throws NullPointerException naming the first id it could not
 * find. The private constructor sets the final fields once, and getRoot returns the FrameLayout.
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

public final class LayoutRecipeShareAllCloseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final CardView shareView;

  @NonNull
  public final TextView tips;

  /**
   * Only bind calls this, and only after all six children were found, so no field is ever null.
   */
  private LayoutRecipeShareAllCloseBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView name, @NonNull ImageView qrCodeImage,
      @NonNull CardView shareView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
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
  public static LayoutRecipeShareAllCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareAllCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater does not attach the root. A non-null parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.layout_recipe_share_all_close, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareAllCloseBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Lookups run in the order code, date, name, qr_code_image, share_view, tips. If only tips is
    // absent, the first five succeed and the break leaves id at R.id.tips.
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

      // Every lookup succeeded by this point, so the instance holds six non-null children.
      return new LayoutRecipeShareAllCloseBinding((FrameLayout) rootView, code, date, name,
          qrCodeImage, shareView, tips);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
