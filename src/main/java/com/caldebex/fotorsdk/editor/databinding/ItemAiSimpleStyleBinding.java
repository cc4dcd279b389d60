/*
 * Binds the item_ai_simple_style layout, rooted at a LinearLayout, to five required children. Both
 * inflate overloads inflate without attaching, add the root to parent on request, and call bind.
 * bind checks ivCover, ivHasResult, ivNew, tvName and viewSelected in that order and throws a
 * NullPointerException with the first missing id's resource name. The root must be a LinearLayout
 * for the final cast to succeed.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiSimpleStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Held as plain View, like viewSelected, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View ivHasResult;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final FotorTextView tvName;

  @NonNull
  public final View viewSelected;

  private ItemAiSimpleStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull View ivHasResult, @NonNull ImageView ivNew,
      @NonNull FotorTextView tvName, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHasResult = ivHasResult;
    this.ivNew = ivNew;
    this.tvName = tvName;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSimpleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSimpleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_simple_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSimpleStyleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, with id still set to the failing
    // lookup.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHasResult;
      View ivHasResult = ViewBindings.findChildViewById(rootView, id);
      if (ivHasResult == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvName;
      FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout. This happens only
      // after all five lookups succeed.
      return new ItemAiSimpleStyleBinding((LinearLayout) rootView, ivCover, ivHasResult, ivNew,
          tvName, viewSelected);
    }
    // Example: if tvName is absent, ivCover, ivHasResult and ivNew are found, id stays at
    // R.id.tvName, and viewSelected is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
