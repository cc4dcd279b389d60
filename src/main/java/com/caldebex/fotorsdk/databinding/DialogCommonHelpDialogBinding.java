/*
 * Binds the dialog_common_help_dialog layout, a LinearLayout root with a FotorButton and two
 * FotorTextView children. Both inflate overloads end in bind, which checks the three ids in order
 * and returns a binding only if each is found, so a constructed instance never holds a null view.
 * A missing child stops the checks and raises a NullPointerException with that child's resource
 * name.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogCommonHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogContent;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  private DialogCommonHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogContent,
      @NonNull FotorTextView fotorActionDialogTitle) {
    this.rootView = rootView;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogContent = fotorActionDialogContent;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent set to false, so
    // the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_help_dialog, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonHelpDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Order matters only for the error message. If both fotor_action_dialog_content and
    // fotor_action_dialog_title are absent, the message names the content id because it is checked
    // first.
    missingId: {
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

      // The root is cast to LinearLayout only after all three lookups succeed. Any other root type
      // throws a ClassCastException instead of the missing-view error.
      return new DialogCommonHelpDialogBinding((LinearLayout) rootView, fotorActionDialogButtonPov,
          fotorActionDialogContent, fotorActionDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
