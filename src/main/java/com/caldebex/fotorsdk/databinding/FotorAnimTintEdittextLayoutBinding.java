/*
 * Binds the fotor_anim_tint_edittext_layout layout: a LinearLayout root with a FotorTextView and a
 * FotorMaterialStyleEditText. inflate loads the layout, optionally adds it to a parent, and passes
 * the root to bind. bind can also be called directly on a root inflated elsewhere. Both children
 * are required, and a binding is created only if each lookup returns a view.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorMaterialStyleEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorAnimTintEdittextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView fotorAnimEdittextTintTextview;

  @NonNull
  public final FotorMaterialStyleEditText fotorMaterialEdittextView;

  private FotorAnimTintEdittextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView fotorAnimEdittextTintTextview,
      @NonNull FotorMaterialStyleEditText fotorMaterialEdittextView) {
    this.rootView = rootView;
    this.fotorAnimEdittextTintTextview = fotorAnimEdittextTintTextview;
    this.fotorMaterialEdittextView = fotorMaterialEdittextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAnimTintEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorAnimTintEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from the parent without attaching
    // it yet. With the single-argument inflate the parent is null, so no params are generated.
    View root = inflater.inflate(R.layout.fotor_anim_tint_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAnimTintEdittextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_anim_edittext_tint_textview;
      FotorTextView fotorAnimEdittextTintTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorAnimEdittextTintTextview == null) {
        break missingId;
      }

      id = R.id.fotor_material_edittext_view;
      FotorMaterialStyleEditText fotorMaterialEdittextView =
          ViewBindings.findChildViewById(rootView, id);
      if (fotorMaterialEdittextView == null) {
        break missingId;
      }

      return new FotorAnimTintEdittextLayoutBinding((LinearLayout) rootView,
          fotorAnimEdittextTintTextview, fotorMaterialEdittextView);
    }
    // If the tint text view is missing, id still holds fotor_anim_edittext_tint_textview and the
    // message ends with its full resource name; the edit text is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
