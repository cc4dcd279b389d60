/*
 * Wraps the switch_button layout, whose root is itself a SwitchCompat, so bind has no children to
 * look up. inflate produces the view, and bind only null-checks it and casts it. The same object
 * is then stored as both rootView and switchbutton.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class SwitchButtonBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat switchbutton;

  private SwitchButtonBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat switchbutton) {
    this.rootView = rootView;
    this.switchbutton = switchbutton;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of surfacing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a SwitchCompat throws ClassCastException. getRoot() and switchbutton then
    // return one identical instance.
    SwitchCompat switchButton = (SwitchCompat) rootView;

    return new SwitchButtonBinding((SwitchCompat) rootView, switchButton);
  }
}
