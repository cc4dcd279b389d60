/*
 * Holds the views of the face-swap gender pop-up. inflate expands R.layout.popup_face_swap_gender
 * and hands its root to bind, which finds three FrameLayouts, two ImageViews and three
 * FotorTextViews by ID and stores them with the root LinearLayout. Each view is required, and bind
 * throws naming the first ID it cannot find. The two dot IDs are snake_case in the layout, while
 * their fields use camelCase.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PopupFaceSwapGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGenderAll;

  @NonNull
  public final FrameLayout flGenderFemale;

  @NonNull
  public final FrameLayout flGenderMale;

  /**
   * Found under R.id.iv_female_dot, not under an ID spelled like the field.
   */
  @NonNull
  public final ImageView ivFemaleDot;

  @NonNull
  public final ImageView ivMaleDot;

  @NonNull
  public final FotorTextView tvGenderAll;

  @NonNull
  public final FotorTextView tvGenderFemale;

  @NonNull
  public final FotorTextView tvGenderMale;

  private PopupFaceSwapGenderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGenderAll, @NonNull FrameLayout flGenderFemale,
      @NonNull FrameLayout flGenderMale, @NonNull ImageView ivFemaleDot,
      @NonNull ImageView ivMaleDot, @NonNull FotorTextView tvGenderAll,
      @NonNull FotorTextView tvGenderFemale, @NonNull FotorTextView tvGenderMale) {
    this.rootView = rootView;
    this.flGenderAll = flGenderAll;
    this.flGenderFemale = flGenderFemale;
    this.flGenderMale = flGenderMale;
    this.ivFemaleDot = ivFemaleDot;
    this.ivMaleDot = ivMaleDot;
    this.tvGenderAll = tvGenderAll;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFaceSwapGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFaceSwapGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent set the root's layout parameters without
    // adding it. Adding is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_face_swap_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFaceSwapGenderBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the ID that came back null.
    int id;
    missingId: {
      id = R.id.flGenderAll;
      // The generic result is cast to FrameLayout on assignment, so a view of another type under
      // this ID throws ClassCastException rather than the missing-view error.
      FrameLayout flGenderAll = ViewBindings.findChildViewById(rootView, id);
      if (flGenderAll == null) {
        break missingId;
      }

      id = R.id.flGenderFemale;
      FrameLayout flGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (flGenderFemale == null) {
        break missingId;
      }

      id = R.id.flGenderMale;
      FrameLayout flGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (flGenderMale == null) {
        break missingId;
      }

      id = R.id.iv_female_dot;
      ImageView ivFemaleDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleDot == null) {
        break missingId;
      }

      id = R.id.iv_male_dot;
      ImageView ivMaleDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleDot == null) {
        break missingId;
      }

      id = R.id.tvGenderAll;
      // FotorTextView comes from com.caldebex.fotorsdk.widget; the lookup only needs it to be a
      // View subclass.
      FotorTextView tvGenderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAll == null) {
        break missingId;
      }

      id = R.id.tvGenderFemale;
      FotorTextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.tvGenderMale;
      FotorTextView tvGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderMale == null) {
        break missingId;
      }

      // A root passed to bind that is not a LinearLayout fails here, after all eight lookups have
      // succeeded.
      return new PopupFaceSwapGenderBinding((LinearLayout) rootView, flGenderAll, flGenderFemale,
          flGenderMale, ivFemaleDot, ivMaleDot, tvGenderAll, tvGenderFemale, tvGenderMale);
    }
    // Reached only through a break. getResourceName maps the stored ID to its package:type/name
    // form, for example one ending in id/tvGenderMale if that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
