/*
 * Gives typed access to the views of the account_edit_name_page layout. The inflate overloads
 * build the view tree and pass its root to bind, which looks up the one required child and
 * constructs the binding. bind also works on a root that was inflated elsewhere.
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

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountEditNamePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorAnimHintEditTextView etName;

  private AccountEditNamePageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorAnimHintEditTextView etName) {
    this.rootView = rootView;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditNamePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditNamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params but still
    // returns the layout root, which bind needs. If attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.account_edit_name_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditNamePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etName;
      FotorAnimHintEditTextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      return new AccountEditNamePageBinding((LinearLayout) rootView, etName);
    }
    // Reached only when etName is absent; the id is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
