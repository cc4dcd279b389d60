/*
 * Gives typed, non-null references to the views of one inflated layout with a FrameLayout root.
 * Both inflate overloads inflate that layout without attaching it, optionally add it to a parent,
 * and then call bind. bind resolves six child views by ID before calling the private constructor.
 * A missing view makes bind throw NullPointerException naming the first absent ID, so no binding
 * exists with null fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.RatioImageViewV1;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DialogOpenNotificationBinding implements ViewBinding {
  /**
   * The same object passed to bind, exposed through getRoot and narrowed to FrameLayout.
   */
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
    // Passing false here keeps the returned view as this layout's root; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookup order decides which ID is reported. If both ok_btn and tvTitle are missing, id holds
    // ok_btn when the block exits.
    missingId: {
      id = R.id.guide_dlg_container;
      LinearLayout guideDlgContainer = rootView.findViewById(id);
      if (guideDlgContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RatioImageViewV1 ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      FotorTextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FotorTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FotorTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new DialogOpenNotificationBinding((FrameLayout) rootView, guideDlgContainer, ivCover,
          okBtn, tvCancel, tvDesc, tvTitle);
    }
    // Only reached by a break; id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
