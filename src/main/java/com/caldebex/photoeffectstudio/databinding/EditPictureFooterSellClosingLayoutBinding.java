/*
 * Binds edit_picture_footer_sell_closing_layout and keeps only its LinearLayout root. No child
 * views are looked up, so bind cannot fail on a missing ID. Both inflate overloads end in bind,
 * which is the only caller of the private constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class EditPictureFooterSellClosingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EditPictureFooterSellClosingLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPictureFooterSellClosingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPictureFooterSellClosingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, but attachToParent stays false here so that the
    // layout's own root is returned. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_picture_footer_sell_closing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPictureFooterSellClosingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new EditPictureFooterSellClosingLayoutBinding((LinearLayout) rootView);
  }
}
