/*
 * Gives typed access to the eight child views of a countdown layout: four image views and four
 * text views. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing view tree to bind. Both routes end in bind, which looks up each child by ID once and
 * keeps it in a final field. The references stay fixed for the life of the binding, so callers
 * update the views directly instead of searching the tree again.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class LayoutDiscountBCountdownBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divHour;

  @NonNull
  public final ImageView divMin;

  @NonNull
  public final ImageView divSec;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMillSec;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSec;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * the layout.
   */
  private LayoutDiscountBCountdownBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divHour, @NonNull ImageView divMin, @NonNull ImageView divSec,
      @NonNull ImageView topIcon, @NonNull TextView tvHour, @NonNull TextView tvMillSec,
      @NonNull TextView tvMin, @NonNull TextView tvSec) {
    this.rootView = rootView;
    this.divHour = divHour;
    this.divMin = divMin;
    this.divSec = divSec;
    this.topIcon = topIcon;
    this.tvHour = tvHour;
    this.tvMillSec = tvMillSec;
    this.tvMin = tvMin;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountBCountdownBBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscountBCountdownBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the parent only
    // supplies layout parameters and the view is added by hand afterwards; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_discount_b_countdown_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscountBCountdownBBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID that
    // failed, which the error message below then uses.
    missingId: {
      id = R.id.divHour;
      ImageView divHour = ViewBindings.findChildViewById(rootView, id);
      if (divHour == null) {
        break missingId;
      }

      id = R.id.divMin;
      ImageView divMin = ViewBindings.findChildViewById(rootView, id);
      if (divMin == null) {
        break missingId;
      }

      id = R.id.divSec;
      ImageView divSec = ViewBindings.findChildViewById(rootView, id);
      if (divSec == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMillSec;
      TextView tvMillSec = ViewBindings.findChildViewById(rootView, id);
      if (tvMillSec == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new LayoutDiscountBCountdownBBinding((ConstraintLayout) rootView, divHour, divMin,
          divSec, topIcon, tvHour, tvMillSec, tvMin, tvSec);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name, in the
    // package:type/entry form, so the exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
