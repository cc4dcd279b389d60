/*
 * Binds the progress dialog content layout under a FrameLayout root. It exposes a body container,
 * a message text view and a MaterialProgressBar from the materialprogressbar library. Both inflate
 * overloads end in bind, which checks body, message and progress in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class MaterialAlertDialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final FotorTextView message;

  /**
   * Found under the platform ID android.R.id.progress rather than an app ID, so the layout must
   * give the bar that framework ID for bind to succeed.
   */
  @NonNull
  public final MaterialProgressBar progress;

  private MaterialAlertDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull FotorTextView message,
      @NonNull MaterialProgressBar progress) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialAlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialAlertDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // the parent while leaving attaching to the check that follows.
    View root = inflater.inflate(R.layout.material_alert_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialAlertDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.message;
      FotorTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Platform ID: if this lookup fails, getResourceName returns a name in the android package,
      // so the error message names a framework ID rather than one from the app's R class.
      id = android.R.id.progress;
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new MaterialAlertDialogProgressBinding((FrameLayout) rootView, body, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
