/*
 * Binds the dialog_interact layout under a ConstraintLayout root: text views for the title,
 * content, two buttons and a not-again option, plus plain views for the background, top padding
 * and a separator. Both inflate overloads hand the new tree to bind, which searches the eight ids
 * in a fixed order and returns a binding only if each is found. The first absent id ends the
 * search and is reported by name through a NullPointerException. The class keeps no state beyond
 * these final references.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class DialogInteractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInteractActiveBtn;

  @NonNull
  public final TextView tvInteractContent;

  @NonNull
  public final TextView tvInteractInactiveBtn;

  @NonNull
  public final TextView tvInteractTitle;

  @NonNull
  public final TextView tvNotAgain;

  /**
   * A plain View, so bind only checks that the id exists; any view class placed under it satisfies
   * the lookup.
   */
  @NonNull
  public final View viewInteractBg;

  @NonNull
  public final View viewInteractPaddingTop;

  @NonNull
  public final View viewSeparateBtns;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogInteractBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInteractActiveBtn, @NonNull TextView tvInteractContent,
      @NonNull TextView tvInteractInactiveBtn, @NonNull TextView tvInteractTitle,
      @NonNull TextView tvNotAgain, @NonNull View viewInteractBg,
      @NonNull View viewInteractPaddingTop, @NonNull View viewSeparateBtns) {
    this.rootView = rootView;
    this.tvInteractActiveBtn = tvInteractActiveBtn;
    this.tvInteractContent = tvInteractContent;
    this.tvInteractInactiveBtn = tvInteractInactiveBtn;
    this.tvInteractTitle = tvInteractTitle;
    this.tvNotAgain = tvNotAgain;
    this.viewInteractBg = viewInteractBg;
    this.viewInteractPaddingTop = viewInteractPaddingTop;
    this.viewSeparateBtns = viewSeparateBtns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container and a caller adding it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params even though attachment is false; a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // Ids use snake case while fields use camel case; the error text shows the id form, such as
      // tv_interact_active_btn.
      id = R.id.tv_interact_active_btn;
      TextView tvInteractActiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractActiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_interact_content;
      TextView tvInteractContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractContent == null) {
        break missingId;
      }

      id = R.id.tv_interact_inactive_btn;
      TextView tvInteractInactiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractInactiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_interact_title;
      TextView tvInteractTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_again;
      TextView tvNotAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgain == null) {
        break missingId;
      }

      id = R.id.view_interact_bg;
      View viewInteractBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractBg == null) {
        break missingId;
      }

      id = R.id.view_interact_padding_top;
      View viewInteractPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (viewInteractPaddingTop == null) {
        break missingId;
      }

      id = R.id.view_separate_btns;
      View viewSeparateBtns = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateBtns == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new DialogInteractBinding((ConstraintLayout) rootView, tvInteractActiveBtn,
          tvInteractContent, tvInteractInactiveBtn, tvInteractTitle, tvNotAgain, viewInteractBg,
          viewInteractPaddingTop, viewSeparateBtns);
    }
    // If tv_not_again is absent, the first four text views were found, id holds tv_not_again, the
    // message names it, and the three plain views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
