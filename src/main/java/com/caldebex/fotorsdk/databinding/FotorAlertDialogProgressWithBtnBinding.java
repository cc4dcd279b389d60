/*
 * Binds the fotor_alert_dialog_progress_with_btn layout: a FrameLayout root containing a
 * LinearLayout body, a FotorTextView message and a FotorProgressBar. bind finds them in the order
 * body, message, progress, and throws for the first one missing. inflate builds the layout and
 * then calls bind. Unlike the other two ids, the progress id comes from the platform's android.R
 * rather than the app's R.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorAlertDialogProgressWithBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final FotorTextView message;

  @NonNull
  public final FotorProgressBar progress;

  private FotorAlertDialogProgressWithBtnBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull FotorTextView message,
      @NonNull FotorProgressBar progress) {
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
  public static FotorAlertDialogProgressWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorAlertDialogProgressWithBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_alert_dialog_progress_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAlertDialogProgressWithBtnBinding bind(@NonNull View rootView) {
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

      // Because this id is a framework resource, a missing progress view gives a message with the
      // android package prefix from getResourceName, in the form android:id/progress.
      id = android.R.id.progress;
      // The result is typed only by assignment. A view with this id that is not a FotorProgressBar
      // therefore fails with ClassCastException rather than producing a null result.
      FotorProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FotorAlertDialogProgressWithBtnBinding((FrameLayout) rootView, body, message,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
