/*
 * Exposes the views of the dialog_open_notification layout: a FrameLayout root around a
 * LinearLayout container, a RatioImageViewV1 cover, an ok button, a cancel text, a description and
 * a title. inflate builds the tree and hands it to bind. bind looks up the six children by id in a
 * fixed order and returns a binding only when every lookup finds a view. If a lookup finds
 * nothing, bind throws a NullPointerException that names that id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageViewV1;

public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guideDlgContainer;

  @NonNull
  public final RatioImageViewV1 ivCover;

  @NonNull
  public final FotorTextView okBtn;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final FotorTextView tvDesc;

  @NonNull
  public final FotorTextView tvTitle;

  /**
   * Private, so every instance comes from bind with views already checked against null.
   */
  private DialogOpenNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guideDlgContainer, @NonNull RatioImageViewV1 ivCover,
      @NonNull FotorTextView okBtn, @NonNull AppCompatTextView tvCancel,
      @NonNull FotorTextView tvDesc, @NonNull FotorTextView tvTitle) {
    this.rootView = rootView;
    this.guideDlgContainer = guideDlgContainer;
    this.ivCover = ivCover;
    this.okBtn = okBtn;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that bind always receives the inflated root; a
    // non-null parent still supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when a lookup fails; for example, if guide_dlg_container,
    // iv_cover and ok_btn are found but tvCancel is not, the message names tvCancel and the last
    // two ids are skipped.
    missingId: {
      id = R.id.guide_dlg_container;
      LinearLayout guideDlgContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideDlgContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RatioImageViewV1 ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      FotorTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // tvCancel must be an AppCompatTextView or a subclass, while okBtn, tvDesc and tvTitle must
      // be FotorTextView. A view of the wrong class under any of these ids throws a
      // ClassCastException at the assignment rather than breaking out.
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FotorTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout.
      return new DialogOpenNotificationBinding((FrameLayout) rootView, guideDlgContainer, ivCover,
          okBtn, tvCancel, tvDesc, tvTitle);
    }
    // Reached only through a break; the resource name of the id still held in id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
