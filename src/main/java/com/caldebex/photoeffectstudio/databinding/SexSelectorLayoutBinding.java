/*
 * Binds the sex_selector_layout to typed fields: a LinearLayout holding a female and a male row,
 * each built from a RelativeLayout, a RadioButton and a FotorTextView. inflate creates the tree
 * and hands its root to bind, which resolves the radio buttons, then the rows, then the labels,
 * female before male each time. Nothing here links the two radio buttons; the object only exposes
 * the views for callers to wire up.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SexSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RelativeLayout rlFemale;

  @NonNull
  public final RelativeLayout rlMale;

  @NonNull
  public final FotorTextView tvFemale;

  @NonNull
  public final FotorTextView tvMale;

  private SexSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RelativeLayout rlFemale, @NonNull RelativeLayout rlMale,
      @NonNull FotorTextView tvFemale, @NonNull FotorTextView tvMale) {
    this.rootView = rootView;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rlFemale = rlFemale;
    this.rlMale = rlMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent even when not attaching. Attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.sex_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexSelectorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rb_female, rb_male, rl_female, rl_male, tv_female, tv_male. For example, if only
    // rl_male is absent, the first three succeed, id is left at R.id.rl_male and that name is
    // reported.
    missingId: {
      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rl_female;
      RelativeLayout rlFemale = ViewBindings.findChildViewById(rootView, id);
      if (rlFemale == null) {
        break missingId;
      }

      id = R.id.rl_male;
      RelativeLayout rlMale = ViewBindings.findChildViewById(rootView, id);
      if (rlMale == null) {
        break missingId;
      }

      id = R.id.tv_female;
      FotorTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      FotorTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException instead of the missing-ID error.
      return new SexSelectorLayoutBinding((LinearLayout) rootView, rbFemale, rbMale, rlFemale,
          rlMale, tvFemale, tvMale);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/rb_male rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
