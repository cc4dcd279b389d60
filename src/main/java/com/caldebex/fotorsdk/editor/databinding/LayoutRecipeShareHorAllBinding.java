/*
 * Binds the layout_recipe_share_hor_all layout, whose root is a FrameLayout, to typed references
 * for seven required children: four TextViews, two ImageViews and one CardView. Both inflate
 * overloads finish by calling bind, which can also be called on its own with a root that is
 * already inflated. bind looks up the children by id one at a time in a fixed order. It builds the
 * instance only if all seven are present, and otherwise throws NullPointerException naming the
 * first missing id. The fields are final, and getRoot returns the root.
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

public final class LayoutRecipeShareHorAllBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so any other root type
   * causes ClassCastException.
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
   * Private, and only called by bind once every lookup returned a view, so all seven children are
   * non-null.
   */
  private LayoutRecipeShareHorAllBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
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
  public static LayoutRecipeShareHorAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and false: the root is not
    // attached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareHorAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the code below, while a non-null parent still provides
    // layout params for the root.
    View root = inflater.inflate(R.layout.layout_recipe_share_hor_all, parent, false);
    // attachToParent true with a null parent is not allowed, since addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareHorAllBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Lookups go code, date, image, name, qr_code_image, share_view, tips. If image is missing,
    // code and date are found first, the break leaves id at R.id.image, and the last four ids are
    // never searched.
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

      // All seven lookups returned non-null views when this line runs.
      return new LayoutRecipeShareHorAllBinding((FrameLayout) rootView, code, date, image, name,
          qrCodeImage, shareView, tips);
    }
    // Looks up the resource name of the failing id for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
