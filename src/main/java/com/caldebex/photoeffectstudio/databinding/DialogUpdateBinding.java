/*
 * Gives typed access to the views of the dialog_update layout: an image, a skip image, an update
 * Button and two FotorTextView texts under a LinearLayout root. Both inflate overloads end in
 * bind, and the constructor is private, so every binding has passed the same lookups. bind throws
 * on the first missing view instead of returning a partial binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.caldebex.photoeffectstudio.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final ImageView updateDialogBtnSkip;

  @NonNull
  public final Button updateDialogBtnUpdate;

  @NonNull
  public final FotorTextView updateDialogContent;

  @NonNull
  public final FotorTextView updateDialogTv1;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView ratioImage,
      @NonNull ImageView updateDialogBtnSkip, @NonNull Button updateDialogBtnUpdate,
      @NonNull FotorTextView updateDialogContent, @NonNull FotorTextView updateDialogTv1) {
    this.rootView = rootView;
    this.ratioImage = ratioImage;
    this.updateDialogBtnSkip = updateDialogBtnSkip;
    this.updateDialogBtnUpdate = updateDialogBtnUpdate;
    this.updateDialogContent = updateDialogContent;
    this.updateDialogTv1 = updateDialogTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id; the return
    // is reached only when all five succeed. The order decides the message: if both the skip and
    // update views are absent, only update_dialog_btn_skip is reported.
    missingId: {
      id = R.id.ratioImage;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = R.id.update_dialog_btn_skip;
      ImageView updateDialogBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBtnSkip == null) {
        break missingId;
      }

      id = R.id.update_dialog_btn_update;
      Button updateDialogBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBtnUpdate == null) {
        break missingId;
      }

      id = R.id.update_dialog_content;
      FotorTextView updateDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogContent == null) {
        break missingId;
      }

      id = R.id.update_dialog_tv1;
      FotorTextView updateDialogTv1 = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance a view
      // inflated from another layout.
      return new DialogUpdateBinding((LinearLayout) rootView, ratioImage, updateDialogBtnSkip,
          updateDialogBtnUpdate, updateDialogContent, updateDialogTv1);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing content text
    // gives a message ending in id/update_dialog_content instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
