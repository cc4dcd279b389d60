/*
 * Binds the photo detail menu layout: a LinearLayout root holding six FotorTextButtons, each
 * exposed as a public final field. inflate creates the view tree and delegates to bind. bind
 * either returns a binding with every button set or throws, naming the first button it cannot
 * find. The fields are set once in the private constructor and reflect the views that were present
 * at bind time.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoDetailMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six buttons share one type. Because findChildViewById is generic, each assignment in bind
   * carries an implicit cast, so an ID that belongs to another view class fails there with
   * ClassCastException.
   */
  @NonNull
  public final FotorTextButton photoCancelBtn;

  @NonNull
  public final FotorTextButton photoDeleteBtn;

  @NonNull
  public final FotorTextButton photoEditBtn;

  @NonNull
  public final FotorTextButton photoForwardBtn;

  @NonNull
  public final FotorTextButton photoReportBtn;

  @NonNull
  public final FotorTextButton photoSaleDetailBtn;

  private ConPhotoDetailMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton photoCancelBtn, @NonNull FotorTextButton photoDeleteBtn,
      @NonNull FotorTextButton photoEditBtn, @NonNull FotorTextButton photoForwardBtn,
      @NonNull FotorTextButton photoReportBtn, @NonNull FotorTextButton photoSaleDetailBtn) {
    this.rootView = rootView;
    this.photoCancelBtn = photoCancelBtn;
    this.photoDeleteBtn = photoDeleteBtn;
    this.photoEditBtn = photoEditBtn;
    this.photoForwardBtn = photoForwardBtn;
    this.photoReportBtn = photoReportBtn;
    this.photoSaleDetailBtn = photoSaleDetailBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the menu's own LinearLayout for bind. When
    // attachment is requested, it happens through addView.
    View root = inflater.inflate(R.layout.con_photo_detail_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailMenuBinding bind(@NonNull View rootView) {
    int id;
    // Suppose photo_edit_btn is missing while the cancel and delete buttons exist. The first two
    // lookups succeed, the third sets id and breaks out, the last three are never searched, and
    // the error names photo_edit_btn.
    missingId: {
      FotorTextButton photoCancelBtn = ViewBindings.findChildViewById(rootView, R.id.photo_cancel_btn);
      if (photoCancelBtn == null) {
        id = R.id.photo_cancel_btn;
        break missingId;
      }
      FotorTextButton photoDeleteBtn = ViewBindings.findChildViewById(rootView, R.id.photo_delete_btn);
      if (photoDeleteBtn == null) {
        id = R.id.photo_delete_btn;
        break missingId;
      }
      FotorTextButton photoEditBtn = ViewBindings.findChildViewById(rootView, R.id.photo_edit_btn);
      if (photoEditBtn == null) {
        id = R.id.photo_edit_btn;
        break missingId;
      }
      FotorTextButton photoForwardBtn = ViewBindings.findChildViewById(rootView, R.id.photo_forward_btn);
      if (photoForwardBtn == null) {
        id = R.id.photo_forward_btn;
        break missingId;
      }
      FotorTextButton photoReportBtn = ViewBindings.findChildViewById(rootView, R.id.photo_report_btn);
      if (photoReportBtn == null) {
        id = R.id.photo_report_btn;
        break missingId;
      }
      FotorTextButton photoSaleDetailBtn = ViewBindings.findChildViewById(rootView, R.id.photo_sale_detail_btn);
      if (photoSaleDetailBtn == null) {
        id = R.id.photo_sale_detail_btn;
        break missingId;
      }
      return new ConPhotoDetailMenuBinding((LinearLayout) rootView, photoCancelBtn, photoDeleteBtn,
          photoEditBtn, photoForwardBtn, photoReportBtn, photoSaleDetailBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException carrying the resource name, so
    // a layout that lacks a button fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
