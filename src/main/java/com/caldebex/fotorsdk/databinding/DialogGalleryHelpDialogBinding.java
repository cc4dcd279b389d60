/*
 * Binds the dialog_gallery_help_dialog layout: a FrameLayout root, a LinearLayout content area, a
 * FotorButton and a FotorTextView title. Inflation goes through bind, which checks the three child
 * ids in order and throws a NullPointerException naming the first one absent. The root is held
 * twice, as the private root returned by getRoot and the public rootView field, both set from the
 * same view.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogGalleryHelpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  /**
   * Lets callers read the root as a field rather than through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogGalleryHelpDialogBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout contentView, @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull FrameLayout rootView) {
    this.root = root;
    this.contentView = contentView;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGalleryHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false lets the inflater derive the root's layout params;
    // a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_gallery_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryHelpDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_button_pov;
      FotorButton fotorActionDialogButtonPov = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogButtonPov == null) {
        break missingId;
      }

      id = R.id.fotor_action_dialog_title;
      FotorTextView fotorActionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionDialogTitle == null) {
        break missingId;
      }

      // The root view itself is also exposed as the rootView field.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException at these casts, which run only
      // after all three children were found.
      return new DialogGalleryHelpDialogBinding((FrameLayout) rootView, contentView,
          fotorActionDialogButtonPov, fotorActionDialogTitle, rootView_);
    }
    // If fotor_action_dialog_button_pov is absent, id still holds it, the message names it, and
    // the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
