/*
 * Holds typed references to the four required child views of the common_ratio_view layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id and builds an instance only when all of them are found, so every
 * public field of an existing binding is non-null.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class CommonRatioViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView proMark;

  @NonNull
  public final ImageView ratioImageview;

  @NonNull
  public final FotorTextView ratioText;

  private CommonRatioViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView proIcon,
      @NonNull ImageView proMark, @NonNull ImageView ratioImageview,
      @NonNull FotorTextView ratioText) {
    this.rootView = rootView;
    this.proIcon = proIcon;
    this.proMark = proMark;
    this.ratioImageview = ratioImageview;
    this.ratioText = ratioText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRatioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRatioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view, which leaves the attach step to the flag below. parent
    // may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.common_ratio_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRatioViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.proMark;
      ImageView proMark = ViewBindings.findChildViewById(rootView, id);
      if (proMark == null) {
        break missingId;
      }

      id = R.id.ratio_imageview;
      ImageView ratioImageview = ViewBindings.findChildViewById(rootView, id);
      if (ratioImageview == null) {
        break missingId;
      }

      id = R.id.ratio_text;
      FotorTextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a RelativeLayout
      // raises a ClassCastException here, not the missing-view error.
      return new CommonRatioViewBinding((RelativeLayout) rootView, proIcon, proMark,
          ratioImageview, ratioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
