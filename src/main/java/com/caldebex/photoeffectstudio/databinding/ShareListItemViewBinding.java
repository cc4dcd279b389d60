/*
 * Binds the share_list_item_view layout, a RelativeLayout with an icon and a title, to typed
 * fields. inflate creates the view tree, attaches it only when asked, and hands the root to bind,
 * which requires both children and wraps them with the root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ShareListItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareListItemIcon;

  @NonNull
  public final FotorTextView shareListItemTitle;

  private ShareListItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareListItemIcon, @NonNull FotorTextView shareListItemTitle) {
    this.rootView = rootView;
    this.shareListItemIcon = shareListItemIcon;
    this.shareListItemTitle = shareListItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without attaching. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.share_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the title, so when both are missing the message names
    // share_list_item_icon.
    missingId: {
      id = R.id.share_list_item_icon;
      ImageView shareListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareListItemIcon == null) {
        break missingId;
      }

      id = R.id.share_list_item_title;
      FotorTextView shareListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareListItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Both children have already
      // been checked non-null at this point.
      return new ShareListItemViewBinding((RelativeLayout) rootView, shareListItemIcon,
          shareListItemTitle);
    }
    // The message appends the full resource name, ending in id/share_list_item_title when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
