/*
 * Binds the floating menu item layout, a LinearLayout root, to three required children:
 * menuButton, menuButtonBackground and menuText. inflate builds the layout and always returns
 * through bind, which searches for the three IDs in order. bind either returns a binding holding
 * all three or throws a NullPointerException naming the first missing ID. The binding only stores
 * references and keeps no other state.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class HomeFloatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final FrameLayout menuButtonBackground;

  @NonNull
  public final FotorTextView menuText;

  private HomeFloatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuButton,
      @NonNull FrameLayout menuButtonBackground, @NonNull FotorTextView menuText) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.menuButtonBackground = menuButtonBackground;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout parameters only; attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFloatMenuBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so after a break the variable still identifies the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.menu_button;
      // A found view of a different class fails on this typed assignment with ClassCastException,
      // before the null check.
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_button_background;
      FrameLayout menuButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonBackground == null) {
        break missingId;
      }

      id = R.id.menu_text;
      FotorTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new HomeFloatMenuBinding((LinearLayout) rootView, menuButton, menuButtonBackground,
          menuText);
    }
    // Example: with menu_button and menu_button_background present but menu_text absent, id is
    // R.id.menu_text when the block is left, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
