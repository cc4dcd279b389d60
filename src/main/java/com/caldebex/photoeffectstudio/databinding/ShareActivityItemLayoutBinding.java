/*
 * Binds the share_activity_item_layout row to typed fields: a LinearLayout with an icon, a status
 * FrameLayout and a name label. inflate builds the row and delegates to bind, which checks the
 * three children in order and throws a NullPointerException naming the first missing one.
 * shareRoot and getRoot() give back the same LinearLayout.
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

public final class ShareActivityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareItemIcon;

  @NonNull
  public final FrameLayout shareItemIconStatus;

  @NonNull
  public final FotorTextView shareItemName;

  @NonNull
  public final LinearLayout shareRoot;

  private ShareActivityItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareItemIcon, @NonNull FrameLayout shareItemIconStatus,
      @NonNull FotorTextView shareItemName, @NonNull LinearLayout shareRoot) {
    this.rootView = rootView;
    this.shareItemIcon = shareItemIcon;
    this.shareItemIconStatus = shareItemIconStatus;
    this.shareItemName = shareItemName;
    this.shareRoot = shareRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.share_activity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after break missingId, it still names the view
    // that was not found. shareItemIconStatus is checked between the icon and the name.
    missingId: {
      id = R.id.share_item_icon;
      ImageView shareItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIcon == null) {
        break missingId;
      }

      id = R.id.share_item_icon_status;
      FrameLayout shareItemIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareItemIconStatus == null) {
        break missingId;
      }

      id = R.id.share_item_name;
      FotorTextView shareItemName = ViewBindings.findChildViewById(rootView, id);
      if (shareItemName == null) {
        break missingId;
      }

      // shareRoot is the root view rather than a child, so it is cast from rootView instead of
      // looked up. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout shareRoot = (LinearLayout) rootView;

      return new ShareActivityItemLayoutBinding((LinearLayout) rootView, shareItemIcon,
          shareItemIconStatus, shareItemName, shareRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
