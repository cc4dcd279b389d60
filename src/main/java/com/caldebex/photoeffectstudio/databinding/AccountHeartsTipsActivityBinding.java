/*
 * Gives typed access to the account_hearts_tips_activity layout: a LinearLayout, a
 * DynamicHeightCardImageView and a FotorTextView under a RelativeLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the three ids in order and
 * returns the binding, or throws, naming the first id not found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Instances are immutable: every view is a final field set once by the private constructor.
 */
public final class AccountHeartsTipsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout heartsTipsContent;

  @NonNull
  public final DynamicHeightCardImageView heartsTipsImageView;

  @NonNull
  public final FotorTextView userHeartsDes;

  private AccountHeartsTipsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout heartsTipsContent,
      @NonNull DynamicHeightCardImageView heartsTipsImageView,
      @NonNull FotorTextView userHeartsDes) {
    this.rootView = rootView;
    this.heartsTipsContent = heartsTipsContent;
    this.heartsTipsImageView = heartsTipsImageView;
    this.userHeartsDes = userHeartsDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeartsTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeartsTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root rather than parent.
    // addView attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_hearts_tips_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeartsTipsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before every lookup, a break leaves it on the absent view. With
    // user_hearts_des absent, the first two lookups succeed and that id is reported.
    missingId: {
      id = R.id.hearts_tips_content;
      LinearLayout heartsTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (heartsTipsContent == null) {
        break missingId;
      }

      id = R.id.hearts_tips_image_view;
      DynamicHeightCardImageView heartsTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (heartsTipsImageView == null) {
        break missingId;
      }

      id = R.id.user_hearts_des;
      FotorTextView userHeartsDes = ViewBindings.findChildViewById(rootView, id);
      if (userHeartsDes == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws.
      return new AccountHeartsTipsActivityBinding((RelativeLayout) rootView, heartsTipsContent,
          heartsTipsImageView, userHeartsDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
