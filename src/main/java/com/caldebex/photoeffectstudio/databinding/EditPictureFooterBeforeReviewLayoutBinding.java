/*
 * Binds the edit_picture_footer_before_review_layout layout to a SwitchCompat, a nested
 * LinearLayout and two FotorTextView texts under a LinearLayout root. The inflate overloads create
 * the tree and hand it to bind. bind resolves the four views by id in declaration order and builds
 * the binding only when all are found. A missing view ends bind with a NullPointerException
 * carrying that view's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class EditPictureFooterBeforeReviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat picSaleSwitch;

  /**
   * Held in addition to rootView, which is also a LinearLayout; this one is found by the id
   * protocol_des_content.
   */
  @NonNull
  public final LinearLayout protocolDesContent;

  @NonNull
  public final FotorTextView protocolView;

  @NonNull
  public final FotorTextView sellStatusCloseDesView;

  private EditPictureFooterBeforeReviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat picSaleSwitch, @NonNull LinearLayout protocolDesContent,
      @NonNull FotorTextView protocolView, @NonNull FotorTextView sellStatusCloseDesView) {
    this.rootView = rootView;
    this.picSaleSwitch = picSaleSwitch;
    this.protocolDesContent = protocolDesContent;
    this.protocolView = protocolView;
    this.sellStatusCloseDesView = sellStatusCloseDesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPictureFooterBeforeReviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPictureFooterBeforeReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it create layout params for the
    // root.
    View root = inflater.inflate(R.layout.edit_picture_footer_before_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPictureFooterBeforeReviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if protocol_des_content and protocol_view are both missing, only
    // protocol_des_content is named.
    missingId: {
      id = R.id.pic_sale_switch;
      SwitchCompat picSaleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (picSaleSwitch == null) {
        break missingId;
      }

      id = R.id.protocol_des_content;
      LinearLayout protocolDesContent = ViewBindings.findChildViewById(rootView, id);
      if (protocolDesContent == null) {
        break missingId;
      }

      id = R.id.protocol_view;
      FotorTextView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.sell_status_close_des_view;
      FotorTextView sellStatusCloseDesView = ViewBindings.findChildViewById(rootView, id);
      if (sellStatusCloseDesView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, so every public field is set; the
      // cast needs a LinearLayout root.
      return new EditPictureFooterBeforeReviewLayoutBinding((LinearLayout) rootView, picSaleSwitch,
          protocolDesContent, protocolView, sellStatusCloseDesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
