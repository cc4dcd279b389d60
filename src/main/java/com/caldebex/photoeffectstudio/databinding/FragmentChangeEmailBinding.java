/*
 * Binds the change-email layout, a LinearLayout root with a button TextView, an input EditText and
 * an error-tip TextView, to typed fields. Construction follows the same inflate-then-bind route as
 * the other bindings, and bind resolves the three children in order and fails on the first absent
 * one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.mbridge.msdk.splash.f.PWY.iGxWq;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeEmailButton;

  @NonNull
  public final EditText changeEmailEdit;

  @NonNull
  public final TextView changeEmailErrorTip;

  private FragmentChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeEmailButton, @NonNull EditText changeEmailEdit,
      @NonNull TextView changeEmailErrorTip) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.changeEmailEdit = changeEmailEdit;
    this.changeEmailErrorTip = changeEmailErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only informs layout parameters; the view is attached, when requested, by
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // changeEmailButton is declared as TextView, so the element with this id must be a TextView
      // or a subclass, or the assignment from the generic lookup throws ClassCastException.
      id = R.id.change_email_button;
      TextView changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.change_email_edit;
      EditText changeEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailEdit == null) {
        break missingId;
      }

      id = R.id.change_email_error_tip;
      TextView changeEmailErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailErrorTip == null) {
        break missingId;
      }

      return new FragmentChangeEmailBinding((LinearLayout) rootView, changeEmailButton,
          changeEmailEdit, changeEmailErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the constant iGxWq.hAIJi followed by the resource name of the
    // missing id, and the exception type is NullPointerException, as in the sibling bindings.
    throw new NullPointerException(iGxWq.hAIJi.concat(missingId));
  }
}
