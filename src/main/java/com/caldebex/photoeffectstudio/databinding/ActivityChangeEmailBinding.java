/*
 * Binds the activity_change_email layout, whose root is a LinearLayout, to typed references for
 * its back image and its container frame. inflate builds the tree and hands it to bind. bind looks
 * up both views by id and throws a NullPointerException naming the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout changeEmailContainer;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout changeEmailContainer) {
    this.rootView = rootView;
    this.back = back;
    this.changeEmailContainer = changeEmailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand below, and it fails
    // with a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The resource id is change_email_container, while the field is named changeEmailContainer.
      id = R.id.change_email_container;
      FrameLayout changeEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailContainer == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; any other root type raises a
      // ClassCastException.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, back, changeEmailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
