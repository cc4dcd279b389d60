/*
 * Holds references to the root LinearLayout and six child views of one inflated layout: a divider
 * View, a SwitchCompat, a RelativeLayout container and three other child views. inflate creates
 * the tree and passes its root to bind. bind looks up the six children in a fixed order and throws
 * a NullPointerException naming the first one not found, so every field of a returned binding is
 * set. The root must be a LinearLayout, which bind enforces by casting.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AsyncBatchUploadLocalTermItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so a view of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View localTermDivider;

  @NonNull
  public final FotorTextView protocolView;

  @NonNull
  public final SwitchCompat saleSwitch;

  @NonNull
  public final RelativeLayout sellLayout;

  @NonNull
  public final FotorTextView sellTextView;

  @NonNull
  public final FotorTextView uploadPictureProtocolTitle;

  private AsyncBatchUploadLocalTermItemBinding(@NonNull LinearLayout rootView,
      @NonNull View localTermDivider, @NonNull FotorTextView protocolView,
      @NonNull SwitchCompat saleSwitch, @NonNull RelativeLayout sellLayout,
      @NonNull FotorTextView sellTextView, @NonNull FotorTextView uploadPictureProtocolTitle) {
    this.rootView = rootView;
    this.localTermDivider = localTermDivider;
    this.protocolView = protocolView;
    this.saleSwitch = saleSwitch;
    this.sellLayout = sellLayout;
    this.sellTextView = sellTextView;
    this.uploadPictureProtocolTitle = uploadPictureProtocolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsyncBatchUploadLocalTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncBatchUploadLocalTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. attachToRoot
    // stays false so inflate returns the layout root. Attaching, if asked, happens next via
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.async_batch_upload_local_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncBatchUploadLocalTermItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // Six sequential lookups share one exit: any null result breaks to the throw with id still
    // set. For example, a layout lacking only sell_text_view fails after the first four lookups
    // succeed and reports sell_text_view.
    missingId: {
      id = R.id.local_term_divider;
      // Each lookup's result is assigned to the declared field type. A view of an unexpected type
      // under the ID therefore fails with ClassCastException rather than being skipped.
      View localTermDivider = ViewBindings.findChildViewById(rootView, id);
      if (localTermDivider == null) {
        break missingId;
      }

      id = R.id.protocol_view;
      FotorTextView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.sale_switch;
      SwitchCompat saleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saleSwitch == null) {
        break missingId;
      }

      id = R.id.sell_layout;
      RelativeLayout sellLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellLayout == null) {
        break missingId;
      }

      id = R.id.sell_text_view;
      FotorTextView sellTextView = ViewBindings.findChildViewById(rootView, id);
      if (sellTextView == null) {
        break missingId;
      }

      id = R.id.upload_picture_protocol_title;
      FotorTextView uploadPictureProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureProtocolTitle == null) {
        break missingId;
      }

      return new AsyncBatchUploadLocalTermItemBinding((LinearLayout) rootView, localTermDivider,
          protocolView, saleSwitch, sellLayout, sellTextView, uploadPictureProtocolTitle);
    }
    // getResourceName returns the package-qualified name of the ID, which gives a readable message
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
