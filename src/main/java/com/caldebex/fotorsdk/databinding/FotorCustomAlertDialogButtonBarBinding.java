/*
 * Holds direct references to the views of the custom alert dialog button bar: three buttons, a
 * spacer, and the ButtonBarLayout root. Both inflate overloads end in bind, which is where the
 * view tree is checked. A missing view makes bind throw rather than return a partial binding.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorButton;

public final class FotorCustomAlertDialogButtonBarBinding implements ViewBinding {
  @NonNull
  private final ButtonBarLayout rootView;

  @NonNull
  public final FotorButton button1;

  @NonNull
  public final FotorButton button2;

  @NonNull
  public final FotorButton button3;

  @NonNull
  public final ButtonBarLayout buttonPanel;

  @NonNull
  public final Space spacer;

  private FotorCustomAlertDialogButtonBarBinding(@NonNull ButtonBarLayout rootView,
      @NonNull FotorButton button1, @NonNull FotorButton button2, @NonNull FotorButton button3,
      @NonNull ButtonBarLayout buttonPanel, @NonNull Space spacer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ButtonBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorCustomAlertDialogButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorCustomAlertDialogButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Adding the
    // root is done below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_custom_alert_dialog_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorCustomAlertDialogButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Lookups stop at the first missing one, in the order button1, button2, button3,
      // spacer.
      id = android.R.id.button1;
      FotorButton button1 = (FotorButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      FotorButton button2 = (FotorButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      FotorButton button3 = (FotorButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The panel is the root itself, so it is cast instead of searched for, and buttonPanel and
      // getRoot() return the same object.
      ButtonBarLayout buttonPanel = (ButtonBarLayout) rootView;

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FotorCustomAlertDialogButtonBarBinding((ButtonBarLayout) rootView, button1,
          button2, button3, buttonPanel, spacer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
