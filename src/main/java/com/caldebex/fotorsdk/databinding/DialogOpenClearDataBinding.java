/*
 * Exposes the views of the dialog_open_clear_data layout as typed fields: title and content texts,
 * agree and cancel texts, and two plain View separators. inflate builds the tree and passes it to
 * bind. bind resolves the six children by id and returns a binding only when all are found;
 * otherwise it throws a NullPointerException that names the first missing id.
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

public final class DialogOpenClearDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divder1;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewSeparate;

  /**
   * Only bind constructs instances, and it passes views it has already checked against null.
   */
  private DialogOpenClearDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull View divder1,
      @NonNull TextView title, @NonNull View viewSeparate) {
    this.rootView = rootView;
    this.agree = agree;
    this.cancel = cancel;
    this.content = content;
    this.divder1 = divder1;
    this.title = title;
    this.viewSeparate = viewSeparate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenClearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenClearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives this layout's root; attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_clear_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenClearDataBinding bind(@NonNull View rootView) {
    int id;
    // If agree, cancel and content resolve but divder1 does not, the block breaks with id left at
    // R.id.divder1, and title and viewSeparate are never searched.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divder1;
      // divder1 and viewSeparate are bound as plain View, so any widget class under those ids is
      // accepted. The text fields must be TextView or a subclass, or the implied cast throws a
      // ClassCastException.
      View divder1 = ViewBindings.findChildViewById(rootView, id);
      if (divder1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewSeparate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new DialogOpenClearDataBinding((ConstraintLayout) rootView, agree, cancel, content,
          divder1, title, viewSeparate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
