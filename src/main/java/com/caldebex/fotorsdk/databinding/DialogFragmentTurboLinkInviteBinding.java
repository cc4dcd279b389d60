/*
 * Binds the views of the dialog_fragment_turbo_link_invite layout into typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks up
 * six child ids in a fixed order and builds the instance only when every one is found. The first
 * absent id stops the search and is reported through a NullPointerException naming that resource.
 * The binding keeps no state beyond these references.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogFragmentTurboLinkInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final FotorTextView takeBtn;

  @NonNull
  public final TextView title;

  private DialogFragmentTurboLinkInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull FotorTextView takeBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.subTitle = subTitle;
    this.takeBtn = takeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTurboLinkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so a caller adding it
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTurboLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false so the inflater can build the root's
    // layout params; attaching is done separately below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_turbo_link_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTurboLinkInviteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.takeBtn;
      FotorTextView takeBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFragmentTurboLinkInviteBinding((ConstraintLayout) rootView, closeBtn,
          contentLayout, icon, subTitle, takeBtn, title);
    }
    // id still holds the last id tried, so a layout lacking contentLayout after closeBtn was found
    // reports contentLayout, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
