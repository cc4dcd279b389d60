/*
 * Binds the edit_bank_info_activity layout to a FotorTextView and an ImageView under a
 * LinearLayout root. The inflate overloads build the tree and call bind. bind looks the two views
 * up by id, in that order, and either returns a binding holding them or throws a
 * NullPointerException naming the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class EditBankInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView bankAccountView;

  @NonNull
  public final ImageView bankTypeView;

  private EditBankInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView bankAccountView, @NonNull ImageView bankTypeView) {
    this.rootView = rootView;
    this.bankAccountView = bankAccountView;
    this.bankTypeView = bankTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBankInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBankInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_bank_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBankInfoActivityBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the code after the block can report which id failed.
    int id;
    missingId: {
      id = R.id.bank_account_view;
      FotorTextView bankAccountView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountView == null) {
        break missingId;
      }

      id = R.id.bank_type_view;
      ImageView bankTypeView = ViewBindings.findChildViewById(rootView, id);
      if (bankTypeView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a different
      // root type.
      return new EditBankInfoActivityBinding((LinearLayout) rootView, bankAccountView,
          bankTypeView);
    }
    // getResourceName gives the package:type/entry name, so a missing image yields a message
    // ending in id/bank_type_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
