/*
 * Gives typed access to the withdraw_fail_reason_item layout: a LinearLayout root holding the
 * TextView with id fail_info_desc and the FotorTextView with id title. inflate produces the view
 * tree and optionally attaches it, then bind locates both children and either constructs the
 * binding or throws naming the missing id. The field failInfoDesc maps to the resource id
 * fail_info_desc, while title keeps its id name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class WithdrawFailReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failInfoDesc;

  @NonNull
  public final FotorTextView title;

  private WithdrawFailReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView failInfoDesc, @NonNull FotorTextView title) {
    this.rootView = rootView;
    this.failInfoDesc = failInfoDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawFailReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawFailReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but the inflater does not attach it;
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.withdraw_fail_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFailReasonItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The description view is checked first, so when both children are missing the error names
      // fail_info_desc.
      id = R.id.fail_info_desc;
      TextView failInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (failInfoDesc == null) {
        break missingId;
      }

      id = R.id.title;
      FotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are known non-null here; the cast requires the layout root to be a
      // LinearLayout.
      return new WithdrawFailReasonItemBinding((LinearLayout) rootView, failInfoDesc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
