/*
 * Binds the fee-edit layout's five views (a currency label, two edit fields, a button and a hint)
 * to typed fields. inflate builds the tree and delegates to bind. bind returns an instance only
 * when every view is present and throws otherwise.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightFeeEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView currencyTv;

  @NonNull
  public final FotorEditText etRemark;

  @NonNull
  public final FotorTextButton releasePreviewBtn;

  @NonNull
  public final FotorEditText rightLicenseFeeEdit;

  @NonNull
  public final FotorTextView tvHint;

  private PortraitRightFeeEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView currencyTv, @NonNull FotorEditText etRemark,
      @NonNull FotorTextButton releasePreviewBtn, @NonNull FotorEditText rightLicenseFeeEdit,
      @NonNull FotorTextView tvHint) {
    this.rootView = rootView;
    this.currencyTv = currencyTv;
    this.etRemark = etRemark;
    this.releasePreviewBtn = releasePreviewBtn;
    this.rightLicenseFeeEdit = rightLicenseFeeEdit;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightFeeEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightFeeEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind always receives the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.portrait_right_fee_edit_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightFeeEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view's ID; later views are not checked.
    missingId: {
      id = R.id.currency_tv;
      FotorTextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.et_remark;
      FotorEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.release_preview_btn;
      FotorTextButton releasePreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (releasePreviewBtn == null) {
        break missingId;
      }

      id = R.id.right_license_fee_edit;
      FotorEditText rightLicenseFeeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rightLicenseFeeEdit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FotorTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new PortraitRightFeeEditLayoutBinding((LinearLayout) rootView, currencyTv, etRemark,
          releasePreviewBtn, rightLicenseFeeEdit, tvHint);
    }
    // For example, a missing tv_hint leaves id = R.id.tv_hint, so the exception names that entry
    // instead of handing back a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
