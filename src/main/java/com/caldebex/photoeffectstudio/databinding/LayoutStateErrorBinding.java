/*
 * Binds layout_state_error, a LinearLayout root with two required TextViews, btnTry and errorDesc.
 * inflate inflates and delegates to bind, which returns the binding only when both are found and
 * otherwise throws NullPointerException naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutStateErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind only requires a TextView, or a subclass of it, under this id.
   */
  public final TextView btnTry;

  public final TextView errorDesc;

  private LayoutStateErrorBinding(LinearLayout rootView, TextView btnTry, TextView errorDesc) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.errorDesc = errorDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_state_error, parent, false);
    // attachToParent true requires a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnTry;
      TextView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      // Looked up only after btnTry is found; if both are missing, the message names btnTry.
      id = R.id.error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      return new LayoutStateErrorBinding((LinearLayout) rootView, btnTry, errorDesc);
    }
    // Reached only after a break, with id holding whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
