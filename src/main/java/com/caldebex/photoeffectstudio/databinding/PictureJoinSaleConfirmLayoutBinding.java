/*
 * Binds the join-sale confirmation panel: a confirm button, an agreement checkbox and three text
 * views under a LinearLayout root. Inflating goes through bind, which resolves each child by id in
 * field order and throws a NullPointerException naming the first one absent. The checkbox and
 * confirm button are exposed as separate fields, so any link between them is left to the caller.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PictureJoinSaleConfirmLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to LinearLayout only once all five
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton btnConfirm;

  @NonNull
  public final CheckBox cbAgreePolicy;

  @NonNull
  public final FotorTextView tvContent;

  @NonNull
  public final FotorTextView tvNoteTitle;

  @NonNull
  public final FotorTextView tvTermsOfServiceLink;

  private PictureJoinSaleConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton btnConfirm, @NonNull CheckBox cbAgreePolicy,
      @NonNull FotorTextView tvContent, @NonNull FotorTextView tvNoteTitle,
      @NonNull FotorTextView tvTermsOfServiceLink) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgreePolicy = cbAgreePolicy;
    this.tvContent = tvContent;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTermsOfServiceLink = tvTermsOfServiceLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureJoinSaleConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureJoinSaleConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; attaching is done below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.picture_join_sale_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureJoinSaleConfirmLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FotorTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agree_policy;
      // If both cb_agree_policy and tv_content are missing, the message names cb_agree_policy,
      // because lookups stop at the first failure.
      CheckBox cbAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FotorTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      FotorTextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_service_link;
      FotorTextView tvTermsOfServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfServiceLink == null) {
        break missingId;
      }

      return new PictureJoinSaleConfirmLayoutBinding((LinearLayout) rootView, btnConfirm,
          cbAgreePolicy, tvContent, tvNoteTitle, tvTermsOfServiceLink);
    }
    // id holds the failed lookup's value here, and getResourceName renders it as a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
