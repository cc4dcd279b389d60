/*
 * Wraps one inflated bind-email screen and holds typed references to its views: a LinearLayout
 * root, two EditText inputs, three TextViews and an included title bar. Both inflate overloads end
 * in bind, which looks up each required child by ID in a fixed order and builds the object only if
 * all of them are found. The first absent ID stops the lookup and is reported by its resource name
 * in a NullPointerException, so a half-filled binding is never returned.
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

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindAccountBtn;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView hintAddress;

  @NonNull
  public final TextView hintPass;

  @NonNull
  public final EditText pass;

  /**
   * Holds a nested binding rather than a View, so callers reach the title bar's widgets through
   * its fields and its root through toolBar.getRoot().
   */
  @NonNull
  public final SettingsCommonTitleBinding toolBar;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindAccountBtn, @NonNull EditText email, @NonNull TextView hintAddress,
      @NonNull TextView hintPass, @NonNull EditText pass,
      @NonNull SettingsCommonTitleBinding toolBar) {
    this.rootView = rootView;
    this.bindAccountBtn = bindAccountBtn;
    this.email = email;
    this.hintAddress = hintAddress;
    this.hintPass = hintPass;
    this.pass = pass;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from any container and is left
   * detached.
   */
  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // by hand below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return, and id still holds the
    // ID that was just looked up. For example, if the email field is absent, id equals R.id.email
    // when the throw below runs.
    missingId: {
      id = R.id.bind_account_btn;
      TextView bindAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountBtn == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.hint_address;
      TextView hintAddress = ViewBindings.findChildViewById(rootView, id);
      if (hintAddress == null) {
        break missingId;
      }

      id = R.id.hint_pass;
      TextView hintPass = ViewBindings.findChildViewById(rootView, id);
      if (hintPass == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs before the outer constructor, so if it throws, that exception reaches
      // the caller of this method unchanged.
      SettingsCommonTitleBinding binding_toolBar = SettingsCommonTitleBinding.bind(toolBar);

      return new ActivityBindEmailBinding((LinearLayout) rootView, bindAccountBtn, email,
          hintAddress, hintPass, pass, binding_toolBar);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // view that is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
