/*
 * Binds the camera_timer layout, whose root is a FrameLayout, to a single required TextView. Both
 * inflate overloads end in bind, which either returns a holder with that view or throws
 * NullPointerException naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class CameraTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timerNum;

  private CameraTimerBinding(@NonNull FrameLayout rootView, @NonNull TextView timerNum) {
    this.rootView = rootView;
    this.timerNum = timerNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and adds the view by hand, so root stays the
    // FrameLayout that bind expects; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only timer_num to find, a miss always reports R.id.timer_num.
    missingId: {
      id = R.id.timer_num;
      TextView timerNum = ViewBindings.findChildViewById(rootView, id);
      if (timerNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new CameraTimerBinding((FrameLayout) rootView, timerNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
