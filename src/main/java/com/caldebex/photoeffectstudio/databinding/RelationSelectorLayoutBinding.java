/*
 * Binds a selector layout with a LinearLayout root and three groups of a RelativeLayout, a
 * RadioButton and a FotorTextView, for father, mother and other. bind requires all nine children
 * and throws naming the first one it cannot find, so a returned binding never has null fields.
 * Inflation inflates the layout detached, optionally adds it to parent, then goes through bind.
 * This class does not link the radio buttons to each other or to their rows.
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

public final class RelationSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbFather;

  @NonNull
  public final RadioButton rbMother;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RelativeLayout rlFather;

  @NonNull
  public final RelativeLayout rlMother;

  @NonNull
  public final RelativeLayout rlOther;

  /**
   * Bound from R.id.tv_male, while its two counterparts come from tv_mother and tv_other.
   */
  @NonNull
  public final FotorTextView tvMale;

  @NonNull
  public final FotorTextView tvMother;

  @NonNull
  public final FotorTextView tvOther;

  private RelationSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbFather, @NonNull RadioButton rbMother, @NonNull RadioButton rbOther,
      @NonNull RelativeLayout rlFather, @NonNull RelativeLayout rlMother,
      @NonNull RelativeLayout rlOther, @NonNull FotorTextView tvMale,
      @NonNull FotorTextView tvMother, @NonNull FotorTextView tvOther) {
    this.rootView = rootView;
    this.rbFather = rbFather;
    this.rbMother = rbMother;
    this.rbOther = rbOther;
    this.rlFather = rlFather;
    this.rlMother = rlMother;
    this.rlOther = rlOther;
    this.tvMale = tvMale;
    this.tvMother = tvMother;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root rather than parent, and bind then casts
    // that root.
    View root = inflater.inflate(R.layout.relation_selector_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationSelectorLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    // Lookup order decides which id is reported: radio buttons first, then rows, then text views.
    // If both rb_other and tv_other were missing, only rb_other would be named, since the break
    // happens at the first failure.
    missingId: {
      id = R.id.rb_father;
      RadioButton rbFather = ViewBindings.findChildViewById(rootView, id);
      if (rbFather == null) {
        break missingId;
      }

      id = R.id.rb_mother;
      RadioButton rbMother = ViewBindings.findChildViewById(rootView, id);
      if (rbMother == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rl_father;
      RelativeLayout rlFather = ViewBindings.findChildViewById(rootView, id);
      if (rlFather == null) {
        break missingId;
      }

      id = R.id.rl_mother;
      RelativeLayout rlMother = ViewBindings.findChildViewById(rootView, id);
      if (rlMother == null) {
        break missingId;
      }

      id = R.id.rl_other;
      RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.tv_male;
      FotorTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_mother;
      FotorTextView tvMother = ViewBindings.findChildViewById(rootView, id);
      if (tvMother == null) {
        break missingId;
      }

      id = R.id.tv_other;
      FotorTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new RelationSelectorLayoutBinding((LinearLayout) rootView, rbFather, rbMother, rbOther,
          rlFather, rlMother, rlOther, tvMale, tvMother, tvOther);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
