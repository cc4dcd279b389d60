/*
 * Wraps a layout whose root view is itself a FloatingActionButton, exposing it both through
 * getRoot and as floatActionButton. inflate builds the view and bind checks it for null and casts
 * it, with no child lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.photoeffectstudio.R;

public final class HomeFloatButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Refers to the same object as rootView, since bind passes the one cast root to both constructor
   * parameters.
   */
  @NonNull
  public final FloatingActionButton floatActionButton;

  private HomeFloatButtonBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton floatActionButton) {
    this.rootView = rootView;
    this.floatActionButton = floatActionButton;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFloatButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, not inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the layout's root is any other class.
    FloatingActionButton floatActionButton = (FloatingActionButton) rootView;

    return new HomeFloatButtonBinding((FloatingActionButton) rootView, floatActionButton);
  }
}
