/*
 * Binds the layout_recipe_share_ver_image layout, rooted at a FrameLayout, to typed references for
 * six required children: four TextViews, one ImageView and one CardView. Either inflate overload
 * inflates the layout and forwards its root to bind. bind finds each child by id in a fixed order
 * and builds the binding only when all six are present. Otherwise it throws NullPointerException
 * naming the first missing id. The private constructor sets the final fields once, and getRoot
 * returns the root.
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

public final class LayoutRecipeShareVerImageBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind means a root of any type other than FrameLayout
   * throws ClassCastException.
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
  public final CardView shareView;

  @NonNull
  public final TextView tips;

  /**
   * Called only by bind after all six lookups succeed, so no field is null.
   */
  private LayoutRecipeShareVerImageBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull ImageView image, @NonNull TextView name,
      @NonNull CardView shareView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.image = image;
    this.name = name;
    this.shareView = shareView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeShareVerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeShareVerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root. A non-null parent still gives layout params,
    // and any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.layout_recipe_share_ver_image, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeShareVerImageBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Search order is code, date, image, name, share_view, tips. If share_view is missing, the
    // first four are found, the break leaves id at R.id.share_view, and tips is never searched.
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
      return new LayoutRecipeShareVerImageBinding((FrameLayout) rootView, code, date, image, name,
          shareView, tips);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
