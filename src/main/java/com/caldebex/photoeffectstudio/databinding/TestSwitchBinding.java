/*
 * Binds the test_switch layout, a LinearLayout root holding a Switch and two TextViews, to typed
 * fields. Either inflate overload builds the tree and hands it to bind. bind looks up
 * switch_button, tv_debug and tvUserId in that order, and builds the holder only when all three
 * exist. Otherwise it throws on the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class TestSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The framework android.widget.Switch, not SwitchCompat, so the layout element must match this
   * class for the cast in the lookup to hold.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvUserId;

  private TestSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch switchButton,
      @NonNull TextView tvDebug, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.tvDebug = tvDebug;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so that the layout's own root reaches bind. The parent,
    // if any, is added to by hand below, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.test_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestSwitchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which id is reported: with both switch_button and tv_debug missing,
      // the error names switch_button.
      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the other two, so it must be referenced exactly as
      // R.id.tvUserId.
      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException after all three lookups
      // pass.
      return new TestSwitchBinding((LinearLayout) rootView, switchButton, tvDebug, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
