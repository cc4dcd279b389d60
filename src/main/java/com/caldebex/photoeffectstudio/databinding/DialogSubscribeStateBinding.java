/*
 * Binds the dialog_subscribe_state layout to typed fields for a close image, a time text and a
 * content container. Either inflate overload builds the view tree from the layout resource and
 * passes it to bind. bind looks up each of the three views by id under the root and constructs the
 * binding only if all are present; otherwise it throws. bind casts the root to FrameLayout, so it
 * accepts only a tree whose top view is one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DialogSubscribeStateBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as FrameLayout
   * instead of the plain View the interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogSubscribeStateClose;

  @NonNull
  public final TextView dialogSubscribeStateTime;

  @NonNull
  public final LinearLayout llContent;

  private DialogSubscribeStateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogSubscribeStateClose, @NonNull TextView dialogSubscribeStateTime,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.dialogSubscribeStateClose = dialogSubscribeStateClose;
    this.dialogSubscribeStateTime = dialogSubscribeStateTime;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent only lets it build layout params
    // for the root, and any attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_subscribe_state, parent, false);
    // If attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeStateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.dialog_subscribe_state_close;
      ImageView dialogSubscribeStateClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeStateClose == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_state_time;
      TextView dialogSubscribeStateTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeStateTime == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new DialogSubscribeStateBinding((FrameLayout) rootView, dialogSubscribeStateClose,
          dialogSubscribeStateTime, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
