/*
 * Binds the dialog_ios_theme_open_notification layout under a FrameLayout root: a LinearLayout
 * container, an OK FotorTextView, an AppCompatTextView cancel, and FotorTextView title and
 * description. Both inflate overloads lead to bind, which looks up five ids in order and
 * constructs the binding only when every one is found. The first absent id is reported by name
 * through a NullPointerException.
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

public final class DialogIosThemeOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guideDlgContainer;

  @NonNull
  public final FotorTextView okBtn;

  /**
   * Typed AppCompatTextView, unlike its FotorTextView siblings; the view under tvCancel must be
   * assignable to it or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final FotorTextView tvDesc;

  @NonNull
  public final FotorTextView tvTitle;

  private DialogIosThemeOpenNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guideDlgContainer, @NonNull FotorTextView okBtn,
      @NonNull AppCompatTextView tvCancel, @NonNull FotorTextView tvDesc,
      @NonNull FotorTextView tvTitle) {
    this.rootView = rootView;
    this.guideDlgContainer = guideDlgContainer;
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
  public static DialogIosThemeOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosThemeOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ios_theme_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosThemeOpenNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // Searched first, so a layout missing all five views reports guide_dlg_container.
      id = R.id.guide_dlg_container;
      LinearLayout guideDlgContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideDlgContainer == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      FotorTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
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

      // The FrameLayout cast runs only after all five lookups succeed, so a wrong root class gives
      // ClassCastException, not the missing-view error.
      return new DialogIosThemeOpenNotificationBinding((FrameLayout) rootView, guideDlgContainer,
          okBtn, tvCancel, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
