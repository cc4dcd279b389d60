/*
 * Binds the item_aigc_style_label layout, a FrameLayout root holding a plain View and a TextView.
 * inflate passes the new tree to bind, which finds both children by id and throws naming the first
 * one it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemAigcStyleLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View ivStyleLabelDot;

  @NonNull
  public final TextView tvStyleLabel;

  private ItemAigcStyleLabelBinding(@NonNull FrameLayout rootView, @NonNull View ivStyleLabelDot,
      @NonNull TextView tvStyleLabel) {
    this.rootView = rootView;
    this.ivStyleLabelDot = ivStyleLabelDot;
    this.tvStyleLabel = tvStyleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAigcStyleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAigcStyleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the FrameLayout as the returned root; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_aigc_style_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAigcStyleLabelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The dot is checked before the label, so when both are absent the message names
      // ivStyleLabelDot.
      id = R.id.ivStyleLabelDot;
      View ivStyleLabelDot = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleLabelDot == null) {
        break missingId;
      }

      id = R.id.tvStyleLabel;
      TextView tvStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups pass.
      return new ItemAigcStyleLabelBinding((FrameLayout) rootView, ivStyleLabelDot, tvStyleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
