/*
 * Binds the dialog_home_expend_guide layout: arrow and next images, guide title and description
 * texts, four plain views and a viewBg container. flEditorGuideContainer is not looked up; it is
 * the root view itself, so the field and getRoot() return the same object. inflate builds the tree
 * and passes it to bind, which checks the other nine ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.caldebex.photoeffectstudio.databinding;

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

import com.caldebex.photoeffectstudio.R;

public final class DialogHomeExpendGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout flEditorGuideContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * view1 to view4 are typed as plain View, so bind accepts any View subclass for them and callers
   * need a cast to use subclass methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final ConstraintLayout viewBg;

  private DialogHomeExpendGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flEditorGuideContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivNext, @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.flEditorGuideContainer = flEditorGuideContainer;
    this.ivArrow = ivArrow;
    this.ivNext = ivNext;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeExpendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeExpendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout's own top view, which bind then treats as
    // flEditorGuideContainer.
    View root = inflater.inflate(R.layout.dialog_home_expend_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeExpendGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set by a cast, not a lookup, so there is no null check and no id for it. If the root is
      // not a ConstraintLayout, ClassCastException is thrown here before any child is searched.
      ConstraintLayout flEditorGuideContainer = (ConstraintLayout) rootView;

      // From here on, each id is set before its lookup, so a break leaves the failing id in id.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvGuideDesc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Checked last, so it is reported as missing only when all preceding lookups succeeded.
      id = R.id.viewBg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and flEditorGuideContainer hold the
      // same reference.
      return new DialogHomeExpendGuideBinding((ConstraintLayout) rootView, flEditorGuideContainer,
          ivArrow, ivNext, tvGuideDesc, tvGuideTitle, view1, view2, view3, view4, viewBg);
    }
    // Example: if ivNext is missing, ivArrow is found, id becomes ivNext's resource id, the lookup
    // returns null, and the message names ivNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
