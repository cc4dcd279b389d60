/*
 * Binds a layout rooted at a NestedScrollView and holds fifteen of its descendants as final
 * fields: text views, one image view, and the linear and relative layouts that group them. The
 * inflate methods inflate the layout and pass its root to bind. bind looks up every child by ID in
 * a fixed order and builds the binding only when all fifteen are found; otherwise it throws,
 * naming the first missing one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoStatusDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the NestedScrollView type rather than
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout failureSubContainer;

  @NonNull
  public final FotorTextView photoIdView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final FotorTextView photoPortraitBtn;

  @NonNull
  public final RelativeLayout photoPortraitContainer;

  @NonNull
  public final FotorTextView photoPortraitView;

  @NonNull
  public final FotorTextView photoSellTime;

  @NonNull
  public final LinearLayout photoStatusContainer;

  @NonNull
  public final FotorTextView photoStatusView;

  @NonNull
  public final LinearLayout portraitSubContainer;

  @NonNull
  public final FotorTextView statusFailureReason;

  @NonNull
  public final FotorTextView statusReasonBtn;

  @NonNull
  public final RelativeLayout statusReasonContainer;

  @NonNull
  public final FotorTextView viewDetailBtn;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field of an instance is non-null.
   */
  private ConPhotoStatusDetailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout failureSubContainer,
      @NonNull FotorTextView photoIdView, @NonNull ImageView photoImageView,
      @NonNull FotorTextView photoPortraitBtn, @NonNull RelativeLayout photoPortraitContainer,
      @NonNull FotorTextView photoPortraitView, @NonNull FotorTextView photoSellTime,
      @NonNull LinearLayout photoStatusContainer, @NonNull FotorTextView photoStatusView,
      @NonNull LinearLayout portraitSubContainer, @NonNull FotorTextView statusFailureReason,
      @NonNull FotorTextView statusReasonBtn, @NonNull RelativeLayout statusReasonContainer,
      @NonNull FotorTextView viewDetailBtn) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.failureSubContainer = failureSubContainer;
    this.photoIdView = photoIdView;
    this.photoImageView = photoImageView;
    this.photoPortraitBtn = photoPortraitBtn;
    this.photoPortraitContainer = photoPortraitContainer;
    this.photoPortraitView = photoPortraitView;
    this.photoSellTime = photoSellTime;
    this.photoStatusContainer = photoStatusContainer;
    this.photoStatusView = photoStatusView;
    this.portraitSubContainer = portraitSubContainer;
    this.statusFailureReason = statusFailureReason;
    this.statusReasonBtn = statusReasonBtn;
    this.statusReasonContainer = statusReasonContainer;
    this.viewDetailBtn = viewDetailBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoStatusDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoStatusDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; with attachToParent
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.con_photo_status_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoStatusDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view. For example,
    // if content_view and failure_sub_container are found but photo_id_view is not, id is
    // R.id.photo_id_view and the remaining lookups are skipped. When several views are missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.content_view;
      // The generic return type is inferred from the variable, so a view with this ID but an
      // incompatible type throws ClassCastException here rather than the missing-ID error.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.failure_sub_container;
      LinearLayout failureSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (failureSubContainer == null) {
        break missingId;
      }

      id = R.id.photo_id_view;
      FotorTextView photoIdView = ViewBindings.findChildViewById(rootView, id);
      if (photoIdView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      // Declared as plain ImageView, so any ImageView subclass carrying this ID is accepted.
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.photo_portrait_btn;
      FotorTextView photoPortraitBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoPortraitBtn == null) {
        break missingId;
      }

      id = R.id.photo_portrait_container;
      RelativeLayout photoPortraitContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoPortraitContainer == null) {
        break missingId;
      }

      id = R.id.photo_portrait_view;
      FotorTextView photoPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (photoPortraitView == null) {
        break missingId;
      }

      id = R.id.photo_sell_time;
      FotorTextView photoSellTime = ViewBindings.findChildViewById(rootView, id);
      if (photoSellTime == null) {
        break missingId;
      }

      id = R.id.photo_status_container;
      LinearLayout photoStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoStatusContainer == null) {
        break missingId;
      }

      id = R.id.photo_status_view;
      FotorTextView photoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (photoStatusView == null) {
        break missingId;
      }

      id = R.id.portrait_sub_container;
      LinearLayout portraitSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitSubContainer == null) {
        break missingId;
      }

      id = R.id.status_failure_reason;
      FotorTextView statusFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (statusFailureReason == null) {
        break missingId;
      }

      id = R.id.status_reason_btn;
      FotorTextView statusReasonBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusReasonBtn == null) {
        break missingId;
      }

      id = R.id.status_reason_container;
      RelativeLayout statusReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusReasonContainer == null) {
        break missingId;
      }

      id = R.id.view_detail_btn;
      FotorTextView viewDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailBtn == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException even though every child was found.
      return new ConPhotoStatusDetailLayoutBinding((NestedScrollView) rootView, contentView,
          failureSubContainer, photoIdView, photoImageView, photoPortraitBtn,
          photoPortraitContainer, photoPortraitView, photoSellTime, photoStatusContainer,
          photoStatusView, portraitSubContainer, statusFailureReason, statusReasonBtn,
          statusReasonContainer, viewDetailBtn);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
