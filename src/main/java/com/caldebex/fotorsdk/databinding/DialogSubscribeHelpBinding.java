/*
 * Inflates or wraps the dialog_subscribe_help layout and exposes its LinearLayout root and five
 * required child views as typed final fields. Both inflate overloads lead into bind, which looks
 * up each child by resource ID in a fixed order. It calls the private constructor only after every
 * lookup succeeds, so an instance never exists with a missing view. A layout lacking any of the
 * five IDs fails fast with an exception naming the first absent one.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * ViewBinding for {@code dialog_subscribe_help.xml}.
 */
public final class DialogSubscribeHelpBinding implements ViewBinding {
  /**
   * getRoot returns this view: the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton dialogSubscribeRestoreClose;

  @NonNull
  public final FotorTextView dialogSubscribeRestoreDesc;

  @NonNull
  public final FotorTextButton dialogSubscribeRestoreHelp;

  @NonNull
  public final FotorTextButton dialogSubscribeRestoreInapp;

  @NonNull
  public final FotorTextButton dialogSubscribeRestoreSubs;

  private DialogSubscribeHelpBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton dialogSubscribeRestoreClose,
      @NonNull FotorTextView dialogSubscribeRestoreDesc,
      @NonNull FotorTextButton dialogSubscribeRestoreHelp,
      @NonNull FotorTextButton dialogSubscribeRestoreInapp,
      @NonNull FotorTextButton dialogSubscribeRestoreSubs) {
    this.rootView = rootView;
    this.dialogSubscribeRestoreClose = dialogSubscribeRestoreClose;
    this.dialogSubscribeRestoreDesc = dialogSubscribeRestoreDesc;
    this.dialogSubscribeRestoreHelp = dialogSubscribeRestoreHelp;
    this.dialogSubscribeRestoreInapp = dialogSubscribeRestoreInapp;
    this.dialogSubscribeRestoreSubs = dialogSubscribeRestoreSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while the addView below decides attachment; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_subscribe_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeHelpBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block, skipping the return and falling through to the
    // throw. If the close button is found but the description is not, id is left at
    // dialog_subscribe_restore_desc and the message reports that name.
    missingId: {
      id = R.id.dialog_subscribe_restore_close;
      FotorTextButton dialogSubscribeRestoreClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeRestoreClose == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_restore_desc;
      FotorTextView dialogSubscribeRestoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeRestoreDesc == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_restore_help;
      FotorTextButton dialogSubscribeRestoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeRestoreHelp == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_restore_inapp;
      FotorTextButton dialogSubscribeRestoreInapp = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeRestoreInapp == null) {
        break missingId;
      }

      id = R.id.dialog_subscribe_restore_subs;
      FotorTextButton dialogSubscribeRestoreSubs = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribeRestoreSubs == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all five children
      // were found.
      return new DialogSubscribeHelpBinding((LinearLayout) rootView,
          dialogSubscribeRestoreClose, dialogSubscribeRestoreDesc, dialogSubscribeRestoreHelp,
          dialogSubscribeRestoreInapp, dialogSubscribeRestoreSubs);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
