/*
 * Gives typed access to the account_sheet_switch_account layout: a LinearLayout root with two
 * FotorTextButton children. inflate builds the tree from the layout and passes the root to bind,
 * which looks up both buttons by id and throws on the first one that is absent, so a binding
 * always holds both.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class AccountSheetSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton dialogSwitchAccountClose;

  @NonNull
  public final FotorTextButton dialogSwitchAccountTv;

  /**
   * Reached only from bind, after both buttons were found.
   */
  private AccountSheetSwitchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton dialogSwitchAccountClose,
      @NonNull FotorTextButton dialogSwitchAccountTv) {
    this.rootView = rootView;
    this.dialogSwitchAccountClose = dialogSwitchAccountClose;
    this.dialogSwitchAccountTv = dialogSwitchAccountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSheetSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the root
   * is inflated against parent but attached by hand, so the inflater returns the new root.
   */
  @NonNull
  public static AccountSheetSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_sheet_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSheetSwitchAccountBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id is set before each lookup so the error path can name the view; a missing
    // dialog_switch_account_close stops the search before dialog_switch_account_tv is tried.
    missingId: {
      id = R.id.dialog_switch_account_close;
      FotorTextButton dialogSwitchAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchAccountClose == null) {
        break missingId;
      }

      id = R.id.dialog_switch_account_tv;
      FotorTextButton dialogSwitchAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchAccountTv == null) {
        break missingId;
      }

      return new AccountSheetSwitchAccountBinding((LinearLayout) rootView,
          dialogSwitchAccountClose, dialogSwitchAccountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
