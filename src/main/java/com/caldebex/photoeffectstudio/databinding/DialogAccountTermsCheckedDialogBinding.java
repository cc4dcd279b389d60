/*
 * Binds the dialog_account_terms_checked_dialog layout, rooted at a FrameLayout, to six typed
 * fields: two FotorButton views, two FotorTextView views and two plain View lines. inflate
 * produces the root and defers to bind. bind finds the children in field order and builds the
 * binding only if all six exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DialogAccountTermsCheckedDialogBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorButton fotorActionDialogButtonNev;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private DialogAccountTermsCheckedDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FotorButton fotorActionDialogButtonNev, @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent, @NonNull FotorTextView fotorActionDialogTitle,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.fotorActionDialogButtonNev = fotorActionDialogButtonNev;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  /**
   * Returns the root typed as FrameLayout, the form a dialog would take as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountTermsCheckedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountTermsCheckedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. The view is attached
    // through addView afterwards and only if attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_account_terms_checked_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because the final step casts it; a root of a different type
   * throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static DialogAccountTermsCheckedDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is reassigned before each search so that, on break, it names the view that was not found.
    // The two line views are looked up as plain View, so a view of any type with those ids passes.
    missingId: {
      id = R.id.fotor_action_dialog_button_nev;
      FotorButton fotorActionDialogButtonNev = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonNev == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_button_pov;
      FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonPov == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_content;
      FotorTextView fotorActionDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogContent == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_title;
      FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new DialogAccountTermsCheckedDialogBinding((FrameLayout) rootView,
          fotorActionDialogButtonNev, fotorActionDialogButtonPov, fotorActionDialogContent,
          fotorActionDialogTitle, vLine1, vLine2);
    }
    // Example: if fotor_action_dialog_title is missing, the first three lookups succeed and the
    // fourth breaks out. id then stays R.id.fotor_action_dialog_title, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
