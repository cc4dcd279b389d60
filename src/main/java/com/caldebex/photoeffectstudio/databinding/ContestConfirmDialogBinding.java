/*
 * Binds a dialog layout rooted at a LinearLayout and exposes nine of its descendants as final
 * fields. These are three FotorTextButtons, a FotorMaterialStyleEditText, two FotorTextViews, a
 * ProgressBar, and two LinearLayout containers. Both inflate methods finish in bind. bind looks up
 * the nine views by ID in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first ID not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorMaterialStyleEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton contestConfirmDlgCancel;

  @NonNull
  public final LinearLayout contestConfirmDlgContent;

  @NonNull
  public final FotorMaterialStyleEditText contestConfirmDlgEdittext;

  @NonNull
  public final FotorTextView contestConfirmDlgError;

  @NonNull
  public final FotorTextButton contestConfirmDlgOk;

  @NonNull
  public final ProgressBar contestConfirmDlgProgressBar;

  @NonNull
  public final FotorTextButton contestConfirmDlgSuccessOk;

  @NonNull
  public final LinearLayout contestConfirmDlgSuccessView;

  @NonNull
  public final FotorTextView contestConfirmDlgTitle;

  /**
   * Private and called only from bind after every lookup has passed, so no field of an instance is
   * null.
   */
  private ContestConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton contestConfirmDlgCancel,
      @NonNull LinearLayout contestConfirmDlgContent,
      @NonNull FotorMaterialStyleEditText contestConfirmDlgEdittext,
      @NonNull FotorTextView contestConfirmDlgError,
      @NonNull FotorTextButton contestConfirmDlgOk,
      @NonNull ProgressBar contestConfirmDlgProgressBar,
      @NonNull FotorTextButton contestConfirmDlgSuccessOk,
      @NonNull LinearLayout contestConfirmDlgSuccessView,
      @NonNull FotorTextView contestConfirmDlgTitle) {
    this.rootView = rootView;
    this.contestConfirmDlgCancel = contestConfirmDlgCancel;
    this.contestConfirmDlgContent = contestConfirmDlgContent;
    this.contestConfirmDlgEdittext = contestConfirmDlgEdittext;
    this.contestConfirmDlgError = contestConfirmDlgError;
    this.contestConfirmDlgOk = contestConfirmDlgOk;
    this.contestConfirmDlgProgressBar = contestConfirmDlgProgressBar;
    this.contestConfirmDlgSuccessOk = contestConfirmDlgSuccessOk;
    this.contestConfirmDlgSuccessView = contestConfirmDlgSuccessView;
    this.contestConfirmDlgTitle = contestConfirmDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but never attached by the inflater itself: parent only
    // supplies layout params, and attaching happens in the next step only when requested. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.contest_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so after a break, id names the view that was
    // missing. For example, if cancel, content, and edittext are found but
    // contest_confirm_dlg_error is not, id holds R.id.contest_confirm_dlg_error. The ok, progress
    // bar, success, and title lookups are then never run.
    missingId: {
      id = R.id.contest_confirm_dlg_cancel;
      FotorTextButton contestConfirmDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgCancel == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_content;
      LinearLayout contestConfirmDlgContent = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgContent == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_edittext;
      // The view's type comes from this variable through generic inference, so a view with this ID
      // of another type throws ClassCastException here instead of the missing-ID error.
      FotorMaterialStyleEditText contestConfirmDlgEdittext = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgEdittext == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_error;
      FotorTextView contestConfirmDlgError = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgError == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_ok;
      FotorTextButton contestConfirmDlgOk = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgOk == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_progress_bar;
      // Declared as the platform ProgressBar, so any subclass of it carrying this ID is accepted.
      ProgressBar contestConfirmDlgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgProgressBar == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_success_ok;
      FotorTextButton contestConfirmDlgSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgSuccessOk == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_success_view;
      LinearLayout contestConfirmDlgSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgSuccessView == null) {
        break missingId;
      }

      id = R.id.contest_confirm_dlg_title;
      FotorTextView contestConfirmDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestConfirmDlgTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a wrong root
      // type shows up as ClassCastException at this point, not as a missing ID.
      return new ContestConfirmDialogBinding((LinearLayout) rootView, contestConfirmDlgCancel,
          contestConfirmDlgContent, contestConfirmDlgEdittext, contestConfirmDlgError,
          contestConfirmDlgOk, contestConfirmDlgProgressBar, contestConfirmDlgSuccessOk,
          contestConfirmDlgSuccessView, contestConfirmDlgTitle);
    }
    // The message carries the resource name of the first missing view, resolved from the
    // rootView's resources, rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
