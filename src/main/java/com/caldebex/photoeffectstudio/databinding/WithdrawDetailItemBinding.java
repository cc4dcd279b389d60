/*
 * Binds the withdraw_detail_item layout: a LinearLayout root with two TextViews, itemContent and
 * itemTitle, and an ImageView, payType. The inflate overloads create the tree and delegate to
 * bind, which resolves the three children in a fixed order and fails fast on the first one absent.
 * A successful bind returns an instance whose final fields are all non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class WithdrawDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView payType;

  private WithdrawDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContent, @NonNull TextView itemTitle, @NonNull ImageView payType) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
    this.payType = payType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent while keeping the returned view as the layout's own root; attachment is then done
    // here only on request.
    View root = inflater.inflate(R.layout.withdraw_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDetailItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order itemContent, itemTitle, payType; each one reassigns id before
      // searching, so a break reports exactly the view that was not found.
      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.payType;
      ImageView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WithdrawDetailItemBinding((LinearLayout) rootView, itemContent, itemTitle,
          payType);
    }
    // For example, if itemContent and itemTitle resolve but payType does not, id equals
    // R.id.payType and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
