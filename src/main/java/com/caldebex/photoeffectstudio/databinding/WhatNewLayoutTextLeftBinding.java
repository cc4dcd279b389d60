/*
 * Binds the inflated what_new_layout_text_left layout to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up the avatar image and the text view and keeps
 * them, with the root, in an immutable instance. The one-argument inflate delegates with a null
 * parent and no attachment, so bind is the only place where child lookup and the missing-view
 * error happen.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class WhatNewLayoutTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FotorTextView textview;

  private WhatNewLayoutTextLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FotorTextView textview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatNewLayoutTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatNewLayoutTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from the parent, yet still returns the layout's own root, which is added only when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.what_new_layout_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatNewLayoutTextLeftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.textview;
      FotorTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WhatNewLayoutTextLeftBinding((LinearLayout) rootView, avatar, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id tried, so with avatar found and textview missing, the message
    // names textview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
