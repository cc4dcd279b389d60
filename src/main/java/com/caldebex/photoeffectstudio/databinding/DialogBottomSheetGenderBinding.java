/*
 * Binds the dialog_bottom_sheet_gender layout, rooted at a RelativeLayout, to eight typed child
 * views: a CheckBox, an ImageView, a TextView, a LinearGradientTextView, a FrameLayout, two
 * LinearLayout views and a RecyclerView. Inflation goes through inflate, which hands the new root
 * to bind. bind can also be called on an already inflated root. Lookups run in field order. The
 * first missing view ends binding with a NullPointerException that names its id, so a returned
 * instance has every field set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class DialogBottomSheetGenderBinding implements ViewBinding {
  /**
   * Private root, returned typed as RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView genderNext;

  @NonNull
  public final LinearGradientTextView genderTitle;

  @NonNull
  public final FrameLayout genderTitleFram;

  @NonNull
  public final LinearLayout llAdultInstructionsTips;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvGender;

  /**
   * Private; bind calls it only after all eight lookups have returned views.
   */
  private DialogBottomSheetGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView close, @NonNull TextView genderNext,
      @NonNull LinearGradientTextView genderTitle, @NonNull FrameLayout genderTitleFram,
      @NonNull LinearLayout llAdultInstructionsTips, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvGender) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.genderNext = genderNext;
    this.genderTitle = genderTitle;
    this.genderTitleFram = genderTitleFram;
    this.llAdultInstructionsTips = llAdultInstructionsTips;
    this.llBottom = llBottom;
    this.rvGender = rvGender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attachment happens through addView below and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast at the end throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static DialogBottomSheetGenderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is set before every search, so breaking out leaves it holding the id that could not be
    // found.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.genderNext;
      TextView genderNext = ViewBindings.findChildViewById(rootView, id);
      if (genderNext == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      LinearGradientTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.genderTitleFram;
      FrameLayout genderTitleFram = ViewBindings.findChildViewById(rootView, id);
      if (genderTitleFram == null) {
        break missingId;
      }

      id = R.id.llAdultInstructionsTips;
      LinearLayout llAdultInstructionsTips = ViewBindings.findChildViewById(rootView, id);
      if (llAdultInstructionsTips == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // bind only finds the RecyclerView and attaches no adapter to it.
      id = R.id.rvGender;
      RecyclerView rvGender = ViewBindings.findChildViewById(rootView, id);
      if (rvGender == null) {
        break missingId;
      }

      return new DialogBottomSheetGenderBinding((RelativeLayout) rootView, checkbox, close,
          genderNext, genderTitle, genderTitleFram, llAdultInstructionsTips, llBottom, rvGender);
    }
    // Example: if only genderTitleFram is missing, the first four lookups pass and the fifth
    // breaks out. The message then names R.id.genderTitleFram.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
