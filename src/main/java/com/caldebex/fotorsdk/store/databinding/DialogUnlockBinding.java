/*
 * Binds a layout whose root is a LinearLayout to two Button fields and also exposes the root
 * itself under a second field name. The inflate overloads build the tree and pass it to bind. bind
 * checks the children in order and throws a NullPointerException naming the first missing id. The
 * fields are final, so each instance stays tied to the view tree it was built from.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class DialogUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout button2;

  @NonNull
  public final Button neuButton;

  @NonNull
  public final Button okButton;

  private DialogUnlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout button2,
      @NonNull Button neuButton, @NonNull Button okButton) {
    this.rootView = rootView;
    this.button2 = button2;
    this.neuButton = neuButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; addView then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // button2 is the root cast directly, not looked up, because findChildViewById searches only
      // the root's descendants; a root that is not a LinearLayout fails here with
      // ClassCastException before any child is checked.
      LinearLayout button2 = (LinearLayout) rootView;

      id = R.id.neuButton;
      Button neuButton = ViewBindings.findChildViewById(rootView, id);
      if (neuButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogUnlockBinding((LinearLayout) rootView, button2, neuButton, okButton);
    }
    // id names whichever of neuButton or okButton was searched last, which is the first one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
