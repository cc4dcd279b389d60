/*
 * Binds the QR-code scan layout: a LinearLayout root holding a back icon, a FotorButton on the
 * right and a ZBarView scanner view. Callers go through inflate or bind. bind looks up the three
 * ids in order and only then calls the private constructor, so the three fields are never null on
 * a returned binding.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorButton;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FotorButton rightText;

  @NonNull
  public final ZBarView zbarview;

  private ActivityScanQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull FotorButton rightText, @NonNull ZBarView zbarview) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.rightText = rightText;
    this.zbarview = zbarview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the parent, when
    // given, only provides layout params until addView attaches the root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only three lookups, the first absent id wins. If back_icon and zbarview were both
    // missing, the break at back_icon leaves id there, and that name is the one reported.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      FotorButton rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.zbarview;
      ZBarView zbarview = ViewBindings.findChildViewById(rootView, id);
      if (zbarview == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout rooted in another type throws
      // ClassCastException here.
      return new ActivityScanQrCodeBinding((LinearLayout) rootView, backIcon, rightText, zbarview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
