/*
 * Wraps the dialog_recipe_inputcode layout so callers reach its cancel, confirm and err text views
 * and the etName edit field as typed fields instead of looking them up by id. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves each child once and throws if
 * one is absent, so a binding object exists only with all its fields set.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorFixedEditText;

public final class DialogRecipeInputcodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView err;

  @NonNull
  public final FotorFixedEditText etName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * view for null.
   */
  private DialogRecipeInputcodeBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView err, @NonNull FotorFixedEditText etName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.err = err;
    this.etName = etName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeInputcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeInputcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it. The add happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recipe_inputcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeInputcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.err;
      TextView err = ViewBindings.findChildViewById(rootView, id);
      if (err == null) {
        break missingId;
      }

      id = R.id.et_name;
      FotorFixedEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Any other root class fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogRecipeInputcodeBinding((CardView) rootView, cancel, confirm, err, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with confirm absent, id still holds R.id.confirm, so the message names that
    // resource in package:id/confirm form, and err and etName are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
