/*
 * Binds the activity_picture_associate_contest_confirm layout, rooted in a FrameLayout, to typed
 * fields. Callers inflate through either overload or pass an existing root to bind, and every path
 * ends in bind. bind checks five descendant views by ID in a fixed order, casts the root, and
 * builds the binding through the private constructor. A missing child stops the process with a
 * NullPointerException naming that view's resource, so a returned binding always has every field
 * set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPictureAssociateContestConfirmBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FotorTextView protocolView;

  /**
   * Every child is searched from the root rather than from its container. A view nested inside
   * uploadPhotoProtocolContainer, such as the title, therefore gets its own independent lookup and
   * null check.
   */
  @NonNull
  public final LinearLayout uploadPhotoProtocolContainer;

  @NonNull
  public final FotorTextView uploadPhotoProtocolTitle;

  private ActivityPictureAssociateContestConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton btnConfirm, @NonNull LinearLayout contentLayout,
      @NonNull FotorTextView protocolView,
      @NonNull LinearLayout uploadPhotoProtocolContainer,
      @NonNull FotorTextView uploadPhotoProtocolTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.protocolView = protocolView;
    this.uploadPhotoProtocolContainer = uploadPhotoProtocolContainer;
    this.uploadPhotoProtocolTitle = uploadPhotoProtocolTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureAssociateContestConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureAssociateContestConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The root is attached by addView only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_associate_contest_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureAssociateContestConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // btn_confirm is checked first, so when several views are absent the message names this one.
      id = R.id.btn_confirm;
      FotorTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.protocol_view;
      FotorTextView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.upload_photo_protocol_container;
      LinearLayout uploadPhotoProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoProtocolContainer == null) {
        break missingId;
      }

      id = R.id.upload_photo_protocol_title;
      FotorTextView uploadPhotoProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoProtocolTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all lookups, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityPictureAssociateContestConfirmBinding((FrameLayout) rootView, btnConfirm,
          contentLayout, protocolView, uploadPhotoProtocolContainer, uploadPhotoProtocolTitle);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
