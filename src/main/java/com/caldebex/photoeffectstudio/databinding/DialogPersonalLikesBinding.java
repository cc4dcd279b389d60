/*
 * Wraps the dialog_personal_likes layout, exposing an image view and two text views found under
 * its ConstraintLayout root. inflate passes the inflated root to bind, which looks up the three
 * IDs in order. bind builds the binding only if all three exist; otherwise it throws
 * NullPointerException with the first missing ID's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DialogPersonalLikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPanelImage;

  @NonNull
  public final TextView tvPanelConfirm;

  @NonNull
  public final TextView tvPanelTip;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private DialogPersonalLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPanelImage, @NonNull TextView tvPanelConfirm,
      @NonNull TextView tvPanelTip) {
    this.rootView = rootView;
    this.ivPanelImage = ivPanelImage;
    this.tvPanelConfirm = tvPanelConfirm;
    this.tvPanelTip = tvPanelTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent only provides layout params for
    // the root.
    View root = inflater.inflate(R.layout.dialog_personal_likes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalLikesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // With iv_panel_image and tv_panel_tip both absent, the block exits here and only
      // iv_panel_image is named.
      id = R.id.iv_panel_image;
      ImageView ivPanelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelImage == null) {
        break missingId;
      }

      id = R.id.tv_panel_confirm;
      TextView tvPanelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelConfirm == null) {
        break missingId;
      }

      id = R.id.tv_panel_tip;
      TextView tvPanelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTip == null) {
        break missingId;
      }

      return new DialogPersonalLikesBinding((ConstraintLayout) rootView, ivPanelImage,
          tvPanelConfirm, tvPanelTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
