/*
 * Binds the layout_recipe_share_code layout, rooted at a FrameLayout, to typed references for six
 * required children: four TextViews, one ImageView and one CardView. Calls flow from either
 * inflate overload into bind. bind searches for each child by id in a fixed order and constructs
 * the binding only when none is missing. A missing child ends the search and raises
 * NullPointerException with that child's resource name. Fields are final and set once, and getRoot
 * exposes the root view.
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

public final class LayoutRecipeShareCodeBinding implements ViewBinding {
  /**
   * Available only through getRoot. The cast in bind requires the layout's root to be a
   * FrameLayout, or a ClassCastException is thrown.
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
   * Reached only from bind after all six lookups succeed, which is why every field can be marked
   * non-null.
   */
  private LayoutRecipeShareCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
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
  public static LayoutRecipeShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, letting a non-null parent supply layout params while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.layout_recipe_share_code, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareCodeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Order of checks is code, date, name, qr_code_image, share_view, tips. For example, a layout
    // lacking date stops after code is found, with id left at R.id.date.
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

      // Only reached once all six children were found.
      return new LayoutRecipeShareCodeBinding((FrameLayout) rootView, code, date, name, qrCodeImage,
          shareView, tips);
    }
    // Converts the failing id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
