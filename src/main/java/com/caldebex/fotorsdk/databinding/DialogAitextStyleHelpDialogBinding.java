/*
 * Binds the dialog_aitext_style_help_dialog layout, a FrameLayout root with a LinearLayout, a
 * FotorButton, a FotorTextView and a RecyclerView as required children. bind resolves the four
 * children by id in order and builds the binding when all are present. Otherwise it throws a
 * NullPointerException naming the first missing resource. The root appears twice in the object:
 * privately for getRoot and again as the public field rootView.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogAitextStyleHelpDialogBinding implements ViewBinding {
  /**
   * The trailing underscore is needed because the public field rootView already uses that name.
   * Both fields end up referring to the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FotorButton fotorActionDialogButtonPov;

  @NonNull
  public final FotorTextView fotorActionDialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is set from the same root view as rootView_, so reading this field or calling getRoot
   * returns the same object.
   */
  @NonNull
  public final FrameLayout rootView;

  private DialogAitextStyleHelpDialogBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayout contentView, @NonNull FotorButton fotorActionDialogButtonPov,
      @NonNull FotorTextView fotorActionDialogTitle, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.contentView = contentView;
    this.fotorActionDialogButtonPov = fotorActionDialogButtonPov;
    this.fotorActionDialogTitle = fotorActionDialogTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogAitextStyleHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAitextStyleHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the layout root itself, which bind then
    // casts. Attaching, if requested, happens only through addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_aitext_style_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAitextStyleHelpDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This second cast of the same object fills the public rootView field, while the cast in the
      // constructor call fills rootView_. A root that is not a FrameLayout throws a
      // ClassCastException here, after all four children were found.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new DialogAitextStyleHelpDialogBinding((FrameLayout) rootView, contentView,
          fotorActionDialogButtonPov, fotorActionDialogTitle, recyclerView, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
