/*
 * Holds typed references to the views of the gender-selection fragment layout, so callers reach
 * the check box, list, empty-state texts and buttons without repeated lookups. Either inflate
 * overload builds the view tree from the layout resource and passes its root to bind. bind looks
 * up each required child by id and builds the immutable holder only when all nine are found. A
 * missing child stops binding with a NullPointerException that names that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentAIToolsGenderSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which callers return or attach as the
   * fragment's view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FotorTextView genderNext;

  @NonNull
  public final LinearGradientTextView genderTitle;

  @NonNull
  public final LinearLayout llAdultInstructionsTips;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvGender;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling this.
   */
  private FragmentAIToolsGenderSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FotorTextView genderNext,
      @NonNull LinearGradientTextView genderTitle, @NonNull LinearLayout llAdultInstructionsTips,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvGender,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.genderNext = genderNext;
    this.genderTitle = genderTitle;
    this.llAdultInstructionsTips = llAdultInstructionsTips;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.rvGender = rvGender;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentAIToolsGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAIToolsGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent still supplies layout params while the
    // add is done below; bind then runs the same way in both cases. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_a_i_tools_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAIToolsGenderSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so on a break id holds exactly the lookup that
    // failed. For example, if checkbox is found but genderNext is not, id is R.id.genderNext when
    // control reaches the throw.
    missingId: {
      id = R.id.checkbox;
      // Lookups search below rootView, and the order of these checks decides which id is reported
      // when several views are absent.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.genderNext;
      FotorTextView genderNext = ViewBindings.findChildViewById(rootView, id);
      if (genderNext == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      LinearGradientTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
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

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvGender;
      RecyclerView rvGender = ViewBindings.findChildViewById(rootView, id);
      if (rvGender == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAIToolsGenderSelectBinding((RelativeLayout) rootView, checkbox, genderNext,
          genderTitle, llAdultInstructionsTips, llBottom, llEmpty, rvGender, tvEmptyDesc, tvRetry);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
